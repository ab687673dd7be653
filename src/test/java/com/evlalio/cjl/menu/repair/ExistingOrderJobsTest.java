/*
 * Robolectric tests of an existing repair order: opening it from several screens, editing its
 * lines, the damage-point pages, completion with check-out, and settlement. Each test gets a new
 * shop in shop and builds one car and one or more orders through the server API with api and
 * order. It may force a state with status, then drives the screens and reads the stored result
 * back with stored or info. Screens are opened either as a user reaches them, through mainScreen
 * and fromHomeList, or directly with the orderId extra through detail; loaded must succeed before
 * a screen is used. The amounts in the assertions all derive from the fixed lines that order()
 * writes.
 */
package com.evlalio.cjl.menu.repair;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.config.R;
import com.evlalio.cjl.AppTestSupport;
import com.evlalio.cjl.account.ui.LoginActivity;
import com.evlalio.cjl.account.ui.StockPurchaseActivity;
import com.evlalio.cjl.activity.MainActivity;
import com.evlalio.cjl.menu.repair.ui.CarBodyFaultDescActivity;
import com.evlalio.cjl.menu.repair.ui.CarBodyFaultDescDetailActivity;
import com.evlalio.cjl.menu.repair.ui.CloseFeeInfoActivity;
import com.evlalio.cjl.menu.repair.ui.ClosingFeeInfoActivity;
import com.evlalio.cjl.menu.repair.ui.FeeDetailActivity;
import com.evlalio.cjl.menu.repair.ui.RepairOrderDetailActivity;
import com.evlalio.cjl.util.NumberUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3.16–J3.21: an existing repair order opened from the home list, edited, its damage points, completion and settlement. */
@RunWith(RobolectricTestRunner.class)
public class ExistingOrderJobsTest extends AppTestSupport {

    /**
     * Token of the shop made for each test; api sends every request with it.
     */
    private String token;

    /**
     * JUnit runs this before each test on a new instance, so every test starts with its own shop
     * and with carId still null.
     */
    @Before
    public void shop() {
        token = newShop();
    }

    // ---- set-up through the server's API, as the intake screens send it ----

    /** A car and an order with a repair item (80), an other charge (45.5) and a temporary part (20), plus the given part lines. */
    private String carId;

    /** The server's answer to a request whose JSON is written with ' for ". */
    private JsonObject api(String method, String path, String json) {
        // Writing ' for " keeps the JSON bodies below readable inside Java strings. A null body
        // passes through unchanged for GET requests.
        return call(method, path, token, json == null ? null : json.replace('\'', '"'));
    }

    private String order(String parts) {
        // The car is created once per test and its carId reused, so every order in one test
        // belongs to plate 京A12345, the plate that loaded waits for.
        if (carId == null) carId = api("POST", "app/car/createOrUpdateCar", "{'licenseNo':'京A12345','licenseColor':'1',"
                + "'clientName':'张三','clientPhone':'13900000000'}").get("carId").getAsString();
        // Before any part lines, the order totals 80 + 45.5 + 20 = 145.50, the due amount that
        // completion expects by default. Its entry mileage is 1000.
        return api("POST", "app/serviceadvisor/repairmanagement/serviceBaseInfoCreateAndEdit", "{'carId':'" + carId + "',"
                + "'currentMileage':'1000','repairTypeId':'1','repairContent':'异响','contactName':'张三','contactPhone':'13900000000',"
                + "'points':[],'serviceDetailAddOrEdit':{'serviceItems':[{'itemId':1,'itemName':'换机油','manHour':1,'price':80,'amt':80}],"
                + "'serviceOtherCharges':[{'costItemId':1,'costItemName':'洗车','amt':45.5}],'serviceTmpParts':[{'partName':'雨刮',"
                + "'partNo':'','num':'1.0','price':'20.0','amt':'20.0','relatedUserId':'-1','settlementId':'1','settlementName':'客户自结'}],"
                + "'serviceParts':[" + parts + "]}}").getAsJsonObject("data").get("serviceId").getAsString();
    }

    private String order() {
        return order("");
    }

    /**
     * Sets one member of the stored order through the stub endpoint. It is used here for status,
     * with values 2 to 5, and for slipPending.
     */
    private void status(String id, String member, int value) {
        api("POST", "stub/order", "{'serviceId':'" + id + "','" + member + "':" + value + "}");
    }

    /**
     * Reads the order from the same path the detail screen loads, to check what a save stored.
     */
    private JsonObject stored(String id) {
        return api("GET", "app/repair/getRepairServicePayData?serviceId=" + id, null).getAsJsonObject("data");
    }

    /**
     * Reads the completion data (status, settlementData, cashierData and outData) that the
     * completion and settlement tests check.
     */
    private JsonObject info(String id) {
        return api("GET", "app/AppServiceadvisor/repairmanagement/finishServiceToOutInfo?serviceId=" + id, null).getAsJsonObject("data");
    }

    private static String first(JsonObject o, String list, String member) {
        return o.getAsJsonArray(list).get(0).getAsJsonObject().get(member).getAsString();
    }

    // ---- screens ----

    private Activity mainScreen() {
        return (MainActivity) startProgram();
    }

    /** The detail screen as the home list opens it. */
    private RepairOrderDetailActivity fromHomeList(Activity main) {
        // Taps the first row of the home work-order list; with one order made, that is the order
        // under test.
        tap(row(main, R.id.rv_work_order, 0));
        return loaded((RepairOrderDetailActivity) next(main));
    }

    /** The detail screen started with the extra its callers give. */
    private RepairOrderDetailActivity detail(String id) {
        Intent i = new Intent(context(), RepairOrderDetailActivity.class).putExtra("orderId", id);
        return loaded(Robolectric.buildActivity(RepairOrderDetailActivity.class, i).setup().get());
    }

    private static RepairOrderDetailActivity loaded(RepairOrderDetailActivity d) {
        // The screen is ready once the plate from order() shows; every test reads or taps rows
        // only after this.
        waitUntil(() -> text(d, R.id.tv_plate).equals("京A12345"));
        return d;
    }

    /** The text of the view in the shown popup window, or "". */
    private static String popupText(int id) {
        // Returns "" instead of failing while no popup is up, so waitUntil can poll it until one
        // appears.
        return popup() != null && popup().isShowing() ? text(popup(), id) : "";
    }

    // ---- J3.16 ----

    @Test
    public void j316_openFromHomeListEditALineAndSaveOnBack() {
        String id = order();
        RepairOrderDetailActivity d = fromHomeList(mainScreen());
        assertEquals("张三", text(d, R.id.tv_owner_name));
        // The subtitles show count and subtotal: the 80 repair item and the 20 temporary part. The
        // parts list holds only the temporary part, since order() adds no part lines.
        assertEquals("(1项,小记80.00)", text(d, R.id.tv_repair_project_fee));
        assertEquals("(1项,小记20.00)", text(d, R.id.tv_repair_parts_fee));
        // Tapping the item name opens a category dialog; choosing its first row opens a popup
        // where the work hours are set.
        tap(row(d, R.id.rv_repair_project, 0).findViewById(R.id.tv_item_name));
        tap(row(dialog(), R.id.rv_category, 0));
        ((TextView) popup().getContentView().findViewById(R.id.et_work_time)).setText("2");
        // Two hours at 80 gives the 160.00 checked next.
        tap(popup().getContentView().findViewById(R.id.tv_sure));
        assertEquals("(1项,小记160.00)", text(d, R.id.tv_repair_project_fee));

        // A changed order prompts before leaving; confirming saves it and only then finishes the
        // screen.
        d.onBackPressed();
        assertEquals("检测到有修改,返回将\n保存相关信息", popupText(R.id.tv_title));
        tap(popup().getContentView().findViewById(R.id.tv_sure));
        waitForToast("保存成功");
        assertTrue(d.isFinishing());
        JsonObject saved = stored(id);
        // The saved item carries the new amount, the temporary part stays, and no stock part lines
        // appear.
        assertEquals("160.0", first(saved, "serviceItems", "amt"));
        assertEquals("雨刮", first(saved, "serviceTmpParts", "partName"));
        assertEquals(0, saved.getAsJsonArray("serviceParts").size());
    }

    @Test
    public void j316_theSearchTheQueryTabAndTheSevenDayRecordsOpenTheOrderToo() {
        // One order is reached three ways: the home search by owner name, the query tab's repair
        // records by plate, and the records screen. Each must start the detail screen with the
        // same orderId.
        String id = order();
        Activity main = mainScreen();
        tap(main.findViewById(R.id.cl_home_search));
        Activity search = next(main);
        type(search, R.id.et_search_context, "张三");
        tap(search.findViewById(R.id.tv_search));
        tap(row(search, R.id.rv_search_result, 0));
        assertOpens(search, id);

        tap(main.findViewById(R.id.bmwb_query_function));
        ((ViewPager) main.findViewById(R.id.vp_query_result)).setCurrentItem(2);
        type(main, R.id.et_query, "京A12345");
        tap(main.findViewById(R.id.tv_query));
        tap(row(main, R.id.rv_query_repair, 0).findViewById(R.id.root_repair));
        assertOpens(main, id);

        tap(main.findViewById(R.id.cl_pick_car));
        Activity records = next(main);
        // The records list nests a list in each row; the first inner row of the first row is the
        // order.
        tap(row(row(records, R.id.rv_root, 0), R.id.rv_child, 0));
        assertOpens(records, id);
    }

    private static void assertOpens(Activity from, String id) {
        // Checks that the started detail screen loads the order and carries the expected id.
        RepairOrderDetailActivity d = loaded((RepairOrderDetailActivity) awaitNext(from));
        assertEquals(id, d.getIntent().getStringExtra("orderId"));
    }

    @Test
    public void lockedStatusesBlockEditsWithTheirMessagesAndLeftFactoryIsReadOnly() {
        // Messages for status 2, 3 and 4, indexed by st − 2.
        String[] msgs = {"此工单已经在电脑端进行了竣工操作，不能修改工单内容", "此工单已经在电脑端进行了结算操作，不能修改工单内容",
                "此工单已经在电脑端进行了收银操作，不能修改工单内容"};
        for (int st = 2; st <= 4; st++) {
            String id = order();
            status(id, "status", st);
            RepairOrderDetailActivity d = detail(id);
            tap(row(d, R.id.rv_repair_project, 0).findViewById(R.id.tv_item_name));
            assertEquals(msgs[st - 2], text(dialog(), R.id.tv_operation_tips));
            // Clearing the shown dialogs makes the next dialog() call read the one this tap opens,
            // not the one before.
            ShadowDialog.reset();
            // The second row of the other-charges list is blocked with the same message.
            tap(row(d, R.id.rv_repair_other_fee, 1).findViewById(R.id.tv_add_item_name));
            assertEquals(msgs[st - 2], text(dialog(), R.id.tv_operation_tips));
            ShadowDialog.reset();
        }
        String id = order();
        // Status 5 is the state the check-out tests reach. Here the save button and the repair
        // items' add row are hidden, and a tap opens no dialog at all.
        status(id, "status", 5);
        RepairOrderDetailActivity d = detail(id);
        assertEquals(View.GONE, d.findViewById(R.id.tv_nav_right).getVisibility());
        assertEquals(View.GONE, ((ViewGroup) row(d, R.id.rv_repair_project, 1)).getChildAt(0).getVisibility());
        tap(row(d, R.id.rv_repair_project, 0).findViewById(R.id.tv_item_name));
        assertNull(ShadowDialog.getLatestDialog());
        d.onBackPressed();
        assertTrue("nothing changed, so back leaves at once", d.isFinishing());
    }

    @Test
    public void discardingTheUnsavedChangesOnTheBackArrowKeepsTheStoredOrder() {
        String id = order();
        RepairOrderDetailActivity d = detail(id);
        // Raising the temporary part's count marks the order changed without saving it.
        tap(row(d, R.id.rv_repair_parts, 0).findViewById(R.id.iv_count_add));
        tap(d.findViewById(R.id.iv_nav_left));
        assertEquals("检测到有修改,返回将\n保存相关信息", popupText(R.id.tv_title));
        // Cancel leaves without saving, so the stored count is still the 1.0 that order() set.
        tap(popup().getContentView().findViewById(R.id.tv_cancel));
        assertTrue(d.isFinishing());
        assertEquals("1.0", first(stored(id), "serviceTmpParts", "num"));
    }

    @Test
    public void stockShortOnSaveOffersTheStockPurchase() {
        // One part with a stock of 1 in store 1. Its partinfoId is taken from the shop's part
        // list, where it is the only part this test adds.
        api("POST", "app/base/part/addPart", "{'partName':'机油滤芯','unit':'个','inPrice':'20','outPrice':'30','storeId':'1','inNum':'1'}");
        String partId = first(api("GET", "app/base/part/partList?page=1&size=10&searchValue=", null), "data", "partinfoId");
        // The order holds 1 of it, so raising the count to 2 exceeds the stock when saving.
        String id = order("{'partinfoId':'" + partId + "','storeId':1,'num':1,'price':30,'amt':30}");
        RepairOrderDetailActivity d = detail(id);
        tap(row(d, R.id.rv_repair_parts, 0).findViewById(R.id.iv_count_add));
        tap(d.findViewById(R.id.tv_nav_right));
        assertEquals("机油滤芯配件在主仓库库存不足，是否现在进行入库操作？", text(dialog(), R.id.tv_operation_tips));
        // Confirming starts the stock purchase for that part and store. The refused save leaves
        // the stored count at 1.
        tap(dialog().findViewById(R.id.tv_confirm));
        Intent purchase = shadowOf(d).getNextStartedActivity();
        assertEquals(StockPurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals(partId, purchase.getStringExtra("partinfoId"));
        assertEquals("1", purchase.getStringExtra("storeValue"));
        assertEquals("1", first(stored(id), "serviceParts", "num"));
        pause();
        // With the count back at 1, the save goes through and the screen starts another activity.
        tap(row(d, R.id.rv_repair_parts, 0).findViewById(R.id.iv_count_reduce));
        tap(d.findViewById(R.id.tv_nav_right));
        waitUntil(() -> shadowOf(d).peekNextStartedActivity() != null);
        // After the earlier refused save, the temporary part is still stored.
        assertEquals("the refused save kept the temporary part for this one", "雨刮", first(stored(id), "serviceTmpParts", "partName"));
    }

    @Test
    public void loadRefusalsShowTheirMessagesAndAnExpiredTokenLeadsToLogin() {
        String id = order();
        // The first open fails on the server, and the second asks for an order id that does not
        // exist. The third gets 403, which must lead to LoginActivity.
        api("POST", "stub/fail", "{'path':'app/repair/getRepairServicePayData'}");
        Intent i = new Intent(context(), RepairOrderDetailActivity.class).putExtra("orderId", id);
        Robolectric.buildActivity(RepairOrderDetailActivity.class, i).setup();
        waitForToast("系统繁忙,请稍后再试");

        Robolectric.buildActivity(RepairOrderDetailActivity.class, new Intent(i).putExtra("orderId", "999999")).setup();
        waitForToast("工单不存在");

        api("POST", "stub/fail", "{'path':'app/repair/getRepairServicePayData','code':403}");
        RepairOrderDetailActivity d = Robolectric.buildActivity(RepairOrderDetailActivity.class, i).setup().get();
        waitUntil(() -> shadowOf(d).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- J3.17, J3.18 ----

    /** The damage-point page as the platform reports it loaded (its script does not run here). */
    private static ShadowWebView pageLoaded(Activity page) {
        // The WebView is the first child of the wv_h5 container, not the container itself.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.wv_h5)).getChildAt(0);
        ShadowWebView s = shadowOf(web);
        assertTrue(s.getLastLoadedUrl().endsWith("/app/static/CarPointSelect.html"));
        // Because the page's script does not run, the finished-load callback is called by hand so
        // the activity goes on as after a real load.
        s.getWebViewClient().onPageFinished(web, s.getLastLoadedUrl());
        return s;
    }

    @Test
    public void j317_editDamagePointsOfAnOpenOrder() {
        String id = order();
        RepairOrderDetailActivity d = fromHomeList(mainScreen());
        tap(d.findViewById(R.id.iv_repair_descPic));
        CarBodyFaultDescActivity page = (CarBodyFaultDescActivity) next(d);
        ShadowWebView web = pageLoaded(page);
        ((TextView) page.findViewById(R.id.et_desc)).setText("左前门划痕");
        tap(page.findViewById(R.id.tv_nav_right));
        // Saving asks the page for its points. The test answers the evaluation callback with one
        // point, which the activity stores together with the typed description.
        assertEquals("javascript:saveDotData()", web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("[{\"x\":0.25,\"y\":0.5}]");
        waitForToast("保存成功");
        assertTrue(page.isFinishing());
        JsonObject base = stored(id).getAsJsonObject("base");
        assertEquals("左前门划痕", base.get("carFailureRemark").getAsString());
        assertEquals("0.25", first(base, "points", "x"));

        // Returning RESULT_OK to the detail screen makes its picture button show icon_car_fault.
        shadowOf(d).receiveResult(page.getIntent(), Activity.RESULT_OK, null);
        waitUntil(() -> shadowOf(((ImageView) d.findViewById(R.id.iv_repair_descPic)).getDrawable()).getCreatedFromResId() == R.drawable.icon_car_fault);
    }

    @Test
    public void j318_lockedOrderShowsItsDamagePointsReadOnly() {
        String id = order();
        // Damage points are stored through the API before the order is locked with status 2, so
        // the detail screen opens the read-only page instead of the editor.
        api("POST", "app/serviceadvisor/repairmanagement/saveCarPointInfo", "{'serviceId':'" + id + "','points':[{'x':0.1,'y':0.2}],"
                + "'carFailureRemark':'后保险杠凹陷'}");
        status(id, "status", 2);
        RepairOrderDetailActivity d = fromHomeList(mainScreen());
        tap(d.findViewById(R.id.iv_repair_descPic));
        Activity page = (CarBodyFaultDescDetailActivity) next(d);
        assertEquals("后保险杠凹陷", text(page, R.id.tv_fault_desc));
        ShadowWebView web = pageLoaded(page);
        // On load, the read-only page is handed the stored points and a trailing 1.
        assertEquals("javascript:getDotData([{\"x\":0.1,\"y\":0.2}],1)", web.getLastEvaluatedJavascript());
    }

    // ---- J3.19, J3.20 ----

    private CloseFeeInfoActivity completion(RepairOrderDetailActivity d) {
        // 145.50 is the order's 80 + 45.5 + 20, with no discount.
        return completion(d, "145.50");
    }

    private CloseFeeInfoActivity completion(RepairOrderDetailActivity d, String due) {
        // The detail screen's save button leads to completion. The wait on tv_total_fee makes sure
        // the amount has loaded before any field is touched.
        tap(d.findViewById(R.id.tv_nav_right));
        CloseFeeInfoActivity c = (CloseFeeInfoActivity) awaitNext(d);
        waitUntil(() -> text(c, R.id.tv_total_fee).equals(due));
        return c;
    }

    /** Types the exit mileage, takes the picker's time and confirms; the order is then checked out. */
    private static void checkOut(CloseFeeInfoActivity c, String miles) {
        // The exit mileage must not be below the entry mileage of 1000 set in order(). Both
        // mileage and exit time are needed before confirming.
        type(c, R.id.milesSelect, miles);
        tap(c.findViewById(R.id.date_select));
        tap(c.findViewById(R.id.tv_sure));
        tap(c.findViewById(R.id.bt_sure));
        waitForToast("完工成功");
    }

    @Test
    public void j319_completeAndCheckOutThenTheListShowsItDone() {
        String id = order();
        Activity main = mainScreen();
        RepairOrderDetailActivity d = fromHomeList(main);
        // One more temporary part at 20 raises the due to 165.50. Completion first saves this
        // edit, as the stored count of 2.0 shows.
        tap(row(d, R.id.rv_repair_parts, 0).findViewById(R.id.iv_count_add));
        CloseFeeInfoActivity c = completion(d, "165.50");
        assertEquals("the unsaved edit is saved first", "2.0", first(stored(id), "serviceTmpParts", "num"));
        tap(c.findViewById(R.id.payTypeSelect));
        waitUntil(() -> popupText(R.id.tv_title_name).equals("请选择支付类型"));
        // Row 1 of each picker is chosen: the payment type stored as 微信 and the invoice type
        // stored as 普通发票.
        tap(row(popup(), R.id.rv_type_content, 1));
        tap(c.findViewById(R.id.payTicketTypeSelect));
        waitUntil(() -> popupText(R.id.tv_title_name).equals("请选择发票类型"));
        tap(row(popup(), R.id.rv_type_content, 1));
        type(c, R.id.ticketNumSelect, "FP001");
        // A discount of 5 gives 165.50 − 5 = 160.50. Rounding option 1 then drops the units to
        // 160.00, which is stored as paid, with the 5 stored as the labour discount.
        type(c, R.id.timereduce, "5");
        assertEquals("160.50", text(c, R.id.tv_total_fee));
        tap(c.findViewById(R.id.clearZero));
        tap(row(popup(), R.id.rv_type_content, 1));
        assertEquals("160.00", text(c, R.id.tv_total_fee));
        checkOut(c, "1500");
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());

        JsonObject info = info(id), settled = info.getAsJsonObject("settlementData"), cashier = info.getAsJsonObject("cashierData");
        assertEquals(5, info.get("status").getAsInt());
        assertEquals("the rounded amount is paid", 160, settled.get("factSumAmt").getAsDouble(), 0.001);
        assertEquals(5, settled.get("LaborHoursPrivileges").getAsDouble(), 0.001);
        assertEquals("微信", first(cashier, "serviceCashs", "typeText"));
        assertEquals(160, Double.parseDouble(first(cashier, "serviceCashs", "typemoney")), 0.001);
        assertEquals("普通发票", cashier.get("serviceTicketTypeName").getAsString());
        assertEquals("1500", info.getAsJsonObject("outData").get("factoryMileage").getAsString());

        // Delivering the result back hides the detail screen's save button, and the home list row
        // turns to the done state.
        shadowOf(d).receiveResult(c.getIntent(), Activity.RESULT_OK, null);
        waitUntil(() -> d.findViewById(R.id.tv_nav_right).getVisibility() == View.GONE);
        waitUntil(() -> "已完工".equals(text(row(main, R.id.rv_work_order, 0), R.id.tv_order_state)));
    }

    @Test
    public void j319_aDiscountTypedAfterRoundingIsWhatIsPaid() {
        String id = order();
        CloseFeeInfoActivity c = completion(detail(id));
        tap(c.findViewById(R.id.payTypeSelect));
        waitUntil(() -> popupText(R.id.tv_title_name).equals("请选择支付类型"));
        // Here rounding comes first: option 1 takes 145.50 to 140.00. A discount of 15 typed
        // afterwards replaces the rounding, giving 145.50 − 15 = 130.50, which is what is stored.
        tap(row(popup(), R.id.rv_type_content, 0));
        tap(c.findViewById(R.id.clearZero));
        tap(row(popup(), R.id.rv_type_content, 1));
        assertEquals("140.00", text(c, R.id.tv_total_fee));
        type(c, R.id.timereduce, "15");
        assertEquals("130.50", text(c, R.id.tv_total_fee));
        checkOut(c, "1500");
        JsonObject info = info(id);
        assertEquals(130.5, info.getAsJsonObject("settlementData").get("factSumAmt").getAsDouble(), 0.001);
        assertEquals(130.5, Double.parseDouble(first(info.getAsJsonObject("cashierData"), "serviceCashs", "typemoney")), 0.001);
    }

    @Test
    public void completionRulesAndRefusals() {
        String id = order();
        RepairOrderDetailActivity d = detail(id);
        CloseFeeInfoActivity c = completion(d);
        // The checks run in order: payment type, then exit time, then exit mileage, then exit
        // mileage against entry mileage.
        tap(c.findViewById(R.id.bt_sure));
        assertEquals("请选择支付类型", toast());
        type(c, R.id.milesSelect, "1500");
        tap(c.findViewById(R.id.payTypeSelect));
        waitUntil(() -> popup() != null && popup().isShowing());
        tap(row(popup(), R.id.rv_type_content, 0));
        tap(c.findViewById(R.id.bt_sure));
        assertEquals("请输入出厂时间", toast());
        // A discount of 200 exceeds the 145.50 due, so it is refused with a toast and the total
        // shows 0.00. Clearing the field restores 145.50.
        type(c, R.id.materials, "200");
        assertEquals("优惠金额不能大于应结金额!", toast());
        assertEquals("0.00", text(c, R.id.tv_total_fee));
        type(c, R.id.materials, "");
        assertEquals("145.50", text(c, R.id.tv_total_fee));
        // Rounding option 0 drops the tens as well: 145.50 becomes 100.00.
        tap(c.findViewById(R.id.clearZero));
        tap(row(popup(), R.id.rv_type_content, 0));
        assertEquals("十位抹零", "100.00", text(c, R.id.tv_total_fee));

        tap(c.findViewById(R.id.date_select));
        tap(c.findViewById(R.id.tv_sure));
        type(c, R.id.milesSelect, "");
        tap(c.findViewById(R.id.bt_sure));
        assertEquals("请输入出厂里程", toast());
        // 900 is below the entry mileage of 1000. The refusal comes as a toast, and the screen
        // stays open.
        type(c, R.id.milesSelect, "900");
        tap(c.findViewById(R.id.date_select));
        tap(c.findViewById(R.id.tv_sure));
        tap(c.findViewById(R.id.bt_sure));
        waitForToast("出厂里程不能小于进厂里程");
        assertFalse(c.isFinishing());

        String pending = order();
        // An order with a pending parts slip cannot be settled: the save button shows a popup and
        // starts nothing.
        status(pending, "slipPending", 1);
        RepairOrderDetailActivity p = detail(pending);
        tap(p.findViewById(R.id.tv_nav_right));
        waitUntil(() -> "该条维修记录存在领（退）\n料单未审核,不能结算!".equals(popupText(R.id.tv_title)));
        assertNull(shadowOf(p).getNextStartedActivity());
    }

    @Test
    public void aCashieredOrderKeepsItsPaymentAndTakesOnlyTheExit() {
        String id = order();
        // Recording a cash payment of the full 145.50 beforehand makes completion show that
        // payment fixed. Payment type and discount are disabled, and only the exit data are taken.
        api("POST", "app/serviceadvisor/repairmanagement/service_cash_detail", "{'serviceId':'" + id + "','serviceCashs':"
                + "[{'typeid':'1','typekey':'cash','typemoney':'145.50'}],'serviceTicketTypeId':'1'}");
        CloseFeeInfoActivity c = completion(detail(id));
        assertEquals("现金", text(c, R.id.payTypeSelect));
        assertFalse(c.findViewById(R.id.payTypeSelect).isEnabled());
        assertFalse(c.findViewById(R.id.timereduce).isEnabled());
        assertEquals(View.VISIBLE, c.findViewById(R.id.tv_putMoney).getVisibility());
        checkOut(c, "1200");
        assertEquals(5, info(id).get("status").getAsInt());
        assertEquals("1200", info(id).getAsJsonObject("outData").get("factoryMileage").getAsString());
    }

    @Test
    public void j320_feeBreakdownFromTheCompletionScreen() {
        order();
        CloseFeeInfoActivity c = completion(fromHomeList(mainScreen()));
        // The completion screen's right button opens the fee breakdown, which lists the same lines
        // and subtotals as the order.
        tap(c.findViewById(R.id.tv_nav_right));
        Activity fees = (FeeDetailActivity) next(c);
        View item = row(fees, R.id.rv_repair_project, 0);
        assertEquals("换机油", text(item, R.id.tv_item_name));
        assertEquals("80.00", text(item, R.id.tv_total_fee));
        assertEquals("雨刮", text(row(fees, R.id.rv_repair_parts, 0), R.id.tv_item_name));
        assertEquals("(1项,小记20.00)", text(fees, R.id.tv_repair_parts_fee));
        assertEquals("(1项,小记45.50)", text(fees, R.id.tv_repair_other_fee));
    }

    // ---- J3.21 ----

    @Test
    public void j321_settlementScreenFromItsManifestEntry() {
        String id = order();
        // The billing call gives the amount due, which is passed as text in the orderMoney extra
        // along with the orderId.
        double money = api("POST", "app/serviceadvisor/repairmanagement/repairBilling", "{'serviceId':'" + id + "'}")
                .getAsJsonObject("data").get("shouldPayMoney").getAsDouble();
        Intent i = new Intent(context(), ClosingFeeInfoActivity.class).putExtra("orderId", id)
                .putExtra("orderMoney", NumberUtils.doubleToString(money));
        ClosingFeeInfoActivity s = Robolectric.buildActivity(ClosingFeeInfoActivity.class, i).setup().get();
        assertEquals("145.50", text(s, R.id.tv_total_fee));
        tap(s.findViewById(R.id.bt_sure));
        assertEquals("请选择支付类型", toast());
        // Row 2 of the settlement types is stored as 支付宝, and row 2 of the invoice picker shows as
        // 增值税专用发票.
        tap(row(s, R.id.rv_closing_type, 2).findViewById(R.id.tv_type_name));
        tap(s.findViewById(R.id.cl_invoice_type_root));
        waitUntil(() -> popupText(R.id.tv_title_name).equals("请选择发票类型"));
        tap(row(popup(), R.id.rv_type_content, 2));
        assertEquals("增值税专用发票", text(s, R.id.tv_invoice_type));
        type(s, R.id.et_bill_no, "ZP9");
        tap(s.findViewById(R.id.bt_sure));
        waitForToast("结算成功");
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        JsonObject info = info(id);
        // Settlement leaves status 4, one short of the 5 that checking out sets.
        assertEquals(4, info.get("status").getAsInt());
        assertEquals("支付宝", first(info.getAsJsonObject("cashierData"), "serviceCashs", "typeText"));
        assertEquals("ZP9", info.getAsJsonObject("cashierData").get("serviceTicketNo").getAsString());
    }
}
