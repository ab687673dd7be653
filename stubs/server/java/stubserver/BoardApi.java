// Part of the stand-in backend for tests and local runs: work board, appointments, complaints, queries, dropdowns, VIN.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BoardApi extends Api {

    private static final long DAY = 24L * 3600 * 1000;

    BoardApi(Store s, Map<String, Handler> routes) {
        super(s, routes);
        board();
        appointments();
        complaints();
        queries();
        dropdowns();
        on("VinInterface/queryvin", this::vin);
    }

    static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    static long today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    // ---- work board ----

    private void board() {
        on("app/dropDownList/advertisingList", r -> {
            s.user(r);
            return ok("data", s.refList("advertising"));
        });
        on("app/user/getUserInfo", r -> {
            JsonObject u = s.user(r);
            return ok("data", o("avatar", s(u, "avatar"), "wokerJobCount", workItems(u).size(),
                    "orderCount", Store.of(s.appointments, u, a -> i(a, "accepted") == 0).size(),
                    "complaintCount", Store.of(s.complaints, u, c -> i(c, "isHandle") == 0).size()));
        });
        on("app/count/repairCount", r -> ok("data", perDay(s.user(r), "rptTime", "repairCount")));
        on("app/count/repairPayCount", r -> ok("data", perDay(s.user(r), "payTime", "sum")));
        on("app/repair/workLook/sevenDayRepairInfoList", r -> ok("data", sevenDays(r, "rptTime", (o, car) ->
                o("serviceId", s(o, "serviceId"), "licenseNo", s(car, "licenseNo"), "brand", RepairApi.brandText(car),
                        "clientName", s(car, "clientName"), "repairTypeName", s(o, "repairTypeName"), "status", i(o, "status")))));
        on("app/repair/workLook/sevenDayRepairPayInfoList", r -> ok("data", sevenDays(r, "payTime", (o, car) ->
                o("serviceId", s(o, "serviceId"), "licenseNo", s(car, "licenseNo"), "brand", RepairApi.brandText(car),
                        "payTypes", s(o, "payTypes"), "shouldSumAmt", d(o, "shouldSumAmt"), "yhSumAmt", d(o, "yhSumAmt"),
                        "factSumAmt", d(o, "factSumAmt")))));
        on("app/repair/findWorkLookItem", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject[] w : page(workItems(s.user(r)), r)) {
                JsonObject car = s.cars.get(i(w[0], "carId"));
                a.add(o("serviceItemId", i(w[1], "serviceItemId"), "itemName", s(w[1], "itemName"), "workerName", s(w[1], "workerName"),
                        "license_no", s(car, "licenseNo"), "brand", RepairApi.brandText(car), "rptTime", s(w[0], "rptTime")));
            }
            return ok("data", a);
        });
        on("app/repair/serviceItemFinish", r -> {
            for (JsonObject[] w : workItems(s.user(r))) {
                if (s(w[1], "serviceItemId").equals(r.p("serviceItemId"))) {
                    w[1].addProperty("finished", 1);
                    return o("code", 0, "msg", "施工完成");
                }
            }
            throw fail("派工项目不存在或已完工");
        });
    }

    /** Unfinished dispatched items of open orders as {order, item}: all for the admin, else the user's own. */
    private List<JsonObject[]> workItems(JsonObject u) {
        List<JsonObject[]> r = new ArrayList<>();
        boolean admin = "0".equals(s(u, "userType"));
        List<JsonObject> orders = Store.of(s.orders, u, o -> i(o, "status") < 5);
        orders.sort((a, b) -> Long.compare(b.get("rptTime").getAsLong(), a.get("rptTime").getAsLong()));
        for (JsonObject o : orders) {
            for (JsonObject it : objects(arr(o, "serviceItems"))) {
                if (!s(it, "workerId").isEmpty() && i(it, "finished") == 0 && (admin || s(it, "workerId").equals(s(u, "entUserId")))) {
                    r.add(new JsonObject[]{o, it});
                }
            }
        }
        return r;
    }

    /** The last seven days up to today: orders taken in ("rptTime") or paid ("payTime") per day. */
    private JsonArray perDay(JsonObject u, String timeKey, String valueKey) {
        JsonArray a = new JsonArray();
        long start = today() - 6 * DAY;
        for (int n = 0; n < 7; n++) {
            long from = start + n * DAY;
            double v = 0;
            for (JsonObject o : Store.of(s.orders, u, o -> RepairApi.time(o, timeKey) >= from && RepairApi.time(o, timeKey) < from + DAY)) {
                v += "rptTime".equals(timeKey) ? 1 : d(o, "factSumAmt");
            }
            a.add(o("rptData", day(from), valueKey, "rptTime".equals(timeKey) ? (Object) (int) v : money(v)));
        }
        return a;
    }

    interface Row {
        JsonObject of(JsonObject order, JsonObject car);
    }

    /** Seven days ending at "endTime" (ms, exclusive; default: the end of today), newest first, paged, grouped by day. */
    private JsonArray sevenDays(Req r, String timeKey, Row row) {
        long end = r.p("endTime").isEmpty() ? today() + DAY : (long) num(r.p("endTime"));
        long start = r.p("startTime").isEmpty() ? end - 7 * DAY : (long) num(r.p("startTime"));
        if (!r.p("oneDate").isEmpty()) {
            try {
                start = new SimpleDateFormat("yyyy-MM-dd").parse(r.p("oneDate")).getTime();
                end = start + DAY;
            } catch (java.text.ParseException e) {
                throw fail("日期格式不正确");
            }
        }
        long from = start, to = end;
        List<JsonObject> list = Store.of(s.orders, s.user(r), o -> RepairApi.time(o, timeKey) >= from && RepairApi.time(o, timeKey) < to);
        list.sort((a, b) -> Long.compare(RepairApi.time(b, timeKey), RepairApi.time(a, timeKey)));
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject o : page(list, r)) {
            days.computeIfAbsent(day(RepairApi.time(o, timeKey)), k -> new JsonArray()).add(row.of(o, s.cars.get(i(o, "carId"))));
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, JsonArray> e : days.entrySet()) a.add(o("rptDate", e.getKey(), "list", e.getValue()));
        return a;
    }

    // ---- appointments (created through /stub/appointment, read and accepted by the app) ----

    private void appointments() {
        on("stub/appointment", r -> {
            int entId = r.p("entId").isEmpty() ? i(s.user(r), "entId") : toInt(r.p("entId"));
            check(s.ents.containsKey(entId), "企业不存在");
            check(!r.p("personName").isEmpty() && !r.p("phone").isEmpty(), "请输入预约人和电话");
            JsonObject a = o("reserveId", s.next(), "entId", entId, "accepted", 0,
                    "reserveTime", r.p("reserveTime").isEmpty() ? System.currentTimeMillis() + DAY : (long) num(r.p("reserveTime")));
            copy(r.body, a, "personName", "phone", "licenseNo", "brand", "repairTypeName", "remark", "address", "company",
                    "department", "repairPerson");
            s.appointments.put(i(a, "reserveId"), a);
            return ok("data", a);
        });
        on("app/order/ordered", r -> {
            List<JsonObject> list = Store.of(s.appointments, s.user(r), a -> true);
            list.sort((a, b) -> Long.compare(RepairApi.time(a, "reserveTime"), RepairApi.time(b, "reserveTime")));
            JsonArray a = new JsonArray();
            for (JsonObject x : page(list, r)) {
                a.add(pick(x, "reserveId", "personName", "phone", "licenseNo", "brand", "repairTypeName", "reserveTime", "remark"));
            }
            return ok("data", a);
        });
        on("app/order/toRepair", r -> {
            JsonObject u = s.user(r), a = Store.own(s.appointments, u, r.p("reserveId"), "预约");
            if (i(a, "accepted") == 0) {
                a.addProperty("accepted", 1);
                if (s(a, "repairPerson").isEmpty()) a.addProperty("repairPerson", s(u, "personName"));
            }
            return o("code", 0, "msg", "接单成功", "data", pick(a, "reserveId", "personName", "phone", "licenseNo", "brand",
                    "repairTypeName", "reserveTime", "remark", "address", "company", "department", "repairPerson"));
        });
    }

    // ---- complaints (created through /stub/complaint, read by the app) ----

    private void complaints() {
        on("stub/complaint", r -> {
            int entId = r.p("entId").isEmpty() ? i(s.user(r), "entId") : toInt(r.p("entId"));
            check(s.ents.containsKey(entId), "企业不存在");
            check(!r.p("title").isEmpty(), "请输入投诉标题");
            JsonObject c = o("complaintId", s.next(), "entId", entId,
                    "complaintTime", r.p("complaintTime").isEmpty() ? System.currentTimeMillis() : (long) num(r.p("complaintTime")));
            copy(r.body, c, "title", "content", "ownerName", "ownerMobile", "complaintCategory", "complaintRequest", "pic1",
                    "pic2", "pic3", "answer", "answerName", "answerTime", "logo");
            c.addProperty("isHandle", r.p("answer").isEmpty() ? 0 : 1);
            if (r.p("answer").isEmpty()) {
                for (String k : new String[]{"answer", "answerName", "answerTime"}) c.remove(k);
            } else {
                if (r.p("answerTime").isEmpty()) c.addProperty("answerTime", System.currentTimeMillis());
                if (r.p("logo").isEmpty()) c.addProperty("logo", s(s.ents.get(entId), "logo"));
            }
            s.complaints.put(i(c, "complaintId"), c);
            return ok("data", c);
        });
        on("app/client/getEnterpriseComplaintList", r -> {
            List<JsonObject> list = Store.of(s.complaints, s.user(r), c -> true);
            list.sort((a, b) -> Long.compare(RepairApi.time(b, "complaintTime"), RepairApi.time(a, "complaintTime")));
            JsonArray a = new JsonArray();
            for (JsonObject c : page(list, r)) {
                JsonObject x = pick(c, "complaintId", "complaintTime", "title", "ownerName", "ownerMobile", "isHandle");
                x.addProperty("contentInfo", s(c, "content"));
                a.add(x);
            }
            return ok("data", a);
        });
        on("app/client/getEnterpriseComplaintById", r -> ok("data", pick(Store.own(s.complaints, s.user(r), r.p("complaintId"), "投诉"),
                "title", "content", "ownerName", "complaintCategory", "complaintRequest", "complaintTime", "pic1", "pic2", "pic3",
                "answer", "answerName", "answerTime", "logo")));
    }

    // ---- in-shop queries ----

    private void queries() {
        on("app/client/clientDatas", r -> {
            String q = r.p("searchValue").trim();
            Map<String, JsonObject> clients = new LinkedHashMap<>();
            for (JsonObject car : Store.of(s.cars, s.user(r), c -> true)) {
                JsonObject c = clients.computeIfAbsent(s(car, "clientName") + "|" + s(car, "clientPhone"), k ->
                        o("clientName", s(car, "clientName"), "mobileNo", s(car, "clientPhone"), "carList", new JsonArray()));
                c.getAsJsonArray("carList").add(o("licenseNo", s(car, "licenseNo"), "carColor", s(car, "licenseColorText"),
                        "vin", s(car, "vin"), "modelName", s(car, "carModelFullName").isEmpty() ? RepairApi.brandText(car) : s(car, "carModelFullName")));
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : clients.values()) {
                if (q.isEmpty() || has(s(c, "clientName"), q) || has(s(c, "mobileNo"), q) || has(c.get("carList").toString(), q)) found.add(c);
            }
            return ok("data", page(found, r));
        });
        on("app/repair/repairPartsStoreData", r -> {
            String q = r.p("searchValue").trim();
            JsonArray a = new JsonArray();
            for (JsonObject p : page(Store.of(s.parts, s.user(r), p -> has(s(p, "partName"), q) || has(s(p, "partNo"), q)), r)) {
                JsonArray stores = new JsonArray();
                for (JsonObject st : s.stores(i(p, "partinfoId"))) {
                    stores.add(o("partInfoId", i(p, "partinfoId"), "storeName", s(st, "storeName"), "sum", CatalogApi.fmt(d(st, "sum")),
                            "amt", money(d(st, "sum") * d(st, "costPrice"))));
                }
                a.add(o("partName", s(p, "partName"), "price", s(p, "outPrice"), "list", stores));
            }
            return ok("data", a);
        });
    }

    // ---- dropdowns and pickers ----

    private void dropdowns() {
        on("app/dropDownList/list", r -> ok("list", s.dropdown(r.p("type"))));
        on("app/dropDownList/typeList", r -> {
            s.user(r);
            return ok("data", s.refList("skillLevels"));
        });
        Handler brands = r -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : objects(s.refList("brands"))) {
                if (!"1".equals(r.p("isHot")) || "1".equals(s(b, "isHot"))) a.add(pick(b, "carBrandId", "carBrandName", "img"));
            }
            return ok("list", a);
        };
        on("app/dropDownList/mainBrand", brands);
        on("app/dropDownList/brand", r -> {
            s.user(r);
            return brands.handle(r);
        });
        on("app/dropDownList/series", r -> {
            s.user(r);
            JsonObject b = s.brand(r.p("carBrandId"));
            check(b != null, "品牌不存在");
            JsonArray a = new JsonArray();
            for (JsonObject x : objects(arr(b, "series"))) a.add(pick(x, "carSeriesId", "carSeriesName"));
            return ok("list", a);
        });
        on("app/dropDownList/model", r -> {
            s.user(r);
            for (JsonObject b : objects(s.refList("brands"))) {
                JsonObject x = Store.find(arr(b, "series"), "carSeriesId", r.p("seriesId"));
                if (x != null) return ok("list", arr(x, "models"));
            }
            throw fail("车系不存在");
        });
        on("app/dropDownList/repairType", r -> {
            s.user(r);
            return ok("list", s.refList("repairTypes"));
        });
        on("app/dropDownList/roleList", r -> {
            s.user(r);
            return ok("data", s.refList("roles"));
        });
        on("app/dropDownList/userPostTree", r -> {
            s.user(r);
            return ok("data", s.refList("posts"));
        });
        on("app/dropDownList/proviceOrCityOrDistrice", r -> {
            String level = r.p("level");
            List<JsonObject> nodes = objects(s.refList("areas"));
            for (int n = 1; n < toInt(level); n++) {
                List<JsonObject> below = new ArrayList<>();
                for (JsonObject x : nodes) {
                    if (!r.p("parentId").isEmpty() && n == toInt(level) - 1 && !r.p("parentId").equals(s(x, "value"))) continue;
                    below.addAll(objects(arr(x, "children")));
                }
                nodes = below;
            }
            String name = r.p("value");
            JsonArray a = new JsonArray();
            for (JsonObject x : nodes) {
                if (name.isEmpty() || s(x, "text").startsWith(name) || name.startsWith(s(x, "text"))) a.add(pick(x, "text", "value"));
            }
            return ok("list", a);
        });
        on("app/repair/findRepairPersonList", r -> ok("data", people(r, "isRepairUser")));
        on("app/repair/findWorkPersonList", r -> ok("data", people(r, "isWorkerUser")));
    }

    /** Staff flagged as service advisors or as repair workers, as {repairPersonId, name}. */
    private JsonArray people(Req r, String flag) {
        JsonArray a = new JsonArray();
        for (JsonObject u : Store.of(s.users, s.user(r), u -> i(u, "cancelled") == 0 && i(u, flag) == 1)) {
            a.add(o("repairPersonId", i(u, "entUserId"), "name", s(u, "personName")));
        }
        return a;
    }

    // ---- VIN (its own envelope: recode, msg, list) ----

    private static final String YEARS = "ABCDEFGHJKLMNPRSTVWXY123456789";

    private JsonObject vin(Req r) {
        String vin = r.p("vin").trim().toUpperCase();
        if (!vin.matches("[A-HJ-NPR-Z0-9]{17}")) return o("recode", 1, "msg", "VIN码格式不正确", "list", new JsonArray());
        int sum = 0;
        int[] weights = {8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};
        for (int n = 0; n < 17; n++) {
            char c = vin.charAt(n);
            int v = Character.isDigit(c) ? c - '0' : "12345678 12345 7 9 23456789".charAt(c - 'A') - '0';
            sum += v * weights[n];
        }
        char check = sum % 11 == 10 ? 'X' : (char) ('0' + sum % 11);
        if (vin.charAt(8) != check) return o("recode", 1, "msg", "VIN码校验位不正确", "list", new JsonArray());
        for (JsonObject b : objects(s.refList("brands"))) {
            for (com.google.gson.JsonElement w : arr(b, "wmi")) {
                if (!vin.startsWith(w.getAsString())) continue;
                JsonObject se = Store.find(arr(b, "series"), "vds", vin.substring(3, 5));
                JsonObject m = se == null || arr(se, "models").size() == 0 ? null : arr(se, "models").get(0).getAsJsonObject();
                int year = 2010 + YEARS.indexOf(vin.charAt(9));
                if (year > Calendar.getInstance().get(Calendar.YEAR) + 1) year -= 30;
                JsonObject car = o("CarBrand", s(b, "carBrandName"), "Vehicle_Series_Name_CN", s(se, "carSeriesName"),
                        "Vehicle_Name_CN", s(m, "carModelName"), "Manufacture_CN", s(b, "maker"), "ChassisNumber", vin,
                        "Year_of_production", YEARS.indexOf(vin.charAt(9)) < 0 ? "" : Integer.toString(year), "car_icon", s(b, "img"));
                JsonArray list = new JsonArray();
                list.add(car);
                return o("recode", 0, "msg", "查询成功", "list", list);
            }
        }
        return o("recode", 1, "msg", "未查询到该VIN码对应的车型", "list", new JsonArray());
    }
}
