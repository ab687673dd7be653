// Part of the stand-in backend for tests and local runs: repair-item, part and other-charge catalogues, stock and suppliers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CatalogApi extends Api {

    private static final String[] PART_KEYS = {"partinfoId", "partNo", "partName", "categoryId", "categoryName", "unit",
            "inPrice", "outPrice", "remark", "isCommonlyUse"};

    CatalogApi(Store s, Map<String, Handler> routes) {
        super(s, routes);
        items();
        parts();
        others();
        stock();
        pickers();
    }

    /** The catalogue as offered while pricing an order: repair items, parts with a store's stock, other charges. */
    private void pickers() {
        on("app/repair/repairItemDatas", r -> {
            JsonObject u = s.user(r);
            String q = r.p("searchValue"), type = r.p("type");
            List<JsonObject> list = Store.of(s.items, u, x -> (has(s(x, "itemName"), q) || has(s(x, "itemCode"), q))
                    && (type.isEmpty() || type.equals(s(x, "itemTypeId"))));
            if ("1".equals(r.p("isCommonlyUse"))) list.sort((a, b) -> uses(u, b) - uses(u, a));
            JsonArray a = new JsonArray();
            for (JsonObject x : page(list, r)) {
                a.add(o("itemId", i(x, "itemId"), "itemCode", s(x, "itemCode"), "itemName", s(x, "itemName"),
                        "manHour", d(x, "manHour"), "price", d(x, "manHourPrice"), "type", s(x, "itemTypeId")));
            }
            return ok("data", a);
        });
        on("app/repair/repairPartsData", r -> {
            JsonObject u = s.user(r);
            String q = r.p("searchValue"), type = r.p("type");
            JsonObject store = Store.find(s.refList("stores"), "storeId", r.p("storeId"));
            check(store != null, "请选择仓库");
            List<JsonObject> list = Store.of(s.parts, u, x -> (has(s(x, "partName"), q) || has(s(x, "partNo"), q))
                    && (type.isEmpty() || type.equals(s(x, "categoryId"))));
            if ("1".equals(r.p("isCommonlyUse"))) list.sort((a, b) -> uses(u, b) - uses(u, a));
            JsonArray a = new JsonArray();
            for (JsonObject x : page(list, r)) {
                JsonObject st = s.stockOf(i(x, "partinfoId"), i(store, "storeId"));
                a.add(o("partInfoId", s(x, "partinfoId"), "partNo", s(x, "partNo"), "partName", s(x, "partName"), "brand", s(x, "brand"),
                        "spec", s(x, "spec"), "unit", s(x, "unit"), "price", d(x, "outPrice"), "costPrice", d(st, "costPrice"),
                        "storeId", i(store, "storeId"), "storeName", s(store, "storeName"), "sum", d(st, "sum"), "type", s(x, "categoryId")));
            }
            return ok("data", a);
        });
        on("app/repair/serviceOrderItems", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : objects(s.refList("otherChargeTypes"))) a.add(x);
            for (JsonObject x : Store.of(s.others, s.user(r), x -> true)) a.add(o("costItemId", i(x, "baseDataId"), "costItemName", s(x, "name")));
            return ok("data", a);
        });
    }

    /** How many order lines of the enterprise use a repair item or part. */
    private int uses(JsonObject u, JsonObject x) {
        boolean item = x.has("itemId");
        int n = 0;
        for (JsonObject o : Store.of(s.orders, u, o -> true)) {
            for (JsonObject line : objects(arr(o, item ? "serviceItems" : "serviceParts"))) {
                if (item ? i(line, "itemId") == i(x, "itemId") : i(line, "partinfoId") == i(x, "partinfoId")) n++;
            }
        }
        return n;
    }

    private void items() {
        on("app/base/item/list", r -> {
            String q = r.p("searchValue");
            JsonArray a = new JsonArray();
            for (JsonObject it : page(Store.of(s.items, s.user(r), x -> has(s(x, "itemName"), q) || has(s(x, "itemCode"), q)), r)) {
                a.add(pick(it, "itemId", "itemCode", "itemName", "itemTypeId", "itemTypeName", "manHour", "manHourPrice"));
            }
            return ok("data", a);
        });
        on("app/base/item/info", r -> ok("data", Store.own(s.items, s.user(r), r.p("itemId"), "维修项目")));
        on("app/base/item/add", r -> {
            JsonObject u = s.user(r), it = o("itemId", s.next(), "entId", i(u, "entId"));
            saveItem(r, u, it);
            s.items.put(i(it, "itemId"), it);
            return o("code", 0, "msg", "添加成功");
        });
        on("app/base/item/edit", r -> {
            JsonObject u = s.user(r);
            saveItem(r, u, Store.own(s.items, u, r.p("itemId"), "维修项目"));
            return o("code", 0, "msg", "修改成功");
        });
        on("app/base/item/del", r -> {
            s.items.remove(i(Store.own(s.items, s.user(r), r.p("itemId"), "维修项目"), "itemId"));
            return o("code", 0, "msg", "删除成功");
        });
    }

    private void saveItem(Req r, JsonObject u, JsonObject it) {
        check(!r.p("itemName").isEmpty(), "请输入项目名称");
        check(num(r.p("manHour")) >= 0 && num(r.p("manHourPrice")) >= 0, "工时和工时单价不能为负数");
        String code = r.p("itemCode").isEmpty() ? "XM" + s(it, "itemId") : r.p("itemCode");
        check(Store.of(s.items, u, x -> x != it && code.equals(s(x, "itemCode"))).isEmpty(), "项目编号已存在");
        copy(r.body, it, "itemTypeId", "itemName", "manHour", "manHourPrice", "remark");
        it.addProperty("itemCode", code);
        it.addProperty("itemTypeName", s.dropdownText("itemType", s(it, "itemTypeId")));
    }

    private void parts() {
        on("app/base/part/partList", r -> {
            String q = r.p("searchValue");
            JsonArray a = new JsonArray();
            for (JsonObject p : page(Store.of(s.parts, s.user(r), x -> has(s(x, "partName"), q) || has(s(x, "partNo"), q)), r)) {
                a.add(pick(p, PART_KEYS));
            }
            return ok("data", a);
        });
        on("app/base/part/info", r -> {
            JsonObject p = pick(Store.own(s.parts, s.user(r), r.p("partinfoId"), "配件"), PART_KEYS);
            double sum = 0;
            for (JsonObject st : s.stores(i(p, "partinfoId"))) sum += d(st, "sum");
            p.addProperty("sum", fmt(sum));
            return ok("data", p);
        });
        on("app/base/part/addPart", r -> {
            JsonObject u = s.user(r), p = o("partinfoId", s.next(), "entId", i(u, "entId"));
            savePart(r, u, p);
            s.parts.put(i(p, "partinfoId"), p);
            if (num(r.p("inNum")) > 0) stockIn(r, u, p);
            return o("code", 0, "msg", "添加成功");
        });
        on("app/base/part/editPart", r -> {
            JsonObject u = s.user(r);
            savePart(r, u, Store.own(s.parts, u, r.p("partinfoId"), "配件"));
            return o("code", 0, "msg", "修改成功");
        });
        on("app/base/part/del", r -> {
            JsonObject p = Store.own(s.parts, s.user(r), r.p("partinfoId"), "配件");
            s.parts.remove(i(p, "partinfoId"));
            s.stock.keySet().removeIf(k -> k.startsWith(s(p, "partinfoId") + ":"));
            return o("code", 0, "msg", "删除成功");
        });
    }

    private void savePart(Req r, JsonObject u, JsonObject p) {
        check(!r.p("partName").isEmpty(), "请输入配件名称");
        check(num(r.p("outPrice")) >= 0 && num(r.p("inPrice")) >= 0, "价格不能为负数");
        String no = r.p("partNo").isEmpty() ? "PJ" + s(p, "partinfoId") : r.p("partNo");
        check(Store.of(s.parts, u, x -> x != p && no.equals(s(x, "partNo"))).isEmpty(), "配件编号已存在");
        copy(r.body, p, "partName", "categoryId", "unit", "inPrice", "outPrice", "brand", "spec", "remark", "isCommonlyUse");
        p.addProperty("partNo", no);
        p.addProperty("categoryName", s.refText("partCategories", "type", s(p, "categoryId"), "categoryName"));
    }

    /** Books a purchase into a store: the quantity rises and the cost price becomes the weighted average. */
    private void stockIn(Req r, JsonObject u, JsonObject p) {
        double n = num(r.p("inNum")), price = num(r.p("inPrice"));
        check(n > 0, "请输入入库数量");
        check(price >= 0, "入库单价不能为负数");
        check(Store.find(s.refList("stores"), "storeId", r.p("storeId")) != null, "请选择仓库");
        if (!r.p("supplierId").isEmpty()) Store.own(s.suppliers, u, r.p("supplierId"), "供应商");
        JsonObject st = s.stockOf(i(p, "partinfoId"), toInt(r.p("storeId")));
        double sum = d(st, "sum");
        st.addProperty("costPrice", money(sum + n == 0 ? price : (sum * d(st, "costPrice") + n * price) / (sum + n)));
        st.addProperty("sum", sum + n);
        st.addProperty("stocked", true);
    }

    private void others() {
        on("app/orderService/orderList", r -> {
            String q = r.p("searchValue");
            JsonArray a = new JsonArray();
            for (JsonObject x : page(Store.of(s.others, s.user(r), x -> has(s(x, "name"), q) || has(s(x, "remark"), q)), r)) {
                a.add(pick(x, "baseDataId", "name", "remark"));
            }
            return ok("data", a);
        });
        on("app/orderService/addOrder", r -> {
            JsonObject u = s.user(r), x = o("baseDataId", s.next(), "entId", i(u, "entId"));
            saveOther(r, u, x);
            s.others.put(i(x, "baseDataId"), x);
            return o("code", 0, "msg", "添加成功");
        });
        on("app/orderService/editOrder", r -> {
            JsonObject u = s.user(r);
            saveOther(r, u, Store.own(s.others, u, r.p("baseDataId"), "收费项目"));
            return o("code", 0, "msg", "修改成功");
        });
        on("app/orderService/delOrder", r -> {
            s.others.remove(i(Store.own(s.others, s.user(r), r.p("baseDataId"), "收费项目"), "baseDataId"));
            return o("code", 0, "msg", "删除成功");
        });
    }

    private void saveOther(Req r, JsonObject u, JsonObject x) {
        check(!r.p("name").isEmpty(), "请输入收费项目名称");
        check(Store.of(s.others, u, y -> y != x && r.p("name").equals(s(y, "name"))).isEmpty(), "收费项目已存在");
        copy(r.body, x, "name", "remark");
    }

    private void stock() {
        on("app/dropDownList/storeList", r -> {
            s.user(r);
            return ok("data", s.refList("stores"));
        });
        on("app/dropDownList/supplierList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : Store.of(s.suppliers, s.user(r), x -> true)) a.add(pick(x, "supplierId", "supplierName", "supplierCode"));
            return ok("data", a);
        });
        on("app/base/supplier/add", r -> {
            JsonObject u = s.user(r);
            check(!r.p("supplierName").isEmpty(), "请输入供应商名称");
            check(Store.of(s.suppliers, u, x -> r.p("supplierName").equals(s(x, "supplierName"))).isEmpty(), "供应商已存在");
            JsonObject x = o("supplierId", s.next(), "entId", i(u, "entId"), "supplierName", r.p("supplierName"), "supplierCode", r.p("supplierCode"));
            s.suppliers.put(i(x, "supplierId"), x);
            return ok("data", pick(x, "supplierId", "supplierName", "supplierCode"));
        });
        on("app/base/part/addStorePart", r -> {
            JsonObject u = s.user(r);
            stockIn(r, u, Store.own(s.parts, u, r.p("partinfoId"), "配件"));
            return o("code", 0, "msg", "入库成功");
        });
        on("app/base/part/storeInfo", r -> {
            JsonObject p = Store.own(s.parts, s.user(r), r.p("partinfoId"), "配件");
            JsonArray a = new JsonArray();
            for (JsonObject st : s.stores(i(p, "partinfoId"))) {
                a.add(o("storeId", s(st, "storeId"), "storeName", s(st, "storeName"), "sum", fmt(d(st, "sum")),
                        "costPrice", fmt(d(st, "costPrice")), "unit", s(p, "unit")));
            }
            return ok("data", a);
        });
        on("app/dropDownList/partUnitList", r -> {
            s.user(r);
            return ok("data", s.refList("partUnits"));
        });
        on("app/dropDownList/partCategory", r -> {
            s.user(r);
            return ok("list", s.refList("partCategories"));
        });
    }

    /** A number as text without a needless ".0" (stock quantities and prices shown as strings). */
    static String fmt(double v) {
        return v == Math.rint(v) ? Long.toString((long) v) : Double.toString(money(v));
    }
}
