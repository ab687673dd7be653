/*
 * Robolectric tests of the main screen's query tab, whose three tabs are customers (0), parts (1)
 * and repair records (2). Each test makes a new shop and seeds data through the static helpers
 * imported from WorkBoardJobsTest. It then opens the tab with queryTab, picks a tab with tab and
 * drives the shared search bar with search. Results are read from that tab's RecyclerView once
 * waitUntil sees them. The failure cases use the stub/fail endpoint to make one server path
 * refuse, then check the error view, the settings dialog or the return to log-in.
 */
package com.evlalio.cjl.menu.query;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.config.R;
import com.evlalio.cjl.AppTestSupport;
import com.evlalio.cjl.account.ui.LoginActivity;
import com.evlalio.cjl.fragment.QueryFunctionFragment;
import com.evlalio.cjl.menu.repair.ui.RepairOrderDetailActivity;
import com.evlalio.cjl.menu.workboard.WorkBoardJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static com.evlalio.cjl.menu.workboard.WorkBoardJobsTest.car;
import static com.evlalio.cjl.menu.workboard.WorkBoardJobsTest.main;
import static com.evlalio.cjl.menu.workboard.WorkBoardJobsTest.order;
import static com.evlalio.cjl.menu.workboard.WorkBoardJobsTest.post;
import static com.evlalio.cjl.menu.workboard.WorkBoardJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 15: the query tab: customers and calling one (J5.1), parts stock (J5.2), repair records (J5.3). */
@RunWith(RobolectricTestRunner.class)
public class QueryJobsTest extends AppTestSupport {

    /** The query tab of the main screen after the program's start. */
    static Activity queryTab() {
        Activity main = main();
        tap(main, R.id.bmwb_query_function);
        return main;
    }

    /**
     * Finds the view of the QueryFunctionFragment among the main screen's fragments. Every helper
     * below reads from it, and it fails the test with an AssertionError when the query tab has not
     * been opened.
     */
    static View bar(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof QueryFunctionFragment) return f.getView();
        }
        throw new AssertionError("no query tab");
    }

    /**
     * The index picks the search's target: 0 customers, 1 parts, 2 repair records. This matches
     * the hint messages checked in the empty-field test.
     */
    static void tab(Activity main, int n) {
        ((TabLayout) bar(main).findViewById(R.id.tl_query_title)).getTabAt(n).select();
    }

    /** Taps the search field, types and taps 查询, as a user does. */
    static void search(Activity main, String value) {
        // The field is clicked before its text is set, as a user taps it first. The query button
        // then runs the search for whichever tab is selected.
        View bar = bar(main);
        bar.findViewById(R.id.et_query).performClick();
        ((TextView) bar.findViewById(R.id.et_query)).setText(value);
        bar.findViewById(R.id.tv_query).performClick();
    }

    /**
     * The id picks one tab's result list (rv_query_client, rv_query_parts or rv_query_repair)
     * inside the query bar's view.
     */
    static RecyclerView list(Activity main, int id) {
        return bar(main).findViewById(id);
    }

    // ---- J5.1 ----

    @Test
    public void customersByNamePhoneOrPlateWithTheirCarsAndCallOne() {
        // The imported car, order and post helpers belong to WorkBoardJobsTest, so the new shop's
        // token is set on that class before any of them runs.
        WorkBoardJobsTest.token = newShop();
        // The first two cars share one owner and phone, so they show as one customer row with a
        // nested list of two cars. The third belongs to another customer.
        car("京B10001", "赵六", "13700000001");
        car("京B10002", "赵六", "13700000001");
        car("京B10003", "钱七", "13700000002");
        Activity main = queryTab();
        RecyclerView rv = list(main, R.id.rv_query_client);

        search(main, "赵六");
        waitUntil(() -> rows(rv).size() == 1 && "赵六".equals(text(rows(rv).get(0), R.id.tv_client_name)));
        View client = rows(rv).get(0);
        assertEquals("13700000001", text(client, R.id.tv_mobile));
        List<View> cars = rows(client.findViewById(R.id.rv_carlist));
        assertEquals(2, cars.size());
        // A car row shows its plate joined to the colour name by a slash.
        assertEquals("京B10001/蓝色", text(cars.get(0), R.id.car_licenseNo));
        search(main, "13700000002");
        // Each later search is awaited by the expected name, not only by a count of one, because
        // the previous search also left a single row.
        waitUntil(() -> rows(rv).size() == 1 && "钱七".equals(text(rows(rv).get(0), R.id.tv_client_name)));
        search(main, "京B10002");
        waitUntil(() -> rows(rv).size() == 1 && "赵六".equals(text(rows(rv).get(0), R.id.tv_client_name)));

        // The first tap on the phone number asks for CALL_PHONE. Robolectric records that request
        // as a started intent with the REQUEST_PERMISSIONS action, which is consumed here before
        // the dial intent is read.
        rows(rv).get(0).findViewById(R.id.tv_mobile).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        // The grant is made on the application shadow as well as reported through
        // onRequestPermissionsResult, so the later tap finds the permission already held.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000001", dial.getData().toString());

        // With the permission held, a second tap dials at once, with no new request in between.
        rows(rv).get(0).findViewById(R.id.tv_mobile).performClick();
        assertEquals("tel:13700000001", shadowOf(main).getNextStartedActivity().getData().toString());
    }

    // ---- J5.2 ----

    @Test
    public void partsStockPerStore() {
        WorkBoardJobsTest.token = newShop();
        // Adds part JL-01 with 5 in store 1 at an in-price of 20 and a retail price of 35. It then
        // looks up the part's partinfoId to add 3 more of it to store 2.
        post("app/base/part/addPart", "{\"partName\":\"机油滤清器\",\"partNo\":\"JL-01\",\"unit\":\"个\",\"inPrice\":\"20\","
                + "\"outPrice\":\"35\",\"inNum\":\"5\",\"storeId\":\"1\"}");
        String id = call("GET", "app/base/part/partList?searchValue=JL-01", WorkBoardJobsTest.token, null).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("partinfoId").getAsString();
        post("app/base/part/addStorePart", "{\"partinfoId\":\"" + id + "\",\"storeId\":\"2\",\"inNum\":\"3\",\"inPrice\":\"20\"}");
        Activity main = queryTab();
        tab(main, 1);
        RecyclerView rv = list(main, R.id.rv_query_parts);

        search(main, "JL-01");
        waitUntil(() -> rows(rv).size() == 1);
        View part = rows(rv).get(0);
        assertEquals("机油滤清器", text(part, R.id.tv_part_name));
        // The price line shows the outPrice, 35, not the in-price.
        assertEquals("零售价:   35", text(part, R.id.tv_price));
        List<View> stores = rows(part.findViewById(R.id.rv_partlist));
        assertEquals(2, stores.size());
        assertEquals("主仓库", text(stores.get(0), R.id.store_name));
        // Store 1 holds the 5 added with the part. Its amount is quantity times in-price: 5 × 20 =
        // 100.0.
        assertEquals("5", text(stores.get(0), R.id.sum_total));
        assertEquals("100.0", text(stores.get(0), R.id.amt_price));
        assertEquals("二号仓库", text(stores.get(1), R.id.store_name));
        assertEquals("3", text(stores.get(1), R.id.sum_total));
    }

    // ---- J5.3 ----

    @Test
    public void repairRecordsAndOpenOne() {
        WorkBoardJobsTest.token = newShop();
        // order returns the new order's numeric id. Only the first car's id is kept, to check the
        // extra passed when that record is opened.
        int a = order(car("京B30001", "孙八", "13700000003"), System.currentTimeMillis(), 80, false);
        order(car("京B30002", "周九", "13700000004"), System.currentTimeMillis(), 80, false);
        Activity main = queryTab();
        tab(main, 2);
        RecyclerView rv = list(main, R.id.rv_query_repair);

        search(main, "京B30001");
        waitUntil(() -> rows(rv).size() == 1);
        View record = rows(rv).get(0);
        assertEquals("京B30001/蓝色", text(record, R.id.car_licenseNo));
        // The record shows the order's state text; the order made just above has not been
        // completed.
        assertEquals("未完工 >", text(record, R.id.car_repair_state));
        record.findViewById(R.id.root_repair).performClick();
        Activity opened = next(main);
        assertEquals(RepairOrderDetailActivity.class, opened.getClass());
        assertEquals(a + "", opened.getIntent().getStringExtra("orderId"));
    }

    // ---- the search bar's rules, paging, refusals ----

    @Test
    public void emptyFieldShowsEachTabsMessageAndNoMatchTheEmptyView() {
        WorkBoardJobsTest.token = newShop();
        Activity main = queryTab();
        // Hints in tab order 0 to 2. An empty search shows the same text as a toast instead of
        // querying.
        String[] messages = {"请输入客户名称/手机号/车牌号", "请输入配件编号/名称", "请输入维修编号/车牌号"};
        for (int n = 0; n < 3; n++) {
            tab(main, n);
            TextView field = bar(main).findViewById(R.id.et_query);
            assertEquals(messages[n], field.getHint().toString());
            search(main, "");
            assertEquals(messages[n], toast());
        }
        // Back on the customer tab, a name no car was made with yields the empty view's message.
        tab(main, 0);
        search(main, "无此客户");
        waitUntil(() -> shows(bar(main), "没有搜索到相关结果"));
    }

    @Test
    public void customerListPagesByTen() {
        WorkBoardJobsTest.token = newShop();
        // Makes 12 cars, n from 10 to 21, each with its own customer name, plate and phone, so the
        // name search matches all twelve.
        for (int n = 10; n < 22; n++) car("京C100" + n, "客户" + n, "136000000" + n);
        Activity main = queryTab();
        RecyclerView rv = list(main, R.id.rv_query_client);
        search(main, "客户");
        // The first page holds ten rows. The count then reaching 12 shows a second page was
        // fetched and appended, with 客户21, the last one made, in row 11.
        waitUntil(() -> rows(rv).size() == 10);
        waitUntil(() -> rows(rv).size() == 12);
        assertEquals("客户21", text(rows(rv).get(11), R.id.tv_client_name));
    }

    @Test
    public void deniedCallShowsTheSettingsDialogExpiredSessionLogsOutAndServerBusyShowsTheErrorView() {
        WorkBoardJobsTest.token = newShop();
        car("京D10001", "吴十", "13700000005");
        Activity main = queryTab();
        RecyclerView rv = list(main, R.id.rv_query_client);
        search(main, "吴十");
        waitUntil(() -> rows(rv).size() == 1);
        rows(rv).get(0).findViewById(R.id.tv_mobile).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Denying CALL_PHONE shows the dialog that points to the settings instead of dialling.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("暂无读取权限", shadowOf(dialog()).getTitle().toString());

        tab(main, 2);
        // stub/fail makes the server refuse the given path. With no code, the app shows its busy
        // error view; with code 403, it treats the session as expired.
        call("POST", "stub/fail", null, "{\"path\":\"app/repair/searchCarByNoOrClientName\"}");
        search(main, "京D10001");
        waitUntil(() -> shows(bar(main), "系统繁忙,请稍后再试"));

        tab(main, 1);
        // The parts search gets 403, which toasts the expiry message and starts LoginActivity.
        call("POST", "stub/fail", null, "{\"path\":\"app/repair/repairPartsStoreData\",\"code\":403}");
        search(main, "机油");
        waitForToast("登录过期,重新登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
