/*
 * Runs the main screen's jobs under Robolectric against the local test server. These cover the
 * header, tabs, drawer and first-run guide, the paged order list with refresh and its error views,
 * and the state filter. They also cover the search screen, the messages screen and the add-car
 * button's prerequisite check. Data is created through the server's API (shops, cars, orders,
 * staff, repair items, uploads), and failures are injected through stub/fail before the screen
 * acts. The default EventBus is replaced before and after each test, so screens from earlier tests
 * no longer receive posts such as the filter change.
 */
package com.evlalio.cjl.activity;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.config.R;
import com.evlalio.cjl.AppTestSupport;
import com.evlalio.cjl.account.b.StateHolder;
import com.evlalio.cjl.account.ui.EmployeeInfoActivity;
import com.evlalio.cjl.account.ui.FixPartsActivity;
import com.evlalio.cjl.account.ui.FixProjectActivity;
import com.evlalio.cjl.account.ui.LoginActivity;
import com.evlalio.cjl.account.ui.NewsActivity;
import com.evlalio.cjl.account.ui.OtherProjectActivity;
import com.evlalio.cjl.account.ui.UserSettingActivity;
import com.evlalio.cjl.account.ui.WriteEnterpriseDetailActivity;
import com.evlalio.cjl.adapter.RepairOrderAdapter;
import com.evlalio.cjl.menu.repair.ui.RepairOrderDetailActivity;
import com.evlalio.cjl.menu.repair.ui.SearchRepairOrderActivity;
import com.evlalio.cjl.menu.workboard.ui.SystemSetActivity;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: J2.1-J2.5 and J3.1, the main screen with its order list, filter, search, messages and add-car button. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest extends AppTestSupport {

    /**
     * The order list's endpoint for page loads and refreshes; tests stub it to fail with 500 or
     * 403.
     */
    private static final String LIST = "app/repair/searchRepairByNoOrClientName";

    /** A new default EventBus around each test: the screens of other tests stay registered on the old one. */
    @Before
    @After
    public void newEventBus() throws Exception {
        // EventBus keeps its default instance in a private static field. Setting it to null makes
        // the next getDefault() build a new bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The program's start with a stored session: the splash leads to the main screen. */
    private static MainActivity start() {
        return (MainActivity) startProgram();
    }

    /**
     * Starts at class-load time and grows by 60000 ms per order, so each order is reported later
     * than the one before. The list puts the newest first.
     */
    private static long reported = System.currentTimeMillis();

    /** An order for a new car, made through the server's API, reported a minute after the one before; returns its data. */
    private static JsonObject order(String token, String plate, String client) {
        // Each order needs a car first; the carId from that response ties the order to the car.
        String carId = call("POST", "app/car/createOrUpdateCar", token, "{\"licenseNo\":\"" + plate
                + "\",\"licenseColor\":\"2\",\"clientName\":\"" + client + "\"}").get("carId").getAsString();
        // The += runs inside the expression: the first order gets start+60000, the second
        // start+120000, and so on.
        return call("POST", "app/serviceadvisor/repairmanagement/serviceBaseInfoCreateAndEdit", token,
                "{\"carId\":\"" + carId + "\",\"repairTypeId\":\"1\",\"rptTime\":" + (reported += 60000) + "}").getAsJsonObject("data");
    }

    private static void staff(String token, String extra) {
        // extra is spliced in right after the mobile number, so it must be empty or begin with a
        // comma, as in the system-user case.
        call("POST", "app/staff/addStaff", token, "{\"personName\":\"王师傅\",\"mobileNo\":\"" + mobile() + "\"" + extra + "}");
    }

    private static void item(String token) {
        call("POST", "app/base/item/add", token, "{\"itemName\":\"更换机油\",\"manHour\":1,\"manHourPrice\":80}");
    }

    private static void fail(String path, int code) {
        // The code is written unquoted, so the stub receives a JSON number, here 500 or 403.
        call("POST", "stub/fail", null, "{\"path\":\"" + path + "\",\"code\":" + code + "}");
    }

    /** Uploads a picture of one colour (the server draws it) as the multipart "file" that the app's upload screens send. */
    private static void upload(String path, String token, String colour) throws Exception {
        String base = "http://127.0.0.1:" + SERVER.getPort() + "/";
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=xx");
        // The picture is fetched from the server's own static image path and streamed straight
        // into the multipart body.
        try (InputStream in = new URL(base + "app/static/img/" + colour + ".png").openStream(); OutputStream out = c.getOutputStream()) {
            // The boundary xx matches the Content-Type header. The body is the opening boundary,
            // the part headers, a blank line, the bytes, and then the closing boundary with two
            // trailing dashes.
            out.write("--xx\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.png\"\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            out.write("\r\n--xx--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        // Opening the response stream sends the request and waits for the answer; an error status
        // makes HttpURLConnection throw here.
        c.getInputStream().close();
    }

    /** Draws the window a few times while time passes: Robolectric doesn't draw, and the drawer slides on its draws. */
    private static void frames(Activity a) {
        View decor = a.getWindow().getDecorView();
        // The bitmap takes the decor's current size; a zero width or height would make
        // createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Ten rounds of idle(50) followed by a draw give the drawer's slide room to advance.
        for (int i = 0; i < 10; i++) {
            idle(50);
            decor.draw(canvas);
        }
    }

    /** The plates of the orders a list holds (the load-more row left out). */
    private static List<String> plates(RecyclerView rv) {
        RepairOrderAdapter a = (RepairOrderAdapter) rv.getAdapter();
        List<String> r = new ArrayList<>();
        // View type 0 marks an order row; any other type, such as the load-more row, is skipped.
        for (int i = 0; i < a.getItemCount(); i++) if (a.getItemViewType(i) == 0) r.add(a.getItem(i).getLicenseNo());
        return r;
    }

    private static View page(MainActivity main, int i) {
        // Fragment i as the manager lists it. Index 0 holds the home menu and news icons, and in
        // the messages test, index i is taken after tapping tab i.
        return main.getSupportFragmentManager().getFragments().get(i).getView();
    }

    /** A finger dragging the list down from its top and letting go. */
    private static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        // Down at y=10, moves to 120 and then 300, and up at 300: a 290-pixel downward drag. A
        // second of idling follows so the refresh can run.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 120, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 300, 0));
        idle(1000);
    }

    private static int pixel(MainActivity main, int id) {
        Object d = ((ImageView) main.findViewById(id)).getDrawable();
        // Samples pixel (5,5) of the bitmap behind a RoundedDrawable. Any other drawable gives 0,
        // which no opaque colour equals, so waits keep polling until the loaded image is shown.
        return d instanceof RoundedDrawable ? ((RoundedDrawable) d).getSourceBitmap().getPixel(5, 5) : 0;
    }

    @Test
    public void j21_mainScreenShowsTheHeaderTabsDrawerItemsAndGuideAndLeavesOnSecondBack() throws Exception {
        String token = newShop();
        // The logo is uploaded red and the avatar green; they are checked below as 0xffff0000 in
        // riv_headPic and 0xff00ff00 in iv_head.
        upload("app/user/updateEntLogo", token, "ff0000");
        upload("app/user/updateUserAvatar", token, "00ff00");
        String user = SharedPrefsUtils.getString(context(), "loginAccount");
        MainActivity main = start();
        // A new shop shows its login account as both the user name and the company name.
        waitUntil(() -> user.equals(text(main, R.id.tv_name)));
        assertEquals(user, text(main, R.id.tv_companyname));
        waitUntil(() -> pixel(main, R.id.riv_headPic) == 0xffff0000 && pixel(main, R.id.iv_head) == 0xff00ff00);

        ViewPager pager = main.findViewById(R.id.cvp_main);
        View addCar = main.findViewById(R.id.aeb_join_car);
        int[] tabs = {R.id.bmwb_work_board, R.id.bmwb_query_function, R.id.bmwb_home};
        // Tapping work board, query and home in turn gives pager items 1, 2 and 0. The add-car
        // button is shown only on home, when i == 2.
        for (int i = 0; i < 3; i++) {
            tap(main, tabs[i]);
            assertEquals((i + 1) % 3, pager.getCurrentItem());
            assertTrue(main.findViewById(tabs[i]).isSelected());
            assertEquals(i == 2, addCar.isShown());
        }

        DrawerLayout drawer = main.findViewById(R.id.dl_menu);
        View menu = main.findViewById(R.id.nv_menu);
        int[] items = {R.id.cl_head, R.id.cl_setting, R.id.cl_fix, R.id.cl_parts, R.id.cl_employee, R.id.cl_other, R.id.tv_system};
        List<Class<?>> screens = Arrays.asList(WriteEnterpriseDetailActivity.class, UserSettingActivity.class, FixProjectActivity.class,
                FixPartsActivity.class, EmployeeInfoActivity.class, OtherProjectActivity.class, SystemSetActivity.class);
        // The first opening comes from the home page's menu icon; later ones call openDrawer
        // directly.
        tap(page(main, 0).findViewById(R.id.iv_home_menu));
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                drawer.openDrawer(menu); // a swipe from the screen's edge
            }
            frames(main);
            assertTrue(drawer.isDrawerOpen(menu));
            // Each item closes the drawer and opens its own screen; only the header's screen gets
            // the EnterpriseSet extra.
            tap(main, items[i]);
            assertFalse(drawer.isDrawerOpen(menu));
            Activity screen = next(main);
            assertEquals(screens.get(i), screen.getClass());
            assertEquals(i == 0 ? "EnterpriseSet" : null, screen.getIntent().getStringExtra("EnterpriseSet"));
            assertFalse(screen.isFinishing());
        }

        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // Counted while the guide is showing. After iv_first is gone and the topmost child is
        // tapped, the decor has one child fewer.
        int layers = decor.getChildCount();
        assertTrue(main.findViewById(R.id.iv_first).isShown());
        tap(main.findViewById(R.id.iv_first));
        assertNull(main.findViewById(R.id.iv_first));
        tap(decor.getChildAt(decor.getChildCount() - 1));
        assertEquals(layers - 1, decor.getChildCount());
        // Starting the program again shows no guide.
        assertNull("the guide shows once", start().findViewById(R.id.iv_first));

        // The first back press only shows a toast; the second one finishes the screen.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void employeesItemShowsOnlyForTheShopOwner() {
        String token = newShop();
        String user = unique("staff");
        // isSystemUser 1 with a user name and password gives this staff member a login of their
        // own.
        staff(token, ",\"isSystemUser\":1,\"userName\":\"" + user + "\",\"password\":\"123456\"");
        // With the stored session and credentials emptied, the start lands on the login screen.
        for (String key : new String[]{"token", "loginAccount", "loginPwd"}) {
            SharedPrefsUtils.putString(context(), key, ""); // logged out
        }
        shadowOf(getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity login = startProgram();
        type(login, R.id.et_account, user);
        type(login, R.id.et_pwd, "123456");
        tap(login, R.id.bt_login);
        MainActivity main = (MainActivity) awaitNext(login);
        waitUntil(() -> "王师傅".equals(text(main, R.id.tv_name)));
        // A staff login shows the person's name, hides the employees item and keeps the
        // other-project item.
        assertEquals(View.GONE, main.findViewById(R.id.cl_employee).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_other).getVisibility());
    }

    @Test
    public void j22_orderListPagesRefreshesAndOpensAnOrder() {
        String token = newShop();
        // Plates 京A10010 to 京A10021 are reported a minute apart, so 京A10021 is the newest.
        for (int i = 0; i < 12; i++) order(token, "京A100" + (10 + i), "客户" + i);
        MainActivity main = start();
        RecyclerView rv = main.findViewById(R.id.rv_work_order);
        // The first page holds 10 orders.
        waitUntil(() -> plates(rv).size() == 10);
        idle(100);
        assertEquals("京A10021", plates(rv).get(0));
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("京A10021", text(row, R.id.tv_plate));
        assertEquals("客户11", text(row, R.id.tv_owner_name));
        assertEquals("普通维修", text(row, R.id.tv_project));
        assertEquals("未完工", text(row, R.id.tv_order_state));

        // Scrolling to the last row asks for the next page, which brings the remaining 2; the
        // oldest, 京A10010, ends at index 11.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle(1000);
        waitUntil(() -> plates(rv).size() == 12);
        assertEquals("京A10010", plates(rv).get(11));

        // A refresh after a new order returns to a single page of 10 with the new order first.
        // Tapping it opens the detail screen with its serviceId as orderId.
        JsonObject added = order(token, "京B20000", "新客户");
        rv.scrollToPosition(0);
        idle(100);
        pull(main.findViewById(R.id.srl_refresh));
        waitUntil(() -> plates(rv).size() == 10 && "京B20000".equals(plates(rv).get(0)));
        idle(100);
        tap(rv.findViewHolderForAdapterPosition(0).itemView);
        Activity detail = next(main);
        assertTrue(detail instanceof RepairOrderDetailActivity);
        assertEquals(added.get("serviceId").getAsString(), detail.getIntent().getStringExtra("orderId"));
    }

    @Test
    public void aPageAskedForBeforeTheFilterChangesDoesNotLandInTheNewList() {
        String token = newShop();
        for (int i = 0; i < 12; i++) order(token, "京A100" + (10 + i), "客户" + i);
        MainActivity main = start();
        RecyclerView rv = main.findViewById(R.id.rv_work_order);
        waitUntil(() -> plates(rv).size() == 10);
        idle(100);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle(1000); // the second page is asked for; its answer waits for the main thread
        List<String> shown = plates(rv);
        EventBus.getDefault().post(new StateHolder("2")); // as the filter's "已完工" does: no order is finished
        View empty = page(main, 0).findViewById(R.id.ll_empty);
        waitUntil(empty::isShown);
        long t = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() - t > 500); // room for a late answer
        assertTrue(empty.isShown());
        // The list still holds the plates from before the filter change, so the late page was not
        // appended.
        assertEquals(shown, plates(rv));
    }

    @Test
    public void orderListShowsErrorNetworkErrorAndEmptyViewsWithRetryAndLeavesOnExpiredLogin() {
        String token = newShop();
        fail(LIST, 500);
        // With the list stubbed to answer 500, the home page shows the server-busy text.
        waitShows(page(start(), 0), "系统繁忙,请稍后再试");

        // A request that fails before any answer, as with no network: a token the HTTP layer can't send.
        SharedPrefsUtils.putString(context(), "token", token + "\n");
        MainActivity main = start();
        View home = page(main, 0);
        waitShows(home, "网络连接不可用,请稍后再试");
        // With the valid token restored, tv_refresh retries and finds no orders.
        SharedPrefsUtils.putString(main, "token", token);
        tap(home.findViewById(R.id.tv_refresh));
        waitShows(home, "暂无工单");
        order(token, "京C30000", "张三");
        // tv_refresh_new on the empty view reloads and picks up the order just made.
        tap(home.findViewById(R.id.tv_refresh_new));
        RecyclerView rv = main.findViewById(R.id.rv_work_order);
        waitUntil(() -> plates(rv).size() == 1 && rv.isShown());

        // A 403 on refresh clears the token, shows a toast, finishes the main screen and starts
        // the login screen.
        fail(LIST, 403);
        pull(main.findViewById(R.id.srl_refresh));
        waitUntil(main::isFinishing);
        assertEquals("登录过期,重新登录", toast());
        assertEquals("", SharedPrefsUtils.getString(main, "token"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static void waitShows(View root, String text) {
        waitUntil(() -> shows(root, text));
    }

    @Test
    public void j23_filterShowsTheOrdersOfTheChosenState() {
        String token = newShop();
        order(token, "京D40000", "未完客户");
        // The second order's status is set to 5 through the stub; from then on it shows only under
        // the finished filter.
        call("POST", "stub/order", null, "{\"serviceId\":" + order(token, "京D40001", "完工客户").get("serviceId") + ",\"status\":5}");
        MainActivity main = start();
        RecyclerView rv = main.findViewById(R.id.rv_work_order);
        waitUntil(() -> plates(rv).size() == 2);

        int[] rows = {R.id.cl_repair, R.id.cl_clearing, R.id.cl_all};
        String[] titles = {"未完工", "已完工", "全部工单"};
        // Expected plates per filter: unfinished gives only the first order, finished only the
        // second, and all gives both with the newer first.
        List<List<String>> expected = Arrays.asList(Arrays.asList("京D40000"), Arrays.asList("京D40001"), Arrays.asList("京D40001", "京D40000"));
        for (int i = 0; i < 3; i++) {
            // The popup opens from the title for i = 0 and 2 and from the arrow for i = 1.
            tap(main, i % 2 == 0 ? R.id.tv_home_name : R.id.iv_home_down_arrow);
            idle(0);
            assertTrue(popup().isShowing());
            tap(popup().getContentView().findViewById(rows[i]));
            idle(500);
            assertFalse(popup().isShowing());
            assertEquals(titles[i], text(main, R.id.tv_home_name));
            int n = i;
            waitUntil(() -> expected.get(n).equals(plates(rv)));
        }
        idle(100);
        // Under all orders, row 0 is the finished order.
        assertEquals("已完工", text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.tv_order_state));
    }

    @Test
    public void j24_searchFindsOrdersByClientOrNumber() {
        String token = newShop();
        order(token, "京E50000", "张三");
        String number = order(token, "京E50001", "李四").get("serviceBillNo").getAsString();
        MainActivity main = start();
        tap(main, R.id.cl_home_search);
        SearchRepairOrderActivity search = (SearchRepairOrderActivity) next(main);
        RecyclerView rv = search.findViewById(R.id.rv_search_result);
        // Searches by client name, by the second order's bill number, and by an unknown name that
        // brings up the no-result view.
        String[] words = {"张三", number, "王五"};
        List<List<String>> found = Arrays.asList(Arrays.asList("京E50000"), Arrays.asList("京E50001"), Arrays.<String>asList());
        for (int i = 0; i < 3; i++) {
            type(search, R.id.et_search_context, words[i]);
            tap(search, R.id.tv_search);
            List<String> expected = found.get(i);
            // For an empty expectation only the no-result view is waited for; otherwise the plates
            // must match and the list must be shown.
            waitUntil(() -> expected.isEmpty() ? search.findViewById(R.id.cl_no_search_result).isShown() : expected.equals(plates(rv)) && rv.isShown());
            // The delete icon clears the input, and a search with empty input is then refused with
            // a toast.
            tap(search, R.id.iv_input_delete);
            assertEquals("", text(search, R.id.et_search_context));
        }
        tap(search, R.id.tv_search);
        assertEquals("搜索内容不能为空", toast());
    }

    @Test
    public void j25_messagesScreenOpensFromEachTab() {
        newShop();
        MainActivity main = start();
        // Each tab's page has its own news icon; the news screen starts with no messages and
        // closes from its left nav button.
        int[] tabs = {R.id.bmwb_home, R.id.bmwb_work_board, R.id.bmwb_query_function};
        for (int i = 0; i < 3; i++) {
            tap(main, tabs[i]);
            tap(page(main, i).findViewById(R.id.iv_home_news));
            Activity news = next(main);
            assertTrue(news instanceof NewsActivity);
            assertEquals("消息", ((NewsActivity) news).getTitleName().getText().toString());
            assertTrue(shows(news, "暂无消息"));
            tap(news, R.id.iv_nav_left);
            assertTrue(news.isFinishing());
        }
    }

    /** The add-car button: its main button is the last child, its sub-buttons stand above it, the third first. */
    private static ViewGroup addCar(MainActivity main) {
        return main.findViewById(R.id.aeb_join_car);
    }

    private static void tapMain(MainActivity main) {
        // The main button is the last child, so taps go to getChildCount() - 1.
        tap(addCar(main).getChildAt(addCar(main).getChildCount() - 1));
    }

    private static void waitForRefusal(String text) {
        // popup() can be null until the check's answer arrives, so it is tested before use. The
        // refusal is then dismissed with tv_sure.
        waitUntil(() -> popup() != null && popup().isShowing() && text.equals(text(popup(), R.id.tv_title)));
        tap(popup().getContentView().findViewById(R.id.tv_sure));
        assertFalse(popup().isShowing());
    }

    @Test
    public void j31_addCarButtonUnlocksOnceTheShopHasRepairItemsAndEmployees() {
        String token = newShop();
        MainActivity main = start();
        View licence = addCar(main).getChildAt(0);
        tapMain(main);
        // With neither items nor staff, the refusal names both. After an item is added, only
        // employees are named, and the sub-buttons stay hidden.
        waitForRefusal("还未设置维修项目和员工信息哦,\n请先完成设置吧");
        item(token);
        tapMain(main);
        waitForRefusal("还未设置员工信息哦,\n请先完成设置吧");
        assertFalse(licence.isShown());

        staff(token, "");
        tapMain(main);
        // With both in place, the check stores canAcceptCarFlag. This tap only runs the check, and
        // the next one expands the sub-buttons.
        waitUntil(() -> SharedPrefsUtils.getBoolean(main, "canAcceptCarFlag"));
        tapMain(main);
        assertTrue(licence.isShown());
        // The licence sub-button shows a toast saying scanning isn't supported and collapses the
        // menu.
        tap(licence);
        assertEquals("暂不支持行驶证扫描", toast());
        assertFalse(licence.isShown());

        // A new main screen reads the stored flag, so one tap expands it without waiting for the
        // server.
        MainActivity again = start();
        tapMain(again);
        assertTrue("the stored flag lets it expand at once", addCar(again).getChildAt(0).isShown());
    }

    @Test
    public void addCarCheckShowsMissingItemsAndHandlesServerErrorAndExpiredLogin() {
        String token = newShop();
        staff(token, "");
        MainActivity main = start();
        tapMain(main);
        // With staff but no items, only repair items are named.
        waitForRefusal("还未设置维修项目哦,\n请先完成设置吧");

        fail("app/user/isCantoRepair", 500);
        tapMain(main);
        waitForToast("系统繁忙,请稍后再试");

        // A 403 leaves canAcceptCarFlag false and starts the login screen.
        fail("app/user/isCantoRepair", 403);
        tapMain(main);
        waitForToast("登录过期,重新登录");
        assertFalse(SharedPrefsUtils.getBoolean(main, "canAcceptCarFlag"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
