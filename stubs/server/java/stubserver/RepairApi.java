// Part of the stand-in backend for tests and local runs: cars, repair orders, their lines, stock use, settlement and exit.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class RepairApi extends Api {

    private static final String[] CAR_KEYS = {"carId", "licenseNo", "licenseColor", "licenseColorText", "vin", "brandId",
            "brandName", "seriesId", "seriesName", "carModelId", "carModelFullName", "carType", "carTypeText", "fuelType",
            "fuelTypeText", "usingNature", "usingNatureText", "engineNo", "clientName", "clientPhone", "logo"};
    private static final String[] LOCKED = {"", "", "此工单已经在电脑端进行了竣工操作，不能修改工单内容",
            "此工单已经在电脑端进行了结算操作，不能修改工单内容", "此工单已经在电脑端进行了收银操作，不能修改工单内容", "此工单已出厂，不能修改工单内容"};

    RepairApi(Store s, Map<String, Handler> routes) {
        super(s, routes);
        cars();
        orders();
        settlement();
    }

    // ---- cars ----

    private void cars() {
        on("app/car/searchRepairCar", r -> {
            JsonObject u = s.user(r);
            List<JsonObject> found;
            if (!r.p("carId").isEmpty()) {
                found = Store.of(s.cars, u, c -> r.p("carId").equals(s(c, "carId")));
            } else {
                String no = r.p("licenseNo").trim().toUpperCase(), color = r.p("licenseColor"), vin = r.p("vin");
                found = Store.of(s.cars, u, c -> (no.isEmpty() || no.equals(s(c, "licenseNo")))
                        && (color.isEmpty() || color.equals(s(c, "licenseColor"))) && (vin.isEmpty() || vin.equalsIgnoreCase(s(c, "vin")))
                        && !(no.isEmpty() && vin.isEmpty()));
            }
            JsonArray a = new JsonArray();
            for (JsonObject c : found) a.add(pick(c, CAR_KEYS));
            return ok("data", a);
        });
        on("app/car/createOrUpdateCar", r -> {
            JsonObject u = s.user(r);
            String no = r.p("licenseNo").trim().toUpperCase();
            check(!no.isEmpty(), "请输入车牌号");
            check(r.p("vin").isEmpty() || r.p("vin").length() == 17, "VIN码应为17位");
            JsonObject car = r.p("carId").isEmpty() ? null : Store.own(s.cars, u, r.p("carId"), "车辆");
            JsonObject self = car;
            check(Store.of(s.cars, u, c -> c != self && no.equals(s(c, "licenseNo")) && s(c, "licenseColor").equals(r.p("licenseColor"))).isEmpty(),
                    "该车牌号的车辆已存在");
            if (car == null) {
                car = o("carId", s.next(), "entId", i(u, "entId"));
                s.cars.put(i(car, "carId"), car);
            }
            copy(r.body, car, "licenseColor", "vin", "brandId", "seriesId", "carModelId", "brandName", "seriesName",
                    "carModelFullName", "carType", "fuelType", "usingNature", "engineNo", "clientName", "clientPhone");
            car.addProperty("licenseNo", no);
            car.addProperty("licenseColor", i(car, "licenseColor"));
            car.addProperty("licenseColorText", s.dropdownText("license_color", s(car, "licenseColor")));
            car.addProperty("carTypeText", s.dropdownText("carType", s(car, "carType")));
            car.addProperty("fuelTypeText", s.dropdownText("fuelType", s(car, "fuelType")));
            car.addProperty("usingNatureText", s.dropdownText("usingNature", s(car, "usingNature")));
            JsonObject brand = s.brand(s(car, "brandId"));
            if (brand != null) {
                car.addProperty("logo", s(brand, "img"));
                if (s(car, "brandName").isEmpty()) car.addProperty("brandName", s(brand, "carBrandName"));
            }
            return o("code", 0, "msg", "保存成功", "carId", s(car, "carId"));
        });
    }

    // ---- orders ----

    private void orders() {
        on("app/serviceadvisor/repairmanagement/serviceBaseInfoCreateAndEdit", r -> {
            JsonObject u = s.user(r), b = r.body;
            JsonObject car = Store.own(s.cars, u, r.p("carId"), "车辆");
            JsonObject order;
            if (r.p("serviceId").isEmpty()) {
                order = o("serviceId", s.next(), "entId", i(u, "entId"), "status", 0, "createTime", System.currentTimeMillis(),
                        "serviceItems", new JsonArray(), "serviceParts", new JsonArray(), "serviceOtherCharges", new JsonArray(),
                        "serviceTmpParts", new JsonArray(), "points", new JsonArray());
                order.addProperty("serviceBillNo", "WX" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + s(order, "serviceId"));
            } else {
                order = editable(u, r.p("serviceId"));
            }
            check(num(r.p("currentMileage")) >= 0, "请输入正确的进厂里程");
            copy(b, order, "currentMileage", "repairTypeId", "repairContent", "contactName", "contactPhone", "carFailureRemark",
                    "points", "repairPersonId", "repairPersonName", "currentOilMass");
            order.addProperty("carId", i(car, "carId"));
            order.addProperty("rptTime", r.p("rptTime").isEmpty() ? System.currentTimeMillis() : (long) num(r.p("rptTime")));
            order.addProperty("repairTypeName", s.refText("repairTypes", "id", s(order, "repairTypeId"), "name"));
            JsonObject lines = b.has("serviceDetailAddOrEdit") && b.get("serviceDetailAddOrEdit").isJsonObject()
                    ? b.getAsJsonObject("serviceDetailAddOrEdit") : new JsonObject();
            saveLines(u, order, lines);
            s.orders.put(i(order, "serviceId"), order);
            return ok("data", pick(order, "serviceId", "carId", "status", "serviceBillNo", "rptTime"));
        });
        on("app/serviceadvisor/repairmanagement/serviceDetailAddOrEdit", r -> {
            JsonObject u = s.user(r), order = editable(u, r.p("serviceId"));
            saveLines(u, order, r.body);
            return o("code", 0, "msg", "保存成功", "carId", s(order, "carId"));
        });
        on("app/serviceadvisor/repairmanagement/saveCarPointInfo", r -> {
            JsonObject order = editable(s.user(r), r.p("serviceId"));
            order.add("points", arr(r.body, "points"));
            order.addProperty("carFailureRemark", r.p("carFailureRemark"));
            return o("code", 0, "msg", "保存成功");
        });
        on("app/repair/getRepairServicePayData", r -> {
            JsonObject u = s.user(r), order = Store.own(s.orders, u, r.p("serviceId"), "工单");
            JsonObject base = pick(order, "serviceId", "serviceBillNo", "carId", "status", "rptTime", "repairContent",
                    "repairPersonId", "repairPersonName", "repairTypeId", "repairTypeName", "carFailureRemark", "points",
                    "currentMileage", "currentOilMass", "contactName", "contactPhone");
            JsonObject car = s.cars.get(i(order, "carId"));
            copy(car, base, "clientName", "clientPhone", "licenseNo", "licenseColorText", "logo", "brandName", "carModelFullName");
            JsonArray parts = new JsonArray();
            for (JsonObject p : objects(arr(order, "serviceParts"))) {
                JsonObject x = p.deepCopy();
                x.addProperty("sum", d(s.stockOf(i(p, "partinfoId"), i(p, "storeId")), "sum") + d(p, "num"));
                parts.add(x);
            }
            return ok("data", o("base", base, "serviceItems", arr(order, "serviceItems"), "serviceParts", parts,
                    "serviceOtherCharges", arr(order, "serviceOtherCharges"), "serviceTmpParts", arr(order, "serviceTmpParts")));
        });
        on("app/repair/searchRepairByNoOrClientName", r -> {
            String status = r.p("status");
            JsonArray a = new JsonArray();
            for (JsonObject o : page(search(r, o -> status.isEmpty() || ("1".equals(status) ? i(o, "status") < 5 : i(o, "status") == 5)), r)) {
                JsonObject car = s.cars.get(i(o, "carId"));
                a.add(o("serviceId", i(o, "serviceId"), "status", i(o, "status"), "rptTime", o.get("rptTime"), "repairTypeName",
                        s(o, "repairTypeName"), "licenseNo", s(car, "licenseNo"), "licenseColor", s(car, "licenseColorText"),
                        "brand", brandText(car), "clientName", s(car, "clientName"), "logo", s(car, "logo")));
            }
            return ok("data", a);
        });
        on("app/repair/searchCarByNoOrClientName", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : page(search(r, o -> true), r)) {
                JsonObject car = s.cars.get(i(o, "carId"));
                a.add(o("serviceId", i(o, "serviceId"), "serviceBillNo", s(o, "serviceBillNo"), "status", i(o, "status"),
                        "licenseNo", s(car, "licenseNo"), "licenseColor", s(car, "licenseColorText"), "brand", brandText(car)));
            }
            return ok("data", a);
        });
        on("stub/order", r -> {
            JsonObject order = s.orders.get(toInt(r.p("serviceId")));
            check(order != null, "工单不存在");
            if (!r.p("status").isEmpty()) order.addProperty("status", toInt(r.p("status")));
            if (!r.p("slipPending").isEmpty()) order.addProperty("slipPending", toInt(r.p("slipPending")));
            return ok("data", pick(order, "serviceId", "status", "slipPending"));
        });
    }

    static String brandText(JsonObject car) {
        String b = s(car, "brandName"), m = s(car, "seriesName");
        return m.isEmpty() ? b : b + " " + m;
    }

    /** The user's orders, newest first, matching "searchValue" on plate, client name, phone or bill number. */
    private List<JsonObject> search(Req r, java.util.function.Predicate<JsonObject> filter) {
        String q = r.p("searchValue").trim();
        List<JsonObject> list = Store.of(s.orders, s.user(r), o -> {
            JsonObject car = s.cars.get(i(o, "carId"));
            return filter.test(o) && (q.isEmpty() || has(s(car, "licenseNo"), q) || has(s(car, "clientName"), q)
                    || has(s(car, "clientPhone"), q) || has(s(o, "serviceBillNo"), q));
        });
        list.sort((a, b) -> Long.compare(b.get("rptTime").getAsLong(), a.get("rptTime").getAsLong()));
        return list;
    }

    private JsonObject editable(JsonObject u, String serviceId) {
        JsonObject order = Store.own(s.orders, u, serviceId, "工单");
        int st = i(order, "status");
        if (st >= 2) throw fail(LOCKED[Math.min(st, 5)]);
        return order;
    }

    /**
     * Replaces the order's items, parts, other charges and temporary parts. Part quantities come out
     * of (or go back into) store stock; a shortage refuses the whole save with 206.
     */
    private void saveLines(JsonObject u, JsonObject order, JsonObject b) {
        Map<String, Double> delta = new HashMap<>();
        for (JsonObject p : objects(arr(order, "serviceParts"))) delta.merge(i(p, "partinfoId") + ":" + i(p, "storeId"), -d(p, "num"), Double::sum);
        JsonArray parts = new JsonArray();
        for (JsonObject p : objects(arr(b, "serviceParts"))) {
            if (p.has("isTmp") && p.get("isTmp").getAsBoolean()) continue;
            JsonObject part = Store.own(s.parts, u, s(p, "partinfoId"), "配件");
            JsonObject store = Store.find(s.refList("stores"), "storeId", s(p, "storeId"));
            check(store != null, "请选择仓库");
            check(d(p, "num") > 0, "配件数量必须大于0");
            JsonObject x = p.deepCopy();
            x.addProperty("partName", s(part, "partName"));
            x.addProperty("partNo", s(part, "partNo"));
            x.addProperty("unit", s(part, "unit"));
            x.addProperty("storeName", s(store, "storeName"));
            x.addProperty("amt", p.has("amt") ? money(d(p, "amt")) : money(d(p, "price") * d(p, "num")));
            x.addProperty("isTmp", false);
            if (!x.has("relatedUserId")) x.addProperty("relatedUserId", -1);
            parts.add(x);
            delta.merge(i(p, "partinfoId") + ":" + i(p, "storeId"), d(p, "num"), Double::sum);
        }
        for (Map.Entry<String, Double> e : delta.entrySet()) {
            String[] k = e.getKey().split(":");
            JsonObject st = s.stockOf(Integer.parseInt(k[0]), Integer.parseInt(k[1]));
            if (e.getValue() > 1e-9 && d(st, "sum") + 1e-9 < e.getValue()) {
                JsonObject part = s.parts.get(Integer.parseInt(k[0]));
                throw new Fail(206, s(part, "partName") + "配件在" + s.refText("stores", "storeId", k[1], "storeName") + "库存不足");
            }
        }
        for (Map.Entry<String, Double> e : delta.entrySet()) {
            String[] k = e.getKey().split(":");
            JsonObject st = s.stockOf(Integer.parseInt(k[0]), Integer.parseInt(k[1]));
            st.addProperty("sum", d(st, "sum") - e.getValue());
        }
        JsonArray items = new JsonArray();
        Map<Integer, JsonObject> oldItems = new HashMap<>();
        for (JsonObject it : objects(arr(order, "serviceItems"))) oldItems.put(i(it, "itemId"), it);
        for (JsonObject it : objects(arr(b, "serviceItems"))) {
            JsonObject x = it.deepCopy(), old = oldItems.get(i(it, "itemId"));
            x.addProperty("serviceItemId", old != null ? i(old, "serviceItemId") : s.next());
            x.addProperty("finished", old != null && s(old, "workerId").equals(s(it, "workerId")) ? i(old, "finished") : 0);
            x.addProperty("amt", it.has("amt") ? money(d(it, "amt")) : money(d(it, "price") * d(it, "manHour")));
            if (!s(it, "workerId").isEmpty() && s(it, "workerName").isEmpty()) {
                x.addProperty("workerName", s(s.users.get(i(it, "workerId")), "personName"));
            }
            items.add(x);
        }
        JsonArray others = new JsonArray();
        for (JsonObject x : objects(arr(b, "serviceOtherCharges"))) others.add(x.deepCopy());
        JsonArray tmp = new JsonArray();
        for (JsonObject t : objects(arr(b, "serviceTmpParts"))) {
            JsonObject x = t.deepCopy();
            if (s(x, "serviceTmpPartId").isEmpty()) x.addProperty("serviceTmpPartId", Integer.toString(s.next()));
            if (s(x, "amt").isEmpty()) x.addProperty("amt", Double.toString(money(d(t, "price") * d(t, "num"))));
            tmp.add(x);
        }
        order.add("serviceItems", items);
        order.add("serviceParts", parts);
        order.add("serviceOtherCharges", others);
        order.add("serviceTmpParts", tmp);
        boolean dispatched = false;
        for (JsonObject it : objects(items)) dispatched |= !s(it, "workerId").isEmpty();
        order.addProperty("status", dispatched ? 1 : 0);
    }

    /** The amount of an order before discounts, and its labour and material shares. */
    static double[] totals(JsonObject order) {
        double items = 0, parts = 0, other = 0;
        for (JsonObject x : objects(arr(order, "serviceItems"))) items += d(x, "amt");
        for (JsonObject x : objects(arr(order, "serviceParts"))) parts += d(x, "amt");
        for (JsonObject x : objects(arr(order, "serviceTmpParts"))) parts += d(x, "amt");
        for (JsonObject x : objects(arr(order, "serviceOtherCharges"))) other += d(x, "amt");
        return new double[]{money(items + parts + other), money(items), money(parts)};
    }

    // ---- settlement, cashier and exit ----

    private void settlement() {
        on("app/repair/payTypeList", r -> {
            s.user(r);
            return ok("data", o("payTypeList", s.refList("payTypes")));
        });
        on("app/repair/invoceType", r -> {
            s.user(r);
            return ok("data", s.refList("invoiceTypes"));
        });
        on("app/serviceadvisor/repairmanagement/repairBilling", r -> {
            JsonObject order = open(s.user(r), r.p("serviceId"));
            if (i(order, "status") < 3) order.addProperty("status", 3);
            return ok("data", o("serviceId", i(order, "serviceId"), "shouldPayMoney", totals(order)[0]));
        });
        on("app/serviceadvisor/repairmanagement/service_cash_detail", r -> {
            JsonObject order = open(s.user(r), r.p("serviceId")), b = r.body;
            check(arr(b, "serviceCashs").size() > 0, "请选择支付类型");
            double should = totals(order)[0];
            double paid = r.p("actualPayedMoney").isEmpty() ? should : num(r.p("actualPayedMoney"));
            check(paid >= 0, "实收金额不能为负数");
            pay(order, b, should, paid, d(order, "LaborHoursPrivileges"), d(order, "MaterialsPrivileges"), money(Math.max(0, should - paid)));
            order.addProperty("status", 4);
            return ok("data", o("serviceId", i(order, "serviceId"), "shouldPayMoney", should, "factSumAmt", paid));
        });
        on("app/serviceadvisor/repairmanagement/out", r -> {
            JsonObject order = Store.own(s.orders, s.user(r), r.p("serviceId"), "工单");
            check(i(order, "status") != 5, "该车辆已出厂");
            check(i(order, "status") == 4, "工单尚未收银，不能出厂");
            order.addProperty("status", 5);
            order.addProperty("outTime", Long.toString(System.currentTimeMillis()));
            return o("code", 0, "msg", "出厂成功");
        });
        on("app/AppServiceadvisor/repairmanagement/finishServiceToOutInfo", r -> {
            JsonObject order = Store.own(s.orders, s.user(r), r.p("serviceId"), "工单");
            if (i(order, "slipPending") == 1 && i(order, "status") < 5) throw new Fail(103, "该维修记录存在未审核的领料单或退料单，不能结算");
            double[] t = totals(order);
            JsonObject settle = o("serviceId", i(order, "serviceId"), "status", i(order, "status"), "shouldPayMoney", t[0],
                    "factSumAmt", d(order, "factSumAmt"), "LaborHoursPrivileges", d(order, "LaborHoursPrivileges"),
                    "MaterialsPrivileges", d(order, "MaterialsPrivileges"));
            JsonArray cashs = new JsonArray();
            for (JsonObject c : objects(arr(order, "serviceCashs"))) cashs.add(pick(c, "typeid", "typemoney", "typeText"));
            JsonObject cashier = o("serviceTicketTypeId", i(order, "serviceTicketTypeId"), "serviceTicketTypeName",
                    s(order, "serviceTicketTypeName"), "serviceTicketNo", s(order, "serviceTicketNo"), "serviceCashs", cashs);
            JsonObject out = o("factoryMileage", s(order, "factoryMileage"), "outTime", s(order, "outTime"));
            return ok("data", o("serviceId", i(order, "serviceId"), "status", i(order, "status"), "settlementData", settle,
                    "cashierData", cashier, "outData", out));
        });
        on("app/AppServiceadvisor/repairmanagement/finishServiceToOut", r -> {
            JsonObject order = Store.own(s.orders, s.user(r), r.p("serviceId"), "工单"), b = r.body;
            check(i(order, "status") != 5, "该车辆已出厂");
            if (i(order, "slipPending") == 1) throw fail("该维修记录存在未审核的领料单或退料单，不能结算");
            JsonObject settle = b.has("settlementData") ? b.getAsJsonObject("settlementData") : new JsonObject();
            JsonObject cashier = b.has("cashierData") ? b.getAsJsonObject("cashierData") : new JsonObject();
            JsonObject out = b.has("outData") ? b.getAsJsonObject("outData") : new JsonObject();
            check(arr(cashier, "serviceCashs").size() > 0, "请选择支付类型");
            check(!s(out, "factoryMileage").isEmpty(), "请输入出厂里程");
            check(d(out, "factoryMileage") >= d(order, "currentMileage"), "出厂里程不能小于进厂里程");
            double should = totals(order)[0];
            double labor = i(order, "status") >= 3 ? d(order, "LaborHoursPrivileges") : d(settle, "LaborHoursPrivileges");
            double material = i(order, "status") >= 3 ? d(order, "MaterialsPrivileges") : d(settle, "MaterialsPrivileges");
            double notPay = d(settle, "NotPayPrice");
            check(labor + material <= should + 1e-9, "优惠金额不能大于应结金额!");
            if (i(order, "status") < 4) {
                double fact = money(Math.max(0, should - labor - material - notPay));
                pay(order, cashier, should, s(cashier, "actualPayedMoney").isEmpty() ? fact : d(cashier, "actualPayedMoney"), labor, material, notPay);
            }
            order.addProperty("factoryMileage", s(out, "factoryMileage"));
            order.addProperty("outTime", s(out, "outTime").isEmpty() ? Long.toString(System.currentTimeMillis()) : s(out, "outTime"));
            order.addProperty("status", 5);
            return o("code", 0, "msg", "完工出厂成功");
        });
    }

    private JsonObject open(JsonObject u, String serviceId) {
        JsonObject order = Store.own(s.orders, u, serviceId, "工单");
        check(i(order, "status") < 4, i(order, "status") == 5 ? "该车辆已出厂" : "该工单已收银");
        if (i(order, "slipPending") == 1) throw new Fail(103, "该维修记录存在未审核的领料单或退料单，不能结算");
        return order;
    }

    /** Records the payment of an order: amounts, discounts, pay types with their names, invoice. */
    private void pay(JsonObject order, JsonObject cashier, double should, double fact, double labor, double material, double notPay) {
        JsonArray cashs = new JsonArray();
        List<String> names = new ArrayList<>();
        for (JsonObject c : objects(arr(cashier, "serviceCashs"))) {
            String name = s.refText("payTypes", "typeid", s(c, "typeid"), "name");
            check(!name.isEmpty(), "支付类型不存在");
            names.add(name);
            cashs.add(o("typeid", s(c, "typeid"), "typekey", s(c, "typekey"), "typeText", name,
                    "typemoney", s(c, "typemoney").isEmpty() ? fact : d(c, "typemoney")));
        }
        order.add("serviceCashs", cashs);
        order.addProperty("payTypes", String.join(",", names));
        order.addProperty("shouldSumAmt", should);
        order.addProperty("factSumAmt", fact);
        order.addProperty("LaborHoursPrivileges", labor);
        order.addProperty("MaterialsPrivileges", material);
        order.addProperty("yhSumAmt", money(should - fact));
        order.addProperty("notPayPrice", notPay);
        order.addProperty("serviceTicketTypeId", i(cashier, "serviceTicketTypeId"));
        order.addProperty("serviceTicketTypeName", s.refText("invoiceTypes", "serviceTicketTypeId", s(cashier, "serviceTicketTypeId"), "name"));
        order.addProperty("serviceTicketNo", s(cashier, "serviceTicketNo"));
        order.addProperty("payTime", System.currentTimeMillis());
    }

    static long time(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || s(o, key).isEmpty() ? 0 : (long) num(s(o, key));
    }
}
