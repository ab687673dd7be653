/*
 * Runs Robolectric tests that take a car from the main screen, by a typed or scanned plate,
 * through the car-details screens, the reception form and the fee screen, then read the saved car
 * and order back from the server with the inherited call helper. Screens are built one at a time:
 * open() turns the intent the last screen started into a new activity, and back() hands a finished
 * screen's result to its parent, so every open needs a matching back in reverse order. click()
 * moves the main looper clock on by a second before each tap, and every wait polls through
 * waitUntil, which idles the looper 50 ms per try. find() searches the attached windows newest
 * first, so a dialog or popup is searched before the screen under it.
 */
package com.evlalio.cjl.menu.repair;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.config.R;
import com.evlalio.cjl.AppTestSupport;
import com.evlalio.cjl.activity.MainActivity;
import com.evlalio.cjl.activity.SplashActivity;
import com.evlalio.cjl.menu.repair.ui.CarBodyFaultDescActivity;
import com.evlalio.cjl.menu.repair.ui.PlateScannerConfirmActivity;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.evlalio.cjl.view.CarPlateEditText;
import com.evlalio.cjl.view.menu.AllAngleExpandableButton;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3.2–J3.15: car intake and a new repair order, from the plate to the priced order. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.evlalio.cjl.base") // the screens' double-tap guard then reads the clock that idling moves on
public class NewOrderJobsTest extends AppTestSupport {

    /**
     * Set by shop() before each test and sent with every server request the test makes.
     */
    private String token;

    /** A shop that may take cars in: repair items, an employee who advises and repairs, a part in stock and one out of stock. */
    @Before
    public void shop() {
        // Each test gets a fresh shop, and everything below is created in it.
        token = newShop();
        // With manHour 1, the fee screen's subtotal is the sum of these prices: 80 for one item,
        // and 80 + 120 = 200 for both in j312.
        item("更换机油", "1", "80");
        item("四轮定位", "2", "120");
        // Both flags are set, so this employee can be picked as the advisor in fill() and as the
        // main worker in addItem().
        call("POST", "app/staff/addStaff", token, "{\"personName\":\"王师傅\",\"mobileNo\":\"" + mobile() + "\",\"isRepairUser\":1,\"isWorkerUser\":1}");
        // Five units at 35 in store 1. j313 raises the quantity to 6 to get the stock refusal, and
        // j315 reads 2 × 35 = 70 after one tap on plus.
        call("POST", "app/base/part/addPart", token, "{\"partName\":\"机油滤芯\",\"categoryId\":\"2\",\"outPrice\":\"35\",\"inNum\":\"5\",\"storeId\":\"1\"}");
        // No inNum is given, so in j313 tapping this part leads to the stock-in offer instead of
        // adding it.
        call("POST", "app/base/part/addPart", token, "{\"partName\":\"刹车片\",\"categoryId\":\"3\",\"outPrice\":\"200\"}");
    }

    /**
     * Builds the JSON by concatenation, so the name must not contain quotes or backslashes.
     */
    private void item(String name, String type, String price) {
        call("POST", "app/base/item/add", token, "{\"itemName\":\"" + name + "\",\"itemTypeId\":\"" + type + "\",\"manHour\":1,\"manHourPrice\":" + price + "}");
    }

    // ---- J3.2, J3.3: from the plate to the saved order ----

    @Test
    public void j32_typedPlateOfAKnownCarLeadsToTheSavedOrderShownOnTheMainList() {
        // The car exists before its plate is typed, so submitting offers "直接调用" instead of the
        // empty details screen.
        car("京A12345", "2");
        MainActivity main = main();
        Activity plate = addCar(main);
        typePlate(plate, "京A12345");
        tapText("黄色");
        tap(plate, R.id.bt_submit);
        tapText("直接调用");
        Activity step = open(plate);
        // reception() returns the fee screen and submitted() saves the order on it. Each back()
        // then passes a result one screen up, fee to reception, then to the plate screen, then to
        // the main screen, whose list must then show the plate.
        back(step, submitted(reception(step)));
        back(plate, step);
        back(main, plate);
        waitUntil(() -> find(main.getWindow().getDecorView(), label("京A12345")) != null);
    }

    /**
     * Checks that an empty plate is refused first, then a plate too short to be complete.
     */
    @Test
    public void j32_plateScreenRefusesAMissingOrWrongPlateAndReEntryStaysThere() {
        car("京A12345", "1");
        Activity plate = addCar(main());
        // Waits until the colour choices are shown, so that the submits below are not tapped
        // before the screen has loaded.
        waitUntil(() -> find(label("蓝色")) != null);
        refused(plate, R.id.bt_submit, "请输入车牌号");
        typePlate(plate, "京A1");
        refused(plate, R.id.bt_submit, "请输入正确的车牌号");
        // Deleting from "京A1" leaves "京A", and the five digits typed next give "京A12345".
        tapText("删除");
        for (char c : "12345".toCharArray()) {
            tapText(String.valueOf(c));
        }
        // That plate belongs to a known car. Choosing "重新输入" must start nothing and leave the
        // typed plate in place.
        tap(plate, R.id.bt_submit);
        tapText("重新输入");
        assertNull(shadowOf(plate).getNextStartedActivity());
        // The field shows the plate with spaces, so it is compared through getTextWithoutSpace.
        assertEquals("京A12345", ((CarPlateEditText) plate.findViewById(R.id.et_car_plate)).getTextWithoutSpace());
    }

    /** The scanner refuses without a licence; on a recognised plate it would start the confirm screen with these extras. */
    private static Activity scanned(MainActivity main, String plate, String colour) {
        // Sub-button 2 is the scanner. Only its start is checked; the confirm screen is then built
        // directly from the extras the scanner would pass, with the plate and the colour word in
        // listResult.
        tapAddCar(main, 2);
        assertEquals("PlateScanActivity", started(main));
        Intent i = new Intent(context(), PlateScannerConfirmActivity.class).putExtra("imgAreaPath", "/sdcard/area.jpg")
                .putStringArrayListExtra("listResult", new ArrayList<>(Arrays.asList(plate, colour))).putExtra("imgSamllPath", "/sdcard/small.jpg");
        Activity confirm = Robolectric.buildActivity(PlateScannerConfirmActivity.class, i).setup().get();
        // colorList is private and read by reflection. It stays empty until the colours arrive
        // from the server.
        waitUntil(() -> !ReflectionHelpers.<List<?>>getField(confirm, "colorList").isEmpty()); // the plate colours have come
        return confirm;
    }

    /**
     * The colour word "黄" from the scan must appear as "黄色" before submitting.
     */
    @Test
    public void j33_scannedPlateOfAKnownCarLeadsToTheSavedOrderShownOnTheMainList() {
        car("粤B54321", "2");
        MainActivity main = main();
        Activity confirm = scanned(main, "粤B54321", "黄");
        assertEquals("黄色", text(confirm, R.id.tv_car_color));
        tap(confirm, R.id.bt_submit);
        tapText("直接调用");
        Activity step = open(confirm);
        back(step, submitted(reception(step)));
        back(confirm, step);
        // The confirm screen ends with RESULT_OK only after the whole chain below it has handed
        // its results back.
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        waitUntil(() -> find(main.getWindow().getDecorView(), label("粤B54321")) != null);
    }

    /**
     * Worked mappings from the asserts: "使馆" gives "黑色", "警" gives "白色", an empty word gives "蓝色",
     * and "绿" gives "渐变绿", which is refused until a colour is picked by hand.
     */
    @Test
    public void j33_colourWordsMapToPlateColoursAndOneTheServerLacksMustBeChosen() {
        MainActivity main = main();
        assertEquals("黑色", text(scanned(main, "使A1234", "使馆"), R.id.tv_car_color));
        assertEquals("白色", text(scanned(main, "WJ1234", "警"), R.id.tv_car_color));
        assertEquals("蓝色", text(scanned(main, "京A1234", ""), R.id.tv_car_color));
        Activity confirm = scanned(main, "粤BD12345", "绿");
        assertEquals("渐变绿", text(confirm, R.id.tv_car_color));
        refused(confirm, R.id.bt_submit, "请手动选择车牌颜色");
        pick(confirm, R.id.tv_car_color, "绿色");
        // Once the colour is chosen, the empty plate is refused next.
        type(confirm, R.id.et_car_plate, "");
        refused(confirm, R.id.bt_submit, "请输入车牌号");
        type(confirm, R.id.et_car_plate, "粤BD12345");
        tap(confirm, R.id.bt_submit);
        Activity info = open(confirm);
        // After "绿色" is picked by hand, the details screen receives carColorStr "5" and the plate
        // without its display spaces.
        assertEquals("5 粤BD12345", info.getIntent().getStringExtra("carColorStr") + " " + text(info, R.id.et_car_plate).replace(" ", ""));
        // Tapping the background starts the scanner again and finishes the confirm screen.
        tap(confirm, R.id.cl_scanner_root);
        assertEquals("PlateScanActivity", started(confirm));
        assertTrue(confirm.isFinishing());
    }

    // ---- J3.4 – J3.8: the car's details ----

    private Activity newCar(String plate) {
        // The plate is unknown, so submitting opens the details screen directly with no dialog.
        Activity p = addCar(main());
        typePlate(p, plate);
        tap(p, R.id.bt_submit);
        return open(p);
    }

    /**
     * Types the VIN on its own screen, confirms with the nav-bar button, and hands the result back
     * to the details screen.
     */
    private static void vin(Activity info, String vin) {
        tap(info, R.id.cl_vin_root);
        Activity v = open(info);
        type(v, R.id.et_car_vin, vin);
        tap(v, R.id.tv_nav_right);
        back(info, v);
    }

    /** Brand, series and model on their three screens; the brand from the grid of popular brands. */
    private static void model(Activity info, String brand, String series, String model) {
        tap(info, R.id.cl_car_model_root);
        Activity b = open(info);
        RecyclerView all = b.findViewById(R.id.rv_car_brand);
        // Waits for both lists: the full brand list with its seven rows, and the popular-brand
        // grid found by its id rv_content. The brand is then tapped in the grid.
        waitUntil(() -> all.getAdapter().getItemCount() == 7 && find(v -> v.getId() == R.id.rv_content) != null);
        RecyclerView hot = (RecyclerView) find(v -> v.getId() == R.id.rv_content);
        assertEquals(4, hot.getAdapter().getItemCount());
        click(find(hot, label(brand)));
        Activity s = open(b);
        tapText(series);
        Activity m = open(s);
        tapText(model);
        // Results go back innermost first, model to series, series to brand, and brand to details,
        // so that the details screen receives the joined choice.
        back(s, m);
        back(b, s);
        back(info, b);
    }

    /**
     * Fills every field the insert button checks, using the same values for each test that calls
     * it.
     */
    private static void details(Activity info) {
        vin(info, "LBV8E1109LMA00002");
        model(info, "宝马", "3系", "2020款 325Li M运动套装");
        pick(info, R.id.cl_car_type_root, "SUV");
        pick(info, R.id.cl_car_use_type_root, "营运");
        pick(info, R.id.cl_car_fuel_type_root, "柴油");
        type(info, R.id.et_owner_name, "赵女士");
        type(info, R.id.et_owner_phone, "13700137000");
    }

    private JsonObject storedCar(String key, String value) throws Exception {
        // Plates and other values contain CJK characters, so the value is URL-encoded. The first
        // match is taken, so the test fails if none is found.
        return call("POST", "app/car/searchRepairCar?" + key + "=" + URLEncoder.encode(value, "UTF-8"), token, null)
                .getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void j34_aNewCarsDetailsAreRegisteredAndTheReceptionFormOpens() throws Exception {
        Activity info = newCar("沪C67890");
        details(info);
        type(info, R.id.et_engine_no, "B48B20");
        // Inserting the car opens the reception form for it. That form shows the plate, and its
        // sender name is prefilled from the owner name.
        tap(info, R.id.bt_insert_car_info);
        Activity step = open(info);
        waitUntil(() -> "沪C67890".equals(text(step, R.id.tv_car_no)));
        assertEquals("赵女士", text(step, R.id.et_who_sent_name));
        // Compares the stored members in the order given to join. The model picked in model() is
        // stored as 211, and since no plate colour was tapped the stored colour is "1".
        assertEquals("LBV8E1109LMA00002,宝马,3系,211,SUV,营运,柴油,B48B20,1,13700137000", join(storedCar("carId", step.getIntent().getStringExtra("carId")),
                "vin", "brandName", "seriesName", "carModelId", "carTypeText", "usingNatureText", "fuelTypeText", "engineNo", "licenseColor", "clientPhone"));
    }

    @Test
    public void j34_detailsAreCheckedInOrderAndAServerRefusalIsShown() {
        // This plate already exists, so changing the details screen's plate to it at the end gets
        // the server's duplicate refusal.
        car("沪C11111", "1");
        Activity info = newCar("沪C67890");
        // The checks run in a fixed order: first the VIN, then the vehicle type once VIN and model
        // are set, then the phone format (a 7-digit number is refused), and finally the server's
        // refusal.
        refused(info, R.id.bt_insert_car_info, "请输入车辆vin码");
        vin(info, "LBV8E1109LMA00002");
        model(info, "宝马", "3系", "2020款 325Li M运动套装");
        refused(info, R.id.bt_insert_car_info, "请选择车辆类型");
        details(info);
        type(info, R.id.et_owner_phone, "1370013");
        refused(info, R.id.bt_insert_car_info, "请输入正确的手机号码");
        type(info, R.id.et_owner_phone, "13700137000");
        type(info, R.id.et_car_plate, "沪C11111");
        refused(info, R.id.bt_insert_car_info, "该车牌号的车辆已存在");
    }

    @Test
    public void j35_aCompleteCarIsSavedOnLeavingWithoutOpeningAnOrder() throws Exception {
        Activity info = newCar("苏E24680");
        details(info);
        // The details are complete, so leaving asks whether to save. Confirming saves the car, and
        // the result is RESULT_CANCELED because no order was opened.
        info.onBackPressed();
        tapText("确定");
        waitForTip("保存成功");
        assertTrue(info.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(info).getResultCode());
        assertEquals("赵女士", storedCar("licenseNo", "苏E24680").get("clientName").getAsString());
    }

    @Test
    public void j35_aCarWhoseDetailsAreIncompleteAgainIsLeftWithoutTheSavePrompt() {
        Activity info = newCar("苏E24680");
        details(info);
        type(info, R.id.et_owner_phone, "");
        info.onBackPressed();
        assertTrue(info.isFinishing());
    }

    /** From the main screen a known car's plate leads, through "直接调用", to its reception form. */
    private Activity known(String plate) {
        Activity p = addCar(main());
        typePlate(p, plate);
        tap(p, R.id.bt_submit);
        tapText("直接调用");
        Activity step = open(p);
        // A non-empty plate on the form means the car's data has loaded.
        waitUntil(() -> text(step, R.id.tv_car_no).length() > 0);
        return step;
    }

    @Test
    public void j36_aKnownCarsDetailsAreEditedDuringIntake() {
        // Edit finishes the reception form and opens the details screen with the model shown
        // joined by "*". Inserting then returns the same carId to a new reception form, which
        // shows the new owner name.
        String carId = car("浙A13579", "1");
        Activity step = known("浙A13579");
        tap(step, R.id.tv_edit);
        assertTrue(step.isFinishing());
        Activity info = open(step);
        assertEquals("宝马*3系*2020款 325Li M运动套装", text(info, R.id.tv_car_model));
        type(info, R.id.et_owner_name, "李女士");
        tap(info, R.id.bt_insert_car_info);
        Activity again = open(info);
        assertEquals(carId, again.getIntent().getStringExtra("carId"));
        waitUntil(() -> "李女士".equals(text(again, R.id.tv_car_owner_name)));
    }

    @Test
    public void j36_anEditedKnownCarIsSavedOnLeavingWithTheSavePrompt() throws Exception {
        // The edited owner name must reach the server through the save prompt, checked by carId.
        String carId = car("浙A24680", "1");
        Activity step = known("浙A24680");
        tap(step, R.id.tv_edit);
        Activity info = open(step);
        type(info, R.id.et_owner_name, "李女士");
        info.onBackPressed();
        tapText("确定");
        waitForTip("保存成功");
        assertEquals("李女士", storedCar("carId", carId).get("clientName").getAsString());
    }

    @Test
    public void j37_brandSeriesAndModelComeBackJoined() {
        Activity info = newCar("沪C67890");
        model(info, "大众", "朗逸", "2019款 280TSI DSG 豪华版");
        assertEquals("大众*朗逸*2019款 280TSI DSG 豪华版", text(info, R.id.tv_car_model));
    }

    /**
     * Three VIN entries each get their own tip: an empty one, a 9-character one, and a
     * 17-character one the screen still refuses. The scanner screen then shows a message starting
     * "OCR核心激活失败".
     */
    @Test
    public void j38_theVinIsCheckedAndItsScannerRefusesWithoutLicence() {
        Activity info = newCar("沪C67890");
        tap(info, R.id.cl_vin_root);
        Activity v = open(info);
        String[][] tries = {{"", "请输入vin码"}, {"LBV8E1109", "请输入完整的17位vin码"}, {"LBV8E1109LMAOOOO2", "请输入正确的vin码"}};
        for (String[] t : tries) {
            type(v, R.id.et_car_vin, t[0]);
            tap(v, R.id.tv_nav_right);
            waitForTip(t[1]);
        }
        tap(v, R.id.ib_auto_vin_scanner);
        Activity scan = open(v);
        assertNotNull(find(scan.getWindow().getDecorView(), x -> x instanceof TextView
                && ((TextView) x).getText().toString().startsWith("OCR核心激活失败")));
    }

    // ---- J3.9, J3.10: the reception form ----

    /** The reception form's fields in the order it checks them. */
    private static final String[] FIELDS = {"date", "mileage", "type", "fault", "advisor", "name", "phone"};

    /**
     * Fills one field so that its check passes. The advisor step also empties the sender name and
     * sets the phone to "139", so that the name and phone checks after it fail until their own
     * steps fill them.
     */
    private static void fill(Activity step, String field) {
        if (field.equals("date")) {
            tap(step, R.id.cl_repair_date_root);
            // Confirms the date dialog with its preset date, which j39 expects within two minutes
            // of now.
            tapText("确定");
        } else if (field.equals("mileage")) {
            type(step, R.id.et_repair_mileage, "12000");
            // The oil level is chosen with the mileage, and it reaches the fee screen as "1/2".
            pick(step, R.id.cl_oil_mass_show_root, "1/2");
        } else if (field.equals("type")) {
            pick(step, R.id.cl_repair_type_root, "保养");
        } else if (field.equals("fault")) {
            type(step, R.id.et_fault_desc, "发动机异响");
        } else if (field.equals("advisor")) {
            pick(step, R.id.cl_repair_counselor_root, "王师傅");
            type(step, R.id.et_who_sent_name, "");
            type(step, R.id.et_who_sent_phone, "139");
        } else {
            type(step, field.equals("name") ? R.id.et_who_sent_name : R.id.et_who_sent_phone, field.equals("name") ? "李先生" : "13900139000");
        }
    }

    @Test
    public void j39_theReceptionFormIsCheckedInOrderAndHandsItsValuesOn() {
        car("京A12345", "1");
        Activity step = known("京A12345");
        // The sender comes prefilled from the known car's client.
        assertEquals("李先生 13800138000", text(step, R.id.et_who_sent_name) + " " + text(step, R.id.et_who_sent_phone));
        String[] tips = {"请选择维修日期", "请填写送修里程", "请选择维修类型", "请输入故障描述", "请选择维修顾问", "请输入送修人姓名", "请输入正确的手机号码"};
        // Each tap is refused with the next tip, then that field is filled. After all seven, the
        // tap must start the fee screen.
        for (int i = 0; i < tips.length; i++) {
            tap(step, R.id.bt_insert_fee_detail);
            waitForTip(tips[i]);
            fill(step, FIELDS[i]);
        }
        tap(step, R.id.bt_insert_fee_detail);
        Intent fee = shadowOf(step).getNextStartedActivity();
        StringBuilder got = new StringBuilder();
        for (String k : new String[]{"mRepairMileage", "mOilMassVaule", "mRepairTypeVaule", "mFaultDesc", "mSentName", "mSentPhone", "repairMenName"}) {
            got.append(fee.getStringExtra(k)).append('/');
        }
        // Worked result: mileage 12000, oil "1/2", type "2" for "保养", then the fault, the sender's
        // name and phone, and the advisor.
        assertEquals("12000/1/2/2/发动机异响/李先生/13900139000/王师傅/", got.toString());
        // The date is passed as a millisecond string.
        assertTrue(Math.abs(Long.parseLong(fee.getStringExtra("mRepairDate")) - System.currentTimeMillis()) < 120000);
    }

    private static Activity reception(Activity step) {
        // Fills the form only after the car's plate is shown. It then returns the fee screen it
        // opened.
        waitUntil(() -> text(step, R.id.tv_car_no).length() > 0);
        for (String f : FIELDS) {
            fill(step, f);
        }
        tap(step, R.id.bt_insert_fee_detail);
        return open(step);
    }

    @Test
    public void j310_damagePointsMarkedOnTheServedPageReachTheOrder() throws Exception {
        car("京A12345", "1");
        Activity step = known("京A12345");
        tap(step, R.id.tv_fault_desc);
        Activity page = open(step);
        // The WebView is the first child of the wv_h5 container.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.wv_h5)).getChildAt(0);
        ShadowWebView sw = shadowOf(web);
        try (InputStream in = new URL(sw.getLastLoadedUrl()).openStream(); Scanner sc = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            String html = sc.next();
            assertTrue(html.contains("function getDotData(list, mode)") && html.contains("android.getDotDataAndFaultDescFromJs"));
        }
        // Robolectric runs no page script, so the page-finished callback is called by hand.
        sw.getWebViewClient().onPageFinished(web, sw.getLastLoadedUrl());
        type(page, R.id.et_desc, "左前门划痕");
        tap(page, R.id.tv_nav_right);
        assertEquals("javascript:saveDotData()", sw.getLastEvaluatedJavascript());
        // What the page's saveDotData() does: hands the points and their text to the bridge and returns the points.
        String dots = "[{\"x\":25.5,\"y\":40}]";
        ((CarBodyFaultDescActivity.JsBridge) sw.getJavascriptInterface("android")).getDotDataAndFaultDescFromJs(dots, "已标记1处故障点: 1");
        sw.getLastEvaluatedJavascriptCallback().onReceiveValue(dots);
        back(step, page);
        submitted(reception(step));
        JsonObject base = order().getAsJsonObject("base");
        // The saved order holds the typed description and the points, with y coming back as 40.0.
        assertEquals("左前门划痕 [{\"x\":25.5,\"y\":40.0}]", base.get("carFailureRemark").getAsString() + " " + base.get("points"));
    }

    // ---- J3.11 – J3.15: pricing the order ----

    private Activity fee() {
        car("京A12345", "1");
        return reception(known("京A12345"));
    }

    /** Adds the shop's first repair item with its main worker. */
    private static void addItem(Activity fee) {
        tapText("+增加维修项目");
        Activity add = open(fee);
        tapText("更换机油");
        tapText("王师傅");
        tap(add, R.id.tv_finish);
        back(fee, add);
    }

    /** With a repair item added, the order is submitted. */
    private static Activity submitted(Activity fee) {
        addItem(fee);
        refused(fee, R.id.bt_finish_write_repair_car, "录入成功");
        return fee;
    }

    /**
     * Takes the first order in page 1 of the search, then its pay data. This expects the fresh
     * shop to hold a single order.
     */
    private JsonObject order() {
        String id = call("GET", "app/repair/searchRepairByNoOrClientName?page=1", token, null)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("serviceId").getAsString();
        return call("POST", "app/repair/getRepairServicePayData?serviceId=" + id, token, null).getAsJsonObject("data");
    }

    /** The order's lines of one kind as "a/b/..." of the given members. */
    private String lines(String kind, String... keys) {
        StringBuilder r = new StringBuilder();
        for (JsonElement e : order().getAsJsonArray(kind)) {
            r.append(r.length() > 0 ? "/" : "").append(join(e.getAsJsonObject(), keys));
        }
        return r.toString();
    }

    @Test
    public void j311_theOrderNeedsARepairItemAndRefusalsAreShown() {
        // The order is refused until it has an item, after which the subtotal reads
        // "(1项,小记80.00)".
        Activity fee = fee();
        refused(fee, R.id.bt_finish_write_repair_car, "请至少添加一个维修项目");
        addItem(fee);
        assertEquals("(1项,小记80.00)", text(fee, R.id.tv_repair_project_fee));
        String path = "{\"path\":\"app/serviceadvisor/repairmanagement/serviceBaseInfoCreateAndEdit\"";
        // After this path is posted to stub/fail, the next save is expected to be refused with the
        // busy tip. With code 403 added, it is expected to start LoginActivity and to clear the
        // stored token.
        call("POST", "stub/fail", null, path + "}");
        refused(fee, R.id.bt_finish_write_repair_car, "系统繁忙,请稍后再试");
        call("POST", "stub/fail", null, path + ",\"code\":403}");
        tap(fee, R.id.bt_finish_write_repair_car);
        assertEquals("LoginActivity", started(fee));
        assertEquals("", SharedPrefsUtils.getString(context(), "token"));
    }

    /**
     * A first tap on "四轮定位" opens the worker choice, and cancelling still adds the item with no
     * worker. Choosing a worker for it afterwards gets "该项目已添加". The oil change is found by search
     * and given a worker, so the subtotal is 120 + 80 = 200.
     */
    @Test
    public void j312_repairItemsByCategoryAndSearchWithOrWithoutAMainWorker() {
        Activity fee = fee();
        tapText("+增加维修项目");
        Activity add = open(fee);
        refused(add, R.id.tv_finish, "请至少添加一个维修项目");
        waitUntil(() -> find(label("更换机油")) != null);
        tapText("机修");
        waitUntil(() -> find(label("更换机油")) == null);
        tapText("四轮定位");
        tapText("取消");
        tapText("四轮定位");
        tapText("王师傅");
        waitForTip("该项目已添加");
        search(add, "机油");
        tapText("更换机油");
        tapText("更换机油");
        tapText("王师傅");
        // The nav-bar button starts EditFixProjectActivity. It is only checked, not opened.
        tap(add, R.id.tv_nav_right);
        assertEquals("EditFixProjectActivity", started(add));
        tap(add, R.id.tv_finish);
        back(fee, add);
        assertEquals("(2项,小记200.00)", text(fee, R.id.tv_repair_project_fee));
        refused(fee, R.id.bt_finish_write_repair_car, "录入成功");
        assertEquals("四轮定位,,120.0/更换机油,王师傅,80.0", lines("serviceItems", "itemName", "workerName", "amt"));
    }

    @Test
    public void j312_theItemListPagesInMoreAsItScrolls() {
        // Twelve more items in category "3". They appear under "钣金", and the last one appears only
        // after the list has paged in more rows.
        for (int i = 1; i <= 12; i++) {
            item("项目" + i, "3", "10");
        }
        Activity fee = fee();
        tapText("+增加维修项目");
        RecyclerView list = open(fee).findViewById(R.id.rv_project_detail);
        waitUntil(() -> find(label("更换机油")) != null);
        tapText("钣金");
        waitUntil(() -> find(label("项目1")) != null && find(label("更换机油")) == null);
        waitUntil(() -> {
            // Each poll scrolls to the current last row, which lets the list load its next page
            // until "项目12" is shown.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return find(label("项目12")) != null;
        });
    }

    private static void addPart(Activity fee, String name) {
        tapText("+增加维修配件");
        Activity add = open(fee);
        tapText(name);
        tap(add, R.id.tv_finish);
        back(fee, add);
    }

    /**
     * Parts screen: tapping the out-of-stock part and confirming starts StockPurchaseActivity with
     * the part and store names. The in-stock filter is added, and adding it again gets "该配件已添加".
     * The store picker and the menu's stock choice are checked, and a temporary part is added at
     * 45 × 2 = 90.
     */
    @Test
    public void j313_partsFromTheStoreOrTemporaryAndAStockShortageOffersStockIn() {
        Activity fee = fee();
        tapText("+增加维修配件");
        Activity add = open(fee);
        // The default store's name and the brake part's price showing mean the list has loaded.
        waitUntil(() -> "主仓库".equals(text(add, R.id.tv_home_name)) && find(label("200.0")) != null);
        tapText("刹车片");
        tapText("确定");
        Intent in = shadowOf(add).getNextStartedActivity();
        assertEquals("StockPurchaseActivity/刹车片/主仓库", in.getComponent().getShortClassName().replaceAll(".*\\.", "")
                + "/" + in.getStringExtra("projectName") + "/" + in.getStringExtra("storeName"));
        tapText("滤清器");
        waitUntil(() -> find(label("200.0")) == null);
        tapText("机油滤芯");
        search(add, "滤芯");
        tapText("机油滤芯");
        tapText("机油滤芯");
        waitForTip("该配件已添加");
        pick(add, R.id.tv_home_name, "二号仓库");
        assertEquals("二号仓库", text(add, R.id.tv_home_name));
        pick(add, R.id.tv_right, "库存配件");
        assertEquals("EditFixPartsActivity", started(add));
        pick(add, R.id.tv_right, "临时配件");
        Activity tmp = open(add);
        type(tmp, R.id.et_project_name, "雨刮片");
        type(tmp, R.id.et_parts_price, "45");
        type(tmp, R.id.et_parts_num, "2");
        tap(tmp, R.id.tv_nav_right);
        back(add, tmp);
        tap(add, R.id.tv_finish);
        back(fee, add);
        // Worked subtotal: 35 for one filter plus 90 for the temporary part gives 125.
        assertEquals("(2项,小记125.00)", text(fee, R.id.tv_repair_parts_fee));
        for (int i = 0; i < 5; i++) click(partButton(fee, "机油滤芯", R.id.iv_count_add)); // 6, one more than the store holds
        addItem(fee);
        refused(fee, R.id.bt_finish_write_repair_car, "机油滤芯配件在主仓库库存不足");
        click(partButton(fee, "机油滤芯", R.id.iv_count_reduce));
        // From 6 back to 5: 5 × 35 + 90 = 265.
        assertEquals("(2项,小记265.00)", text(fee, R.id.tv_repair_parts_fee));
        refused(fee, R.id.bt_finish_write_repair_car, "录入成功");
        // The filter is saved from "主仓库", where it was added, even though the store picker was
        // switched afterwards.
        assertEquals("机油滤芯,主仓库,5.0", lines("serviceParts", "partName", "storeName", "num"));
        assertEquals("雨刮片,90.0,客户自结", lines("serviceTmpParts", "partName", "amt", "settlementName"));
    }

    /** A button of the parts row that shows the part's name. */
    private static View partButton(Activity fee, String part, int id) {
        return ((View) find(fee.getWindow().getDecorView(), label(part)).getParent()).findViewById(id);
    }

    /**
     * The confirm button is refused first with no charge chosen, then with no amount typed.
     */
    private static void addOther(Activity fee, String name, String amount) {
        tapText("+增加其它收费项目");
        Activity add = open(fee);
        refused(add, R.id.bt_sure, "请选择收费项目");
        tapText(name);
        refused(add, R.id.bt_sure, "请输入项目金额");
        type(add, R.id.et_fee, amount);
        tap(add, R.id.bt_sure);
        back(fee, add);
    }

    @Test
    public void j314_otherChargesNeedAnItemAndAnAmount() {
        Activity fee = fee();
        // "30.555" is shown and stored with two decimals as 30.55.
        addOther(fee, "洗车费", "30.555");
        assertEquals("(1项,小记30.55)", text(fee, R.id.tv_repair_other_fee));
        submitted(fee);
        assertEquals("洗车费,30.55,客户自结", lines("serviceOtherCharges", "costItemName", "amt", "settlementName"));
    }

    @Test
    public void j315_linesChangePriceOrQuantityOrAreDeleted() {
        Activity fee = fee();
        addItem(fee);
        addPart(fee, "机油滤芯");
        addOther(fee, "拖车费", "100");
        pick(fee, "更换机油", "修改价格");
        setIn(R.id.et_work_time, "1.5");
        setIn(R.id.et_work_time_price, "100");
        tapText("确定");
        assertEquals("(1项,小记150.00)", text(fee, R.id.tv_repair_project_fee));
        pick(fee, "更换机油", "删除此项");
        waitForTip("至少要有一个维修项目");
        View plus = find(fee.getWindow().getDecorView(), v -> v.getId() == R.id.iv_count_add);
        click(plus);
        assertEquals("(1项,小记70.00)", text(fee, R.id.tv_repair_parts_fee));
        pick(fee, "机油滤芯", "修改价格");
        setIn(R.id.et_parts_price, "40");
        tapText("确定");
        assertEquals("(1项,小记80.00)", text(fee, R.id.tv_repair_parts_fee));
        pick(fee, "拖车费", "删除此项");
        assertEquals("(0项,小记0.00)", text(fee, R.id.tv_repair_other_fee));
        for (int i = 0; i < 2; i++) {
            click(find(fee.getWindow().getDecorView(), v -> v.getId() == R.id.iv_count_reduce));
        }
        assertEquals("(0项,小记0.00)", text(fee, R.id.tv_repair_parts_fee));
        refused(fee, R.id.bt_finish_write_repair_car, "录入成功");
        assertEquals("150.0", lines("serviceItems", "amt"));
        assertEquals("", lines("serviceParts", "amt") + lines("serviceOtherCharges", "amt"));
    }

    // ---- the program's start and set-up through the server ----

    private static MainActivity main() {
        // The splash screen's permission request is dropped, so that the next started intent after
        // the one-second idle is the main screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(splash).clearNextStartedActivities(); // its permission request
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (MainActivity) open(splash);
    }

    /** Taps the add-car button (at first it asks the server whether the shop may take cars in), then sub-button index. */
    private static void tapAddCar(MainActivity main, int index) {
        AllAngleExpandableButton button = main.findViewById(R.id.aeb_join_car);
        // The toggle is the button's last child, and sub-buttons are counted back from it: 1 is
        // the typed plate and 2 is the scanner.
        View toggle = button.getChildAt(button.getChildCount() - 1);
        // While the stored flag is false, the first toggle tap only asks the server, and a second
        // tap is needed to expand the button.
        if (!SharedPrefsUtils.getBoolean(context(), "canAcceptCarFlag")) {
            toggle.performClick();
            waitUntil(() -> SharedPrefsUtils.getBoolean(context(), "canAcceptCarFlag"));
        }
        toggle.performClick();
        button.getChildAt(button.getChildCount() - 1 - index).performClick();
    }

    /** The plate screen, through the add-car button's "type the plate". */
    private static Activity addCar(MainActivity main) {
        tapAddCar(main, 1);
        Activity plate = open(main);
        // selectedColorIndex is private and read by reflection. It becomes 0 once the colours have
        // come.
        waitUntil(() -> ReflectionHelpers.<Integer>getField(plate, "selectedColorIndex") == 0); // the plate colours have come
        return plate;
    }

    /** Types on the plate keyboard, which opens when the plate field is tapped. */
    private static void typePlate(Activity a, String plate) {
        View field = a.findViewById(R.id.et_car_plate);
        // A down and an up event 10 ms apart on the field, which opens the plate keyboard whose
        // keys tapText then taps.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        for (char c : plate.toCharArray()) {
            tapText(String.valueOf(c));
        }
    }

    /**
     * Registers a complete known car with fixed details and returns its carId. Its VIN differs
     * from the one details() types.
     */
    private String car(String plate, String color) {
        return call("POST", "app/car/createOrUpdateCar", token, "{\"licenseNo\":\"" + plate + "\",\"licenseColor\":\"" + color
                + "\",\"vin\":\"LBV8E1109LMA00001\",\"brandId\":\"2\",\"seriesId\":\"21\",\"carModelId\":\"211\",\"brandName\":\"宝马\","
                + "\"seriesName\":\"3系\",\"carModelFullName\":\"2020款 325Li M运动套装\",\"carType\":\"1\",\"fuelType\":\"1\","
                + "\"usingNature\":\"1\",\"clientName\":\"李先生\",\"clientPhone\":\"13800138000\"}").get("carId").getAsString();
    }

    /**
     * Joins the members' string values with commas; a member the object lacks gives an empty
     * field.
     */
    private static String join(JsonObject o, String... keys) {
        StringBuilder r = new StringBuilder();
        for (String k : keys) {
            r.append(k.equals(keys[0]) ? "" : ",").append(o.has(k) ? o.get(k).getAsString() : "");
        }
        return r.toString();
    }

    // ---- screens, windows, taps ----

    /** The screen that the given one started, built from its intent as it crosses between screens. */
    private static Activity open(Activity from) {
        // Consumes the started intent, so the next call sees the following one. The intent is
        // parcelled before the activity is built, so extras reach it as they would between
        // screens, and an unknown class fails the test.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, copy(intent)).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The simple name of the screen that the given one started. */
    private static String started(Activity from) {
        // Consumes the intent without building the screen, for screens that are only checked.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Hands a finished screen's result to the screen that started it. */
    private static void back(Activity parent, Activity child) {
        // receiveResult delivers the child's result code and parcelled data to the parent, keyed
        // by the child's intent. The idle afterwards lets the parent act on it.
        waitUntil(child::isFinishing);
        Intent data = shadowOf(child).getResultIntent();
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), data == null ? null : copy(data));
        idle();
    }

    /** An intent as the platform hands it on: its extras copied. */
    private static Intent copy(Intent intent) {
        // Rewinding to 0 is needed before reading the intent back out of the parcel.
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(p);
    }

    /** As the support's waitUntil, with the clock moving on so that lists lay out their new rows. */
    protected static void waitUntil(Callable<Boolean> condition) {
        // Without the idle, posted work and list layouts would never run between polls.
        AppTestSupport.waitUntil(() -> {
            idle();
            return condition.call();
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A label or button showing the text (not a field the user types into). */
    private static Predicate<View> label(String text) {
        // Excluding EditText keeps typed field text from matching a label.
        return v -> v instanceof TextView && !(v instanceof EditText) && text.equals(((TextView) v).getText().toString());
    }

    /** The last shown view that matches, in the windows over the top screen (dialogs, popups) or on that screen. */
    private static View find(Predicate<View> match) {
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        String[] names = g.getViewRootNames();
        // Walks the windows newest first. Windows whose activity is finishing are skipped, and the
        // search stops at the first activity window, so screens underneath are never searched.
        for (int i = names.length - 1; i >= 0; i--) {
            View root = g.getRootView(names[i]);
            Activity owner = owner(root);
            if (owner != null && owner.isFinishing()) {
                continue;
            }
            View v = find(root, match);
            if (v != null || ((WindowManager.LayoutParams) root.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                return v;
            }
        }
        return null;
    }

    private static View find(View v, Predicate<View> match) {
        // A hidden view hides its whole subtree. Later matches replace earlier ones, so the last
        // shown match in depth-first order wins, and a matching child wins over its matching
        // parent.
        if (!v.isShown()) {
            return null;
        }
        View found = match.test(v) ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = find(((ViewGroup) v).getChildAt(i), match);
                found = c != null ? c : found;
            }
        }
        return found;
    }

    private static Activity owner(View root) {
        View content = root.findViewById(android.R.id.content);
        // The first child of the content view carries the context. Wrappers are unwrapped until an
        // Activity is reached, and null is returned when there is none.
        Context c = content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0 ? ((ViewGroup) content).getChildAt(0).getContext() : null;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** Taps the text as a user would: the tap lands on the nearest view that takes taps. */
    private static void tapText(String text) {
        // Polls until the label is shown, then finds it again for the tap.
        waitUntil(() -> find(label(text)) != null);
        click(find(label(text)));
    }

    /** A tap on a screen's view, a moment after the last one (a second tap on one view soon after is a double tap). */
    protected static void tap(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void click(View v) {
        // The one-second advance keeps a tap from landing within the screens' double-tap guard of
        // the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Climbs to the nearest ancestor with a click listener. With none, the tap goes to the
        // topmost view.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** Taps a view, then a choice in the dialog or popup it opens. */
    private static void pick(Activity a, int id, String choice) {
        tap(a, id);
        tapText(choice);
    }

    private static void pick(Activity a, String line, String choice) {
        // Searches only the screen's own window, for a row of its lists.
        click(find(a.getWindow().getDecorView(), label(line)));
        tapText(choice);
    }

    private static void search(Activity a, String text) {
        type(a, R.id.et_search_context, text);
        ((EditText) a.findViewById(R.id.et_search_context)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Types into a field of the top dialog or popup. */
    private static void setIn(int id, String text) {
        // Finds the field in the top window, which is usually the open dialog.
        waitUntil(() -> find(v -> v.getId() == id) != null);
        ((TextView) find(v -> v.getId() == id)).setText(text);
    }

    private static String tip() {
        Toast t = ShadowToast.getLatestToast();
        // Prefers the text in a custom toast view's toast_msg, and otherwise uses the plain toast
        // text.
        TextView m = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.toast_msg);
        return m != null ? m.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static void refused(Activity a, int id, String text) {
        // Used for success tips too, since it only taps and waits for the given text.
        tap(a, id);
        waitForTip(text);
    }

    private static void waitForTip(String text) {
        try {
            waitUntil(() -> text.equals(tip()));
        } catch (AssertionError e) {
            // Replaces the timeout with a message naming the tip that was shown last.
            throw new AssertionError("no tip " + text + ", last: " + tip());
        }
    }
}
