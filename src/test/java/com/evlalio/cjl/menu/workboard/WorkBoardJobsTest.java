/*
 * Robolectric tests that seed a fresh shop through the server's API and then drive the work-board
 * tab of the main screen and each list it opens: intakes, exits, dispatched items, appointments
 * and complaints. Each test first stores a new shop token in the static token field, and every
 * seeding helper sends it through post, so seeding can only run after that assignment. Cars feed
 * orders and orders feed settlements. The screens are then read back through rows, text and lastY,
 * with waitUntil polling until the asynchronous loads have landed. Some tests make a chosen
 * endpoint fail through the stub/fail path to reach error branches.
 */
package com.evlalio.cjl.menu.workboard;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.config.R;
import com.contrarywind.view.WheelView;
import com.evlalio.cjl.AppTestSupport;
import com.evlalio.cjl.account.b.EmptyHolder;
import com.evlalio.cjl.account.ui.LoginActivity;
import com.evlalio.cjl.activity.MainActivity;
import com.evlalio.cjl.menu.repair.ui.RepairOrderDetailActivity;
import com.evlalio.cjl.menu.workboard.ui.AppointActivity;
import com.evlalio.cjl.menu.workboard.ui.ComplainActivity;
import com.evlalio.cjl.menu.workboard.ui.ComplainDetailActivity;
import com.evlalio.cjl.menu.workboard.ui.RepairAppointmentActivity;
import com.evlalio.cjl.menu.workboard.ui.RepairAppointmentDetailActivity;
import com.evlalio.cjl.menu.workboard.ui.SendOrderActivity;
import com.evlalio.cjl.menu.workboard.ui.SevenDayRepairInfoActivity;
import com.evlalio.cjl.menu.workboard.ui.SevenDayRepairPayInfoActivity;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 14: the work board (J4.1) and its lists: intakes, exits, dispatched items, appointments, complaints (J4.2-J4.7). */
@RunWith(RobolectricTestRunner.class)
public class WorkBoardJobsTest extends AppTestSupport {

    /**
     * Milliseconds in a day, 86,400,000. The long literal keeps sums such as today() - 8 * DAY in
     * long arithmetic.
     */
    static final long DAY = 24L * 3600 * 1000;
    /**
     * Shop session shared by all seeding helpers. Being static, it keeps its value between tests
     * until the next newShop() assignment.
     */
    public static String token;

    // ---- set-up through the server's API ----

    public static JsonObject post(String path, String json) {
        JsonObject r = call("POST", path, token, json);
        // Any answer whose code is not 0 fails the test, and the whole response is used as the
        // failure message.
        assertEquals(r.toString(), 0, r.get("code").getAsInt());
        return r;
    }

    /**
     * Arguments are spliced into the JSON text as they are, so they must hold no quote or
     * backslash. Returns the carId the server assigns.
     */
    public static int car(String plate, String client, String phone) {
        return post("app/car/createOrUpdateCar", "{\"licenseNo\":\"" + plate + "\",\"licenseColor\":\"1\",\"brandName\":\"大众\","
                + "\"clientName\":\"" + client + "\",\"clientPhone\":\"" + phone + "\"}").get("carId").getAsInt();
    }

    /** An order taken in at the given time with one item of the given price, dispatched to the user when asked. */
    public static int order(int carId, long rptTime, double price, boolean dispatch) {
        // With dispatch, the single item gets a workerId equal to the userId stored in shared
        // preferences. Otherwise the fragment is empty and the item carries no worker.
        String worker = dispatch ? ",\"workerId\":\"" + SharedPrefsUtils.getString(context(), "userId") + "\"" : "";
        // rptTime is sent as a bare JSON number in epoch milliseconds. The result is
        // data.serviceId, which the list tests later expect as the orderId extra.
        return post("app/serviceadvisor/repairmanagement/serviceBaseInfoCreateAndEdit", "{\"carId\":\"" + carId + "\","
                + "\"currentMileage\":\"100\",\"repairTypeId\":\"1\",\"rptTime\":" + rptTime + ",\"serviceDetailAddOrEdit\":{"
                + "\"serviceItems\":[{\"itemId\":1,\"itemName\":\"换机油\",\"price\":" + price + ",\"manHour\":1" + worker + "}]}}")
                .getAsJsonObject("data").get("serviceId").getAsInt();
    }

    static void settle(int serviceId) {
        // One cashier entry with typeid 1 (the exit list test expects this to show as 现金) and an
        // exit mileage of 200, above the 100 set at intake.
        post("app/AppServiceadvisor/repairmanagement/finishServiceToOut", "{\"serviceId\":\"" + serviceId + "\","
                + "\"cashierData\":{\"serviceCashs\":[{\"typeid\":\"1\"}]},\"outData\":{\"factoryMileage\":\"200\"}}");
    }

    static void appointment(String person, String phone, String plate) {
        // The plate may be empty, as in the first board test. The remark 异响 is what the
        // appointment rows and detail are expected to show.
        post("stub/appointment", "{\"personName\":\"" + person + "\",\"phone\":\"" + phone + "\",\"licenseNo\":\"" + plate + "\","
                + "\"brand\":\"大众\",\"repairTypeName\":\"保养\",\"remark\":\"异响\",\"address\":\"长安街1号\",\"company\":\"某公司\","
                + "\"department\":\"车队\"}");
    }

    static int complaint(String title, String answer) {
        // Picture URLs point at the local test server's port, so the detail screen loads them
        // without leaving the test.
        String img = "http://127.0.0.1:" + SERVER.getPort() + "/app/static/img/00000";
        // An empty answer leaves out the three pictures and the answer fields, giving an
        // unanswered complaint. Any other answer adds pic1 to pic3, the answer and answerName 店长.
        String pics = answer.isEmpty() ? "" : ",\"pic1\":\"" + img + "1.png\",\"pic2\":\"" + img + "2.png\",\"pic3\":\"" + img + "3.png\",\"answer\":\"" + answer
                + "\",\"answerName\":\"店长\"";
        return post("stub/complaint", "{\"title\":\"" + title + "\",\"content\":\"等太久\",\"ownerName\":\"王五\",\"ownerMobile\":\"13900000000\","
                + "\"complaintCategory\":\"服务\",\"complaintRequest\":\"道歉\"" + pics + "}").getAsJsonObject("data").get("complaintId").getAsInt();
    }

    // ---- the program's screens ----

    /** The program's start with a stored session: the main screen, once the board's charts have come. */
    public static Activity main() {
        // A stored session must lead straight to MainActivity rather than to login.
        Activity main = startProgram();
        assertTrue(main instanceof MainActivity);
        // Both chart headers get their date-range text only after their data has loaded, so
        // waiting on these two texts means both charts are filled.
        waitUntil(() -> text(main, R.id.date).length() > 0 && text(main, R.id.date_turnover).length() > 0);
        return main;
    }

    /** The work-board tab of the main screen. */
    static Activity board() {
        Activity main = main();
        // Switches the bottom navigation to the work-board tab. The board views are found on the
        // same activity afterwards.
        tap(main, R.id.bmwb_work_board);
        return main;
    }

    /** The rows a list shows once laid out (the load-more row excluded). */
    public static List<View> rows(RecyclerView rv) {
        // An adapter is set only once the list's first load arrives, so laying out earlier would
        // find no children.
        waitUntil(() -> rv.getAdapter() != null);
        // An exact 1080 by 20000 pixel box is tall enough that every row is laid out at once and
        // counted by getChildCount. This also works for nested child lists.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<View> r = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only view type 0 is kept, which drops the load-more footer. For example, a page of
            // 10 records plus its footer gives 10.
            if (rv.getChildViewHolder(rv.getChildAt(i)).getItemViewType() == 0) r.add(rv.getChildAt(i));
        }
        return r;
    }

    static void confirm(String question) {
        // Checks the dialog's question, then clicks the view with id exit. The tests below expect
        // this click to carry out the action.
        assertEquals(question, text(dialog(), R.id.tvContent));
        dialog().findViewById(R.id.exit).performClick();
    }

    static String day(long t) {
        // Formats in the default time zone, the same one Calendar uses in today().
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    static long today() {
        Calendar c = Calendar.getInstance();
        // Noon is chosen so that whole-day offsets and small minute offsets stay on the intended
        // calendar day. For example, today() - 3 * DAY - 11 * 60000 is 11:49 three days back.
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        return c.getTimeInMillis();
    }

    static float lastY(LineChart c) {
        // Point 6 is the seventh and last of a seven-day series whose range runs from six days ago
        // to today (see the date assertion below), so it holds today's value.
        return ((com.github.mikephil.charting.data.LineDataSet) c.getData().getDataSetByIndex(0)).getValues().get(6).getY();
    }

    // ---- J4.1 ----

    @Test
    public void boardShowsBannerBadgesAndChartsAndItsTilesOpenTheirScreens() {
        token = newShop();
        int carId = car("京A10001", "张三", "13800000001");
        // One dispatched, unsettled order of 80 and one settled, undispatched order of 150, both
        // taken in today. Together with one appointment and one unanswered complaint, each badge
        // should read 1.
        order(carId, System.currentTimeMillis(), 80, true);
        settle(order(carId, System.currentTimeMillis(), 150, false));
        appointment("李四", "13800000002", "");
        complaint("服务差", "");
        Activity main = board();

        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.bn_workboard)).getChildAt(0);
        waitUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        waitUntil(() -> "1".equals(text(main, R.id.red_workjob)));
        assertEquals("1", text(main, R.id.red_order));
        assertEquals("1", text(main, R.id.red_complain));
        assertEquals(day(System.currentTimeMillis() - 6 * DAY) + " 至 " + day(System.currentTimeMillis()), text(main, R.id.date));
        // Both orders count as intakes today, so the intake chart reads 2. Only the settled one
        // counts as turnover, so that chart reads 150.
        assertEquals(2f, lastY(main.findViewById(R.id.lineChart)), 0);
        assertEquals(150f, lastY(main.findViewById(R.id.lineChart_turnover)), 0);

        // Each tile is tapped through open, which is expected to start the named screen.
        open(main, R.id.cl_pick_car, SevenDayRepairInfoActivity.class);
        open(main, R.id.cl_turnover, SevenDayRepairPayInfoActivity.class);
        open(main, R.id.tvSendOrder, SendOrderActivity.class);
        open(main, R.id.tvApponit, RepairAppointmentActivity.class);
        open(main, R.id.tvComplain, ComplainActivity.class);
    }

    @Test
    public void boardReloadsOnPullAndChartsOnTheRefreshEvent() {
        token = newShop();
        int carId = car("京A10002", "张三", "13800000001");
        Activity main = board();
        // A new shop has no dispatched item, so the badge is not visible and today's intake point
        // is 0.
        assertTrue(main.findViewById(R.id.red_workjob).getVisibility() != View.VISIBLE);
        assertEquals(0f, lastY(main.findViewById(R.id.lineChart)), 0);

        // Added after the board has loaded, so only the pull-to-refresh below can bring it in.
        order(carId, System.currentTimeMillis(), 80, true);
        ((TwinklingRefreshLayout) main.findViewById(R.id.refresh)).startRefresh();
        idle(800);
        waitUntil(() -> lastY(main.findViewById(R.id.lineChart)) == 1f && "1".equals(text(main, R.id.red_workjob)));

        settle(order(carId, System.currentTimeMillis(), 60, false));
        // Posting an EmptyHolder on the default EventBus makes the board reload its charts:
        // intakes reach 2 and turnover reaches 60 without a pull.
        EventBus.getDefault().post(new EmptyHolder());
        waitUntil(() -> lastY(main.findViewById(R.id.lineChart)) == 2f && lastY(main.findViewById(R.id.lineChart_turnover)) == 60f);
    }

    // ---- J4.2, J4.3 ----

    @Test
    public void intakesGroupByDayFilterByDateAndOpenTheirOrder() {
        token = newShop();
        int a = order(car("京A20001", "张三", "13800000001"), today(), 80, false);
        order(car("京A20002", "李四", "13800000002"), today() - 5 * DAY, 80, false);
        // Eight days back lies outside the seven-day window (six days back through today), so only
        // two day groups are expected.
        order(car("京A20003", "王五", "13800000003"), today() - 8 * DAY, 80, false);
        Activity list = open(board(), R.id.cl_pick_car, SevenDayRepairInfoActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_root);
        waitUntil(() -> rows(rv).size() == 2);
        View first = rows(rv).get(0);
        assertEquals(day(today()), text(first, R.id.tv_time));
        assertEquals("接车量：1", text(first, R.id.tv_num));
        View record = rows(first.findViewById(R.id.rv_child)).get(0);
        assertEquals("京A20001", text(record, R.id.tv_plate));
        assertEquals("张三", text(record, R.id.tv_name));
        // The order was never settled, so its record shows 未完工.
        assertEquals("未完工", text(record, R.id.tv_time_class));
        assertEquals(day(today() - 5 * DAY), text(rows(rv).get(1), R.id.tv_time));

        record.performClick();
        Activity order = next(list);
        assertEquals(RepairOrderDetailActivity.class, order.getClass());
        // The detail screen receives the serviceId as a string extra named orderId.
        assertEquals(a + "", order.getIntent().getStringExtra("orderId"));
        waitUntil(() -> shows(order.getWindow().getDecorView(), "京A20001"));

        tap(list, R.id.tv_nav_right);
        // Choosing a day three days back moves the window to nine through three days back. Today's
        // order drops out, and the groups from five and eight days back remain, newest first.
        pickDate(list, today() - 3 * DAY);
        waitUntil(() -> rows(rv).size() == 2 && text(rows(rv).get(1), R.id.tv_time).equals(day(today() - 8 * DAY)));
        assertEquals(day(today() - 5 * DAY), text(rows(rv).get(0), R.id.tv_time));
    }

    /** Sets the picker's year, month and day wheels and confirms. */
    static void pickDate(Activity a, long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        List<WheelView> wheels = views(a, WheelView.class);
        // The year wheel index is the year minus 2000. Calendar.MONTH is already zero-based and
        // fits the month wheel directly, while the day index is day of month minus one.
        wheels.get(0).setCurrentItem(c.get(Calendar.YEAR) - 2000);
        wheels.get(1).setCurrentItem(c.get(Calendar.MONTH));
        wheels.get(2).setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        tapText(a, "确定");
    }

    @Test
    public void exitsShowDailyTotalsAndOpenTheirOrder() {
        token = newShop();
        int carId = car("京A30001", "张三", "13800000001");
        int a = order(carId, today(), 120, false);
        settle(a);
        // Two settled orders, 120 and 30.5, plus one unsettled 99, which the exit list leaves out.
        // The day total is therefore 120 + 30.5 = 150.50, shown with two decimals.
        settle(order(carId, today(), 30.5, false));
        order(carId, today(), 99, false);
        Activity list = open(board(), R.id.cl_turnover, SevenDayRepairPayInfoActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_root);
        waitUntil(() -> rows(rv).size() == 1);
        View group = rows(rv).get(0);
        assertEquals(day(System.currentTimeMillis()), text(group, R.id.tv_time));
        assertEquals("金额合计：150.50", text(group, R.id.tv_num));
        List<View> records = rows(group.findViewById(R.id.rv_child));
        assertEquals(2, records.size());
        // Index 1 is the first settlement, so the list puts the later settlement first.
        View record = records.get(1);
        assertEquals("京A30001", text(record, R.id.tv_plate));
        assertEquals("实收：120.00", text(record, R.id.tv_payable));
        assertEquals("现金", text(record, R.id.tv_payway));
        record.performClick();
        // Only the next started intent is inspected, so the order screen is never built here.
        assertEquals(a + "", shadowOf(list).getNextStartedActivity().getStringExtra("orderId"));
    }
    // ---- J4.4 ----

    @Test
    public void dispatchedItemsListAndAFinishedOneLeavesIt() {
        token = newShop();
        int carId = car("京A40001", "张三", "13800000001");
        // Two items are dispatched to the current user, on yesterday's and today's orders, so both
        // appear in the list.
        order(carId, today() - DAY, 80, true);
        order(carId, today(), 50, true);
        Activity list = open(board(), R.id.tvSendOrder, SendOrderActivity.class);
        RecyclerView rv = list.findViewById(R.id.list_order);
        waitUntil(() -> rows(rv).size() == 2);
        assertEquals("京A40001", text(rows(rv).get(0), R.id.carID));
        assertEquals("换机油", text(rows(rv).get(0), R.id.tvProject));

        rows(rv).get(0).findViewById(R.id.work_complete).performClick();
        confirm("确认项目已竣工吗？");
        // The list is asked for again 800 ms later, whether or not the server has taken the completion yet.
        waitUntil(() -> call("GET", "app/user/getUserInfo", token, null).getAsJsonObject("data").get("wokerJobCount").getAsInt() == 1);
        idle(800);
        waitUntil(() -> rows(rv).size() == 1);
    }

    @Test
    public void dispatchedItemsLeftBeforeTheirRefreshShowNothingOfIt() {
        token = newShop();
        order(car("京A40002", "张三", "13800000001"), today(), 50, true);
        Activity main = board();
        tap(main, R.id.tvSendOrder);
        // Building the activity from the intent the board started yields a controller, which the
        // test needs in order to pause, stop and destroy the screen itself.
        ActivityController<SendOrderActivity> list = Robolectric.buildActivity(SendOrderActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        waitUntil(() -> rows(list.get().findViewById(R.id.list_order)).size() == 1);
        // From here on, the item list endpoint answers with code 1, a refusal that would normally
        // show a toast.
        call("POST", "stub/fail", null, "{\"path\":\"app/repair/findWorkLookItem\",\"code\":1}");
        ((TwinklingRefreshLayout) list.get().findViewById(R.id.refresh)).startRefresh();
        // Clears earlier toasts so that the later null check covers only what arrives after the
        // screen is gone.
        ShadowToast.reset();
        list.get().finish(); // Back, before the list is asked for again
        list.pause().stop().destroy();
        idle(800);
        long t = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() - t > 1000); // room for the answer
        // No toast means the late refusal was dropped once the screen had been destroyed.
        assertNull(ShadowToast.getLatestToast());
    }

    // ---- J4.5, J4.6 ----

    @Test
    public void appointmentsListDetailAndDialTheCustomer() {
        token = newShop();
        appointment("李四", "13800000002", "京A50001");
        Activity list = open(board(), R.id.tvApponit, RepairAppointmentActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_appoint);
        waitUntil(() -> rows(rv).size() == 1);
        View row = rows(rv).get(0);
        assertEquals("李四", text(row, R.id.tv_name));
        assertEquals("异响", text(row, R.id.tv_context));

        row.findViewById(R.id.tv_phone).performClick();
        // The dial intent is read from the application's shadow because that is where the tapped
        // row's intent is recorded.
        Intent dial = shadowOf((Application) context()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getData().toString());

        row.performClick();
        Activity detail = next(list);
        assertEquals(RepairAppointmentDetailActivity.class, detail.getClass());
        waitUntil(() -> "李四".equals(text(detail, R.id.tv_contacts)));
        assertEquals("13800000002", text(detail, R.id.tv_phone));
        assertEquals("异响", text(detail, R.id.tv_fault_desc));
        // Plate and brand are joined with no separator.
        assertEquals("京A50001大众", text(detail, R.id.tv_car_info));
        assertEquals("车队", text(detail, R.id.tv_department));
        assertEquals("某公司", text(detail, R.id.tv_unit));
    }

    @Test
    public void appointmentIsAcceptedInAppointActivityFromItsManifestEntry() {
        token = newShop();
        appointment("李四", "13800000002", "京A60001");
        board();
        // After the main screen has loaded with the stored session, AppointActivity is built
        // directly from an explicit intent rather than reached through a tile.
        Activity a = Robolectric.buildActivity(AppointActivity.class, new Intent(context(), AppointActivity.class)).setup().get();
        RecyclerView rv = a.findViewById(R.id.list_appoint);
        waitUntil(() -> rows(rv).size() == 1);
        View row = rows(rv).get(0);
        assertEquals("京A60001", text(row, R.id.carID));
        assertEquals("李四(13800000002)", text(row, R.id.personalName));

        row.findViewById(R.id.acceptOrder).performClick();
        confirm("确认接受该车主的预约？");
        waitForToast("接单成功");
        idle(800);
        waitUntil(() -> rows(rv).size() == 1);
        // After the accept, the list still shows one row and the server reports an orderCount of
        // 0.
        assertEquals(0, call("GET", "app/user/getUserInfo", token, null).getAsJsonObject("data").get("orderCount").getAsInt());
    }

    // ---- J4.7 ----

    @Test
    public void complaintsListAndDetailWithAnswerAndPhotos() {
        token = newShop();
        complaint("等待太久", "");
        // Seeded second, so the answered complaint is expected at the top of the list.
        int answered = complaint("服务差", "已致歉");
        Activity list = open(board(), R.id.tvComplain, ComplainActivity.class);
        RecyclerView rv = list.findViewById(R.id.complain_rv);
        waitUntil(() -> rows(rv).size() == 2);
        assertEquals("服务差", text(rows(rv).get(0), R.id.complain_title));
        assertEquals("已处理 >", text(rows(rv).get(0), R.id.complain_detail));
        assertEquals("未处理 >", text(rows(rv).get(1), R.id.complain_detail));
        assertEquals("王五(13900000000)", text(rows(rv).get(0), R.id.complainant));

        rows(rv).get(0).findViewById(R.id.complain_root).performClick();
        Activity detail = next(list);
        assertEquals(ComplainDetailActivity.class, detail.getClass());
        // The detail screen receives the complaintId as an int extra.
        assertEquals(answered, detail.getIntent().getIntExtra("complaintId", 0));
        waitUntil(() -> "已处理".equals(text(detail, R.id.complain_status)));
        assertEquals("服务差", text(detail, R.id.complain_point));
        assertEquals("服务", text(detail, R.id.complain_event_point));
        assertEquals("道歉", text(detail, R.id.litigation_title));
        assertEquals("已致歉", text(detail, R.id.answer_msg));
        assertEquals("店长", text(detail, R.id.answerer));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.answer_root).getVisibility());
        for (int pic : new int[]{R.id.pic1, R.id.pic2, R.id.pic3}) assertEquals(View.VISIBLE, detail.findViewById(pic).getVisibility());

        rows(rv).get(1).findViewById(R.id.complain_root).performClick();
        Activity open = next(list);
        // An unanswered complaint hides the answer block and the pictures once its detail has
        // loaded.
        waitUntil(() -> open.findViewById(R.id.answer_root).getVisibility() == View.GONE);
        assertEquals("未处理", text(open, R.id.complain_status));
        assertEquals(View.GONE, open.findViewById(R.id.pic1).getVisibility());
    }
    // ---- rules and error paths ----

    @Test
    public void intakeListOfAChosenDayPagesByTenOnScrolling() {
        token = newShop();
        int carId = car("京A70001", "张三", "13800000001");
        // Twelve orders three days back, one minute apart, plus one today. The chosen-day list
        // loads them ten at a time: 12 = 10 + 2.
        for (int n = 0; n < 12; n++) order(carId, today() - 3 * DAY - n * 60000, 80, false);
        order(carId, today(), 80, false);
        Activity list = open(board(), R.id.cl_pick_car, SevenDayRepairInfoActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_root);
        waitUntil(() -> rows(rv).size() == 2);
        tap(list, R.id.tv_nav_right);
        pickDate(list, today() - 3 * DAY);
        waitUntil(() -> rows(rv).size() == 1);
        // The group count reflects only the loaded page, so the first page shows 10.
        assertEquals("接车量：10", text(rows(rv).get(0), R.id.tv_num));
        idle(800);
        waitUntil(() -> rows(rv).size() == 2);
        // The second page arrives as its own group for the same day, holding the remaining 2.
        assertEquals("接车量：2", text(rows(rv).get(1), R.id.tv_num));
        idle(800);
        // A third request returns nothing, and the footer switches to its end-of-list view.
        waitUntil(() -> rows(rv).size() == 2 && rv.findViewById(R.id.load_more_load_end_view).isShown());
    }

    @Test
    public void expiredSessionLeadsBackToLogin() {
        token = newShop();
        Activity main = board();
        // A stale token in preferences makes the next request report an expired session.
        SharedPrefsUtils.putString(context(), "token", "stale");
        Activity list = open(main, R.id.tvSendOrder, SendOrderActivity.class);
        waitForToast("登录过期,重新登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // The expired session clears the stored token to an empty string before going to login.
        assertEquals("", SharedPrefsUtils.getString(context(), "token"));

        SharedPrefsUtils.putString(context(), "token", "stale");
        ((TwinklingRefreshLayout) main.findViewById(R.id.refresh)).startRefresh();
        idle(800);
        waitUntil(() -> {
            // getNextStartedActivity removes the intent it returns, so each poll looks at the next
            // started activity in turn.
            Intent i = shadowOf(main).getNextStartedActivity();
            return i != null && LoginActivity.class.getName().equals(i.getComponent().getClassName());
        });
    }

    @Test
    public void serverBusyShowsTheErrorLayoutWithRetryAndRefusalsShowTheirMessage() {
        token = newShop();
        int carId = car("京A80001", "张三", "13800000001");
        order(carId, today(), 80, true);
        Activity main = main();
        // The user-info request now fails, so opening the board shows the error layout with its
        // retry button.
        call("POST", "stub/fail", null, "{\"path\":\"app/user/getUserInfo\"}");
        tap(main, R.id.bmwb_work_board);
        waitUntil(() -> main.findViewById(R.id.tv_refresh_two) != null && main.findViewById(R.id.tv_refresh_two).isShown());
        tap(main, R.id.tv_refresh_two);
        // The retry reloads the board, and the dispatched item's badge must appear and be shown.
        waitUntil(() -> "1".equals(text(main, R.id.red_workjob)) && main.findViewById(R.id.red_workjob).isShown());

        call("POST", "stub/fail", null, "{\"path\":\"app/client/getEnterpriseComplaintList\"}");
        Activity list = open(main, R.id.tvComplain, ComplainActivity.class);
        // A failed complaint list shows the server-busy message on the screen.
        waitUntil(() -> shows(list.getWindow().getDecorView(), "系统繁忙,请稍后再试"));

        Activity again = open(main, R.id.tvSendOrder, SendOrderActivity.class);
        RecyclerView rv = again.findViewById(R.id.list_order);
        waitUntil(() -> rows(rv).size() == 1);
        // The item is completed through the API behind the screen's back, so the row the screen
        // still shows refers to an item that is already finished.
        String item = call("GET", "app/repair/findWorkLookItem?page=1", token, null).getAsJsonArray("data").get(0).getAsJsonObject()
                .get("serviceItemId").getAsString();
        call("GET", "app/repair/serviceItemFinish?serviceItemId=" + item, token, null);
        rows(rv).get(0).findViewById(R.id.work_complete).performClick();
        confirm("确认项目已竣工吗？");
        // Completing that row again is refused, and the server's message is shown as a toast.
        waitForToast("派工项目不存在或已完工");
    }
}
