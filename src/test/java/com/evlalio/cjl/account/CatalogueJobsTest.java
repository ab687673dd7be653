/*
 * Drives the catalogue screens opened from the main screen's drawer (items, parts, other charges,
 * stock purchase and suppliers) and checks them against the server. Data is seeded with call and
 * the shop's token. Lists are checked through their adapters and through rows laid out by hand,
 * pickers are worked through their dialogs, and waitForMsg clears the toasts after each wait.
 * main() must run first, or token must be set from newShop, because the seeding helpers send
 * token. Each test makes its own shop, so counts such as rows == 1 start from empty.
 */
package com.evlalio.cjl.account;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.config.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalio.cjl.AppTestSupport;
import com.evlalio.cjl.account.ui.EditFixPartsActivity;
import com.evlalio.cjl.account.ui.EditFixPartsProvisionalActivity;
import com.evlalio.cjl.account.ui.EditFixProjectActivity;
import com.evlalio.cjl.account.ui.EditOtherProjectActivity;
import com.evlalio.cjl.account.ui.FixPartsActivity;
import com.evlalio.cjl.account.ui.FixProjectActivity;
import com.evlalio.cjl.account.ui.LoginActivity;
import com.evlalio.cjl.account.ui.OtherProjectActivity;
import com.evlalio.cjl.account.ui.StockDetailActivity;
import com.evlalio.cjl.account.ui.StockPurchaseActivity;
import com.evlalio.cjl.account.ui.SupplyActivity;
import com.evlalio.cjl.activity.MainActivity;
import com.evlalio.cjl.menu.repair.ui.AddRepairPartsActivity;
import com.evlalio.cjl.menu.repair.ui.RepairOrderDetailActivity;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 17: repair-item, parts and other-charge catalogues; stock and suppliers. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest extends AppTestSupport {

    /**
     * Null until main() or a test sets it; JUnit makes a new instance per test, so each test has
     * its own shop.
     */
    private String token;

    /** A new shop, then the program's start up to the main screen. */
    private MainActivity main() {
        // A shop is created only when none exists, so a test that seeded data with its own newShop
        // keeps that shop.
        if (token == null) token = newShop();
        return (MainActivity) startProgram();
    }

    /** Taps a drawer item of the main screen and returns the screen it opens. */
    private static Activity drawer(MainActivity main, int id) {
        NavigationView nav = main.findViewById(R.id.nv_menu);
        // The drawer entries sit in the navigation view's header layout, not its menu, so they are
        // found and clicked there.
        nav.getHeaderView(0).findViewById(id).performClick();
        // idle(0) lets the work posted by the click run before next reads the started activity.
        idle(0);
        return next(main);
    }

    /** Waits for a toast with this text, then forgets the toasts so that the next wait needs a new one. */
    private static void waitForMsg(String text) {
        waitForToast(text);
        ShadowToast.reset();
    }

    /** The row at a position of a list, scrolled into view and laid out. */
    private static View row(RecyclerView rv, int position) {
        // Nothing lays the list out under test, so it is scrolled to the position, then measured
        // and laid out at 480 by 800 by hand. findViewByPosition returns null for a position that
        // has no laid-out row.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        idle(0);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rv_work_order);
    }

    private static int rows(Activity a) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list(a).getAdapter();
        // Counts data items, not adapter positions: getItem returns null past the end of the data,
        // while getItemCount also counts header, footer and load-more views. An empty list gives
        // 0.
        int n = 0;
        while (adapter.getItem(n) != null) n++;
        return n;
    }

    /** Waits for the picker that a tap asked the server for, then picks the entry with this text. */
    private static void pick(String entry) {
        RecyclerView rv = dialog().findViewById(R.id.rv_category);
        // Each row is laid out before it is read, since a dialog's list is not laid out by itself
        // either.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View r = row(rv, i);
            if (shows(r, entry)) {
                r.performClick();
                // Runs what the click posted, so the chosen value is set on the form before the
                // caller goes on.
                idle(0);
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    /** Taps a screen's save button after the 800 ms in which the screens drop a repeated tap on one view. */
    private static void save(Activity a) {
        pause();
        tap(a, R.id.tv_nav_right);
    }

    private JsonArray items() {
        return call("GET", "app/base/item/list", token, null).getAsJsonArray("data");
    }

    private void item(String type, String code, String name) {
        // The JSON is built by concatenation, so names and codes must contain no quote or
        // backslash.
        call("POST", "app/base/item/add", token, "{\"itemTypeId\":\"" + type + "\",\"itemCode\":\"" + code + "\",\"itemName\":\"" + name + "\"}");
    }

    private void supplier() {
        call("POST", "app/base/supplier/add", token, "{\"supplierName\":\"华东配件\",\"supplierCode\":\"GYS01\"}");
    }

    private JsonObject part(String id) {
        return call("GET", "app/base/part/info?partinfoId=" + id, token, null).getAsJsonObject("data");
    }

    private String addPart(String no, String name) {
        // Every part gets category 1, unit 瓶, purchase price 30 and retail price 45; the list's
        // 零售价格：45元 and the stock detail's unit come from here.
        call("POST", "app/base/part/addPart", token, "{\"partNo\":\"" + no + "\",\"partName\":\"" + name + "\",\"categoryId\":\"1\","
                + "\"unit\":\"瓶\",\"inPrice\":\"30\",\"outPrice\":\"45\"}");
        // The add reply is not read, so the id is found by searching for the part number and
        // taking the first hit; part numbers must differ within a shop.
        JsonArray parts = call("GET", "app/base/part/partList?searchValue=" + no, token, null).getAsJsonArray("data");
        return parts.get(0).getAsJsonObject().get("partinfoId").getAsString();
    }

    // ---- J6.15 – J6.17 repair items ----

    @Test
    public void repairItemCatalogueIsSearchedAndPaged() {
        MainActivity main = main();
        // Twelve items fill one page of 10 and leave 2 for the second page.
        for (int i = 1; i <= 12; i++) {
            item("1", "XM" + (100 + i), "保养" + i);
        }
        Activity fix = drawer(main, R.id.cl_fix);
        assertTrue(fix instanceof FixProjectActivity);
        waitUntil(() -> rows(fix) == 10);
        // Set after the first page has loaded, so the failure hits the second page's request. That
        // request shows the busy toast and a retry footer, and the retry loads the last 2 rows, 12
        // in all.
        call("POST", "stub/fail", token, "{\"path\":\"app/base/item/list\",\"code\":1}");
        // Row 0 comes from the page already loaded, so the armed failure does not affect it.
        assertEquals("保养1", text(row(list(fix), 0), R.id.tv_project_name));
        list(fix).scrollToPosition(10);
        idle(1000);
        waitForToast("系统繁忙,请稍后再试");
        tapText(list(fix), "加载失败，点击重试");
        laidOut(list(fix));
        idle(1000);
        waitUntil(() -> rows(fix) == 12);

        tap(fix, R.id.cl_home_search);
        // Searching for the item code XM112 finds 保养12, so the search covers codes as well as
        // names.
        type(fix, R.id.et_search_context, "XM112");
        tap(fix, R.id.tv_search);
        waitUntil(() -> rows(fix) == 1);
        assertEquals("保养12", text(row(list(fix), 0), R.id.tv_project_name));
        // Clears the term before typing one that matches nothing, which shows the no-result view.
        tap(fix, R.id.iv_input_delete);
        type(fix, R.id.et_search_context, "没有这个");
        tap(fix, R.id.tv_search);
        waitUntil(() -> fix.findViewById(R.id.cl_no_search_result).isShown());
    }

    @Test
    public void repairItemIsAdded() {
        Activity fix = drawer(main(), R.id.cl_fix);
        waitUntil(() -> shows(fix, "暂无数据"));
        tap(fix, R.id.tv_nav_right);
        Activity edit = next(fix);
        assertTrue(edit instanceof EditFixProjectActivity);
        tap(edit, R.id.cl_project_style);
        pick("机修");
        type(edit, R.id.et_project_num, "XM01");
        type(edit, R.id.et_project_name, "更换机油");
        // The typed 1.555 is listed as 1.55h; the work time is shown with two decimals.
        type(edit, R.id.et_work_time, "1.555");
        type(edit, R.id.et_time_price, "80");
        tap(edit, R.id.tv_nav_right);
        waitForMsg("保存成功");
        returnResult(edit, fix);
        waitUntil(() -> rows(fix) == 1);
        View first = row(list(fix), 0);
        assertEquals("更换机油", text(first, R.id.tv_project_name));
        assertEquals("机修", text(first, R.id.tv_project_style));
        assertEquals("参考工时：1.55h", text(first, R.id.tv_work_time));
    }

    @Test
    public void repairItemIsEditedAndDeleted() {
        MainActivity main = main();
        // Item type "3" is shown as 钣金 on the edit screen.
        item("3", "XM01", "补漆");
        Activity fix = drawer(main, R.id.cl_fix);
        waitUntil(() -> rows(fix) == 1);
        row(list(fix), 0).performClick();
        Activity edit = next(fix);
        waitUntil(() -> "补漆".equals(text(edit, R.id.et_project_name)));
        assertEquals("钣金", text(edit, R.id.tv_project_style));
        type(edit, R.id.et_project_name, "前门补漆");
        tap(edit, R.id.tv_nav_right);
        waitForMsg("保存成功");
        // Read back from the server: the name changed and the type was kept.
        JsonObject saved = items().get(0).getAsJsonObject();
        assertEquals("前门补漆", saved.get("itemName").getAsString());
        assertEquals("钣金", saved.get("itemTypeName").getAsString());
        returnResult(edit, fix);
        waitUntil(() -> "前门补漆".equals(text(row(list(fix), 0), R.id.tv_project_name)));

        row(list(fix), 0).performClick();
        Activity del = next(fix);
        waitUntil(() -> "XM01".equals(text(del, R.id.et_project_num)));
        tap(del, R.id.bt_submit);
        assertTrue(shows(dialog(), "确定要删除“前门补漆”维修项目吗？"));
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitForMsg("删除成功");
        assertEquals(0, items().size());
    }

    // ---- J7.3 – J7.6 parts ----

    @Test
    public void partsCatalogueIsListedAndSearched() {
        MainActivity main = main();
        addPart("PJ01", "机油");
        addPart("PJ02", "空气滤芯");
        Activity parts = drawer(main, R.id.cl_parts);
        assertTrue(parts instanceof FixPartsActivity);
        waitUntil(() -> rows(parts) == 2);
        View first = row(list(parts), 0);
        assertEquals("机油", text(first, R.id.tv_project_name));
        // 45 is the retail price that addPart sets.
        assertEquals("零售价格：45元", text(first, R.id.tv_work_time));
        tap(parts, R.id.cl_home_search);
        type(parts, R.id.et_search_context, "滤芯");
        tap(parts, R.id.tv_search);
        waitUntil(() -> rows(parts) == 1);
        assertEquals("PJ02", text(row(list(parts), 0), R.id.tv_project_num));
    }

    @Test
    public void stockPartIsAddedWithFirstStockInThenEditedAndDeleted() {
        MainActivity main = main();
        supplier();
        Activity parts = drawer(main, R.id.cl_parts);
        waitUntil(() -> shows(parts, "暂无数据"));
        tap(parts, R.id.tv_nav_right);
        Activity edit = next(parts);
        assertTrue(edit instanceof EditFixPartsActivity);
        tap(edit, R.id.cl_project_style);
        pick("滤清器");
        tap(edit, R.id.cl_project_unit);
        pick("件");
        type(edit, R.id.et_project_num, "PJ01");
        type(edit, R.id.et_project_name, "机油滤芯");
        type(edit, R.id.et_time_price, "20");
        // On this form et_work_time holds the retail price: 35 here, later changed to 38, which
        // the server stores as outPrice.
        type(edit, R.id.et_work_time, "35");
        // A stock count makes the storehouse and the supplier required, as the rules test shows,
        // so both are picked before saving.
        type(edit, R.id.et_stock_num, "6");
        // Tapping the switch is what makes isCommonlyUse "1" in the check below.
        tap(edit, R.id.switch_button);
        tap(edit, R.id.cl_stock_name);
        pick("二号仓库");
        tap(edit, R.id.cl_supplier);
        pick("华东配件");
        tap(edit, R.id.tv_nav_right);
        waitForMsg("保存成功");
        returnResult(edit, parts);
        waitUntil(() -> rows(parts) == 1);
        assertEquals("滤清器", text(row(list(parts), 0), R.id.tv_project_style));

        row(list(parts), 0).performClick();
        Activity change = next(parts);
        waitUntil(() -> "机油滤芯".equals(text(change, R.id.et_project_name)));
        assertEquals("件", text(change, R.id.tv_project_unit));
        assertEquals("库存：6", text(change, R.id.tv_stock_info_num));
        type(change, R.id.et_work_time, "38");
        tap(change, R.id.tv_nav_right);
        waitForMsg("保存成功");
        // The edit screen receives the part's id as the partinfoId extra; the test reads it back
        // to query the server.
        String id = change.getIntent().getStringExtra("partinfoId");
        assertEquals("38", part(id).get("outPrice").getAsString());
        assertEquals("1", part(id).get("isCommonlyUse").getAsString());
        returnResult(change, parts);

        // The list shows the changed retail price once the edit's result is back.
        waitUntil(() -> "零售价格：38元".equals(text(row(list(parts), 0), R.id.tv_work_time)));
        row(list(parts), 0).performClick();
        Activity del = next(parts);
        waitUntil(() -> "PJ01".equals(text(del, R.id.et_project_num)));
        tap(del, R.id.bt_submit);
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitForMsg("删除成功");
        assertEquals(0, call("GET", "app/base/part/partList", token, null).getAsJsonArray("data").size());
    }

    /** J7.1 stock in from the part's screen, J7.3 its stock per store. */
    @Test
    public void partIsStockedInAndItsStockShownPerStore() {
        MainActivity main = main();
        supplier();
        String id = addPart("PJ01", "机油");
        Activity parts = drawer(main, R.id.cl_parts);
        waitUntil(() -> rows(parts) == 1);
        row(list(parts), 0).performClick();
        Activity edit = next(parts);
        // A part made by addPart has no stock yet.
        waitUntil(() -> "库存：0".equals(text(edit, R.id.tv_stock_info_num)));

        tap(edit, R.id.tv_stock_info_laidup);
        Activity buy = next(edit);
        assertTrue(buy instanceof StockPurchaseActivity);
        assertEquals("机油", text(buy, R.id.tv_parts_name));
        tap(buy, R.id.cl_parts_stock);
        // The picker labels the default store 主仓库(默认); the stock detail below lists it as 主仓库.
        pick("主仓库(默认)");
        tap(buy, R.id.cl_supplyer);
        pick("华东配件");
        type(buy, R.id.et_parts_price, "32");
        type(buy, R.id.et_parts_num, "4");
        tap(buy, R.id.tv_nav_right);
        waitForMsg("保存成功");
        returnResult(buy, edit);
        waitUntil(() -> "库存：4".equals(text(edit, R.id.tv_stock_info_num)));
        // The server's sum confirms the stock-in of 4.
        assertEquals("4", part(id).get("sum").getAsString());

        tap(edit, R.id.tv_stock_info_view);
        Activity detail = next(edit);
        assertTrue(detail instanceof StockDetailActivity);
        waitUntil(() -> rows(detail) == 1);
        View store = row(list(detail), 0);
        assertEquals("主仓库", text(store, R.id.tv_stock_name));
        assertEquals("4", text(store, R.id.tv_stock_num));
        assertEquals("瓶（库存数量）", text(store, R.id.tv_stock_unit));
        assertEquals("\u00A532元（成本价）", text(store, R.id.tv_stock_price));
    }

    /** J7.2: a supplier made from the purchase screen's picker is offered by it next time. */
    @Test
    public void supplierIsCreatedAndThenOffered() {
        MainActivity main = main();
        addPart("PJ01", "机油");
        Activity parts = drawer(main, R.id.cl_parts);
        waitUntil(() -> rows(parts) == 1);
        row(list(parts), 0).performClick();
        Activity edit = next(parts);
        tap(edit, R.id.tv_stock_info_laidup);
        Activity buy = next(edit);
        tap(buy, R.id.cl_supplyer);
        // tvCreate in the supplier picker opens the supplier form.
        dialog().findViewById(R.id.tvCreate).performClick();
        Activity supply = next(buy);
        assertTrue(supply instanceof SupplyActivity);
        tap(supply, R.id.tv_nav_right);
        waitForMsg("请输入供应商名称");
        type(supply, R.id.et_supply_name, "华东配件");
        // save waits before the second tap on the same button, which would otherwise be dropped.
        save(supply);
        waitForMsg("请输入供应商编码");
        type(supply, R.id.et_supply_num, "GYS01");
        save(supply);
        waitForMsg("保存成功");
        assertTrue(supply.isFinishing());

        // No result is returned to the purchase screen; reopening the picker lists the new
        // supplier.
        tap(buy, R.id.cl_supplyer);
        pick("华东配件");
        assertEquals("华东配件", text(buy, R.id.tv_supplier));
    }

    // ---- J6.11 – J6.14 other charges ----

    @Test
    public void otherChargesAreListedAndSearched() {
        MainActivity main = main();
        call("POST", "app/orderService/addOrder", token, "{\"name\":\"拖车费\",\"remark\":\"市内\"}");
        call("POST", "app/orderService/addOrder", token, "{\"name\":\"洗车费\"}");
        Activity other = drawer(main, R.id.cl_other);
        assertTrue(other instanceof OtherProjectActivity);
        waitUntil(() -> rows(other) == 2);
        tap(other, R.id.cl_home_search);
        // Ten more charges are added after the first load, so the search with an empty term
        // reloads everything: a first page of 10 out of 12.
        for (int i = 1; i <= 10; i++) call("POST", "app/orderService/addOrder", token, "{\"name\":\"洗车费" + i + "\"}");
        tap(other, R.id.tv_search); // nothing typed: everything
        waitUntil(() -> rows(other) == 10);
        // 洗车 matches 洗车费 and 洗车费1 to 洗车费10, 11 hits, but not 拖车费. The first page holds 10 and
        // scrolling loads the 1 left, so 11 rows means the second page kept the search term.
        type(other, R.id.et_search_context, "洗车");
        // pause lets the second tap on tv_search through.
        pause();
        tap(other, R.id.tv_search);
        waitUntil(() -> shows(row(list(other), 0), "洗车费"));
        list(other).scrollToPosition(10);
        idle(1000);
        waitUntil(() -> rows(other) > 10);
        assertEquals("page 2 holds only the search's hits", 11, rows(other));
    }

    @Test
    public void otherChargeIsAddedEditedAndDeleted() {
        Activity other = drawer(main(), R.id.cl_other);
        tap(other, R.id.tv_nav_right);
        Activity add = next(other);
        assertTrue(add instanceof EditOtherProjectActivity);
        type(add, R.id.et_project_name, "拖车费");
        type(add, R.id.et_remark_info, "市内");
        tap(add, R.id.tv_nav_right);
        waitForMsg("保存成功");
        returnResult(add, other);
        waitUntil(() -> rows(other) == 1);

        row(list(other), 0).performClick();
        Activity edit = next(other);
        assertEquals("拖车费", text(edit, R.id.et_project_name));
        type(edit, R.id.et_project_name, "救援拖车费");
        tap(edit, R.id.tv_nav_right);
        waitForMsg("保存成功");
        returnResult(edit, other);
        waitUntil(() -> shows(row(list(other), 0), "救援拖车费"));

        row(list(other), 0).performClick();
        Activity del = next(other);
        tap(del, R.id.bt_submit);
        assertTrue(shows(dialog(), "确定要删除“救援拖车费”收费项目吗？"));
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitForMsg("删除成功");
        assertEquals(0, call("GET", "app/orderService/orderList", token, null).getAsJsonArray("data").size());
    }

    /** J7.6 from an order opened in the home list: the part lands in the order's parts selection. */
    @Test
    public void temporaryPartIsAddedToAnOrder() {
        // The car and its repair order must exist before the main screen starts, so that its home
        // list shows the order; setting token first stops main() from making another shop.
        token = newShop();
        String carId = call("POST", "app/car/createOrUpdateCar", token, "{\"licenseNo\":\"沪A12345\",\"licenseColor\":\"1\"}")
                .get("carId").getAsString();
        call("POST", "app/serviceadvisor/repairmanagement/serviceBaseInfoCreateAndEdit", token, "{\"carId\":\"" + carId + "\"}");
        MainActivity main = main();
        // The main screen's home list uses the same rv_work_order id, so list and rows work on it.
        waitUntil(() -> rows(main) == 1);
        row(list(main), 0).performClick();
        Activity order = next(main);
        assertTrue(order instanceof RepairOrderDetailActivity);
        waitUntil(() -> shows(order, "+增加维修配件"));
        find(order, "+增加维修配件").performClick();
        Activity add = next(order);
        assertTrue(add instanceof AddRepairPartsActivity);
        tap(add, R.id.tv_right);
        // The add-parts screen's right button opens a picker whose 临时配件 entry opens the temporary
        // part form.
        pick("临时配件");
        Activity tmp = next(add);
        assertTrue(tmp instanceof EditFixPartsProvisionalActivity);
        tap(tmp, R.id.tv_nav_right);
        waitForMsg("请输入配件名称");
        tap(tmp, R.id.cl_project_unit);
        pick("套");
        type(tmp, R.id.et_project_num, "LS01");
        type(tmp, R.id.et_project_name, "雨刮片");
        save(tmp);
        waitForMsg("请输入配件单价");
        // 25.555 × 2 rounds to 51.11, yet 51.10 is shown below, so the amount is cut to two
        // decimals rather than rounded.
        type(tmp, R.id.et_parts_price, "25.555");
        save(tmp);
        waitForMsg("请输入配件数量");
        type(tmp, R.id.et_parts_num, "2");
        assertEquals("51.10", text(tmp, R.id.tv_parts_amt));
        save(tmp);
        returnResult(tmp, add);
        // The temporary part's result reaches the add screen, whose red_project then reads 1.
        assertEquals("1", text(add, R.id.red_project));
    }

    /** The add-car button asks the server while it is locked: 1 (no repair items) until the shop has items and employees. */
    @Test
    public void addCarButtonUnlocksOnceTheShopHasRepairItemsAndEmployees() {
        token = newShop();
        // A worker employee exists but no repair item does, so the first click is refused with the
        // no-items popup and the flag stays false.
        call("POST", "app/staff/addStaff", token, "{\"personName\":\"李师傅\",\"mobileNo\":\"" + mobile() + "\",\"isWorkerUser\":\"1\"}");
        MainActivity main = main();
        ViewGroup button = main.findViewById(R.id.aeb_join_car);
        // The main button is the group's last child.
        View mainButton = button.getChildAt(button.getChildCount() - 1);
        mainButton.performClick();
        waitUntil(() -> popup() != null && shows(popup(), "还未设置维修项目哦,\n请先完成设置吧"));
        assertFalse(SharedPrefsUtils.getBoolean(context(), "canAcceptCarFlag"));

        item("1", "XM01", "保养");
        // Once an item exists, the next click asks the server again and sets canAcceptCarFlag; the
        // click after that shows the group's first child.
        mainButton.performClick();
        waitUntil(() -> SharedPrefsUtils.getBoolean(context(), "canAcceptCarFlag"));
        mainButton.performClick();
        assertEquals(View.VISIBLE, button.getChildAt(0).getVisibility());
    }

    // ---- rules ----

    @Test
    public void catalogueFormsNameTheFirstMissingField() {
        MainActivity main = main();
        Activity fix = drawer(main, R.id.cl_fix);
        tap(fix, R.id.tv_nav_right);
        Activity item = next(fix);
        // Each save reports the first missing field in form order. Items: type, code, name. Parts:
        // category, name, then, once a stock count is typed, storehouse and supplier. Charges:
        // name.
        tap(item, R.id.tv_nav_right);
        waitForMsg("请选择维修项目类型");
        tap(item, R.id.cl_project_style);
        pick("保养");
        tap(item, R.id.tv_nav_right);
        waitForMsg("请输入项目编号");
        type(item, R.id.et_project_num, "XM01");
        save(item);
        waitForMsg("请输入项目名称");

        Activity parts = drawer(main, R.id.cl_parts);
        tap(parts, R.id.tv_nav_right);
        Activity part = next(parts);
        tap(part, R.id.tv_nav_right);
        waitForMsg("请选择配件类别");
        tap(part, R.id.cl_project_style);
        pick("轮胎");
        type(part, R.id.et_project_num, "PJ01");
        tap(part, R.id.tv_nav_right);
        waitForMsg("请输入配件名称");
        type(part, R.id.et_project_name, "轮胎");
        // Typing a stock count is what makes the storehouse required next.
        type(part, R.id.et_stock_num, "4");
        save(part);
        waitForMsg("请选择配件所在库房");
        tap(part, R.id.cl_stock_name);
        pick("二号仓库");
        tap(part, R.id.tv_nav_right);
        waitForMsg("请选择配件供应商");

        Activity other = drawer(main, R.id.cl_other);
        tap(other, R.id.tv_nav_right);
        Activity charge = next(other);
        tap(charge, R.id.tv_nav_right);
        waitForMsg("请输入项目名称");
    }

    @Test
    public void purchaseFormNamesTheFirstMissingField() {
        MainActivity main = main();
        supplier();
        addPart("PJ01", "机油");
        Activity parts = drawer(main, R.id.cl_parts);
        waitUntil(() -> rows(parts) == 1);
        row(list(parts), 0).performClick();
        Activity edit = next(parts);
        tap(edit, R.id.tv_stock_info_laidup);
        Activity buy = next(edit);
        // The purchase form checks store, supplier, price, then quantity.
        tap(buy, R.id.tv_nav_right);
        waitForMsg("请选择配件所在库房");
        tap(buy, R.id.cl_parts_stock);
        pick("二号仓库");
        tap(buy, R.id.tv_nav_right);
        waitForMsg("请选择配件供应商");
        tap(buy, R.id.cl_supplyer);
        pick("华东配件");
        tap(buy, R.id.tv_nav_right);
        waitForMsg("请输入配件的采购价格");
        type(buy, R.id.et_parts_price, "30");
        save(buy);
        waitForMsg("请输入配件的采购数量");
    }

    /** A session ended elsewhere (403) leads back to the log-in screen. */
    @Test
    public void endedSessionLeadsBackToLogin() {
        MainActivity main = main();
        item("1", "XM01", "保养");
        Activity fix = drawer(main, R.id.cl_fix);
        waitUntil(() -> rows(fix) == 1);
        // The session ends on the server while the list is open, so the edit screen's first
        // request gets 403: the token is cleared and the log-in screen opens from the edit screen.
        call("GET", "app/user/quit", token, null);
        row(list(fix), 0).performClick();
        Activity edit = next(fix);
        waitForMsg("登录过期,重新登录");
        assertEquals("", SharedPrefsUtils.getString(context(), "token"));
        assertTrue(next(edit) instanceof LoginActivity);
    }

    /** 500 shows the error view; other refusals show the server's message. */
    @Test
    public void serverErrorShowsErrorViewAndRefusalItsMessage() {
        MainActivity main = main();
        // Given no code, this failure ends in the list's error view with the busy text rather than
        // in a toast.
        call("POST", "stub/fail", null, "{\"path\":\"app/base/part/partList\"}");
        Activity parts = drawer(main, R.id.cl_parts);
        waitUntil(() -> shows(parts, "系统繁忙,请稍后再试"));

        // XM01 already exists, so saving a new item with that code is refused by the server and
        // the form stays open.
        item("1", "XM01", "保养");
        Activity fix = drawer(main, R.id.cl_fix);
        tap(fix, R.id.tv_nav_right);
        Activity edit = next(fix);
        tap(edit, R.id.cl_project_style);
        pick("保养");
        type(edit, R.id.et_project_num, "XM01");
        type(edit, R.id.et_project_name, "小保养");
        tap(edit, R.id.tv_nav_right);
        waitForMsg("项目编号已存在");
        assertFalse(edit.isFinishing());
    }
}
