/*
 * Drives the enterprise-details screens end to end under Robolectric, against the local test
 * server. Each test first writes a shop's details through the server's edit API. It then opens the
 * form from the main screen's drawer header and changes one area: fields, map address, logo, intro
 * photos, main brands or validation. After saving, it reads the stored record back through the
 * find API to check the change. Shared helpers build the shop, open and save the form, and walk
 * the album-and-crop flow with a generated JPEG. A screen's result is forwarded by hand to the
 * screen that opened it, usually after waiting for that screen to finish.
 */
package com.evlalio.cjl.account;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.app.config.R;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.evlalio.cjl.AppTestSupport;
import com.evlalio.cjl.account.ui.AddLogoActivity;
import com.evlalio.cjl.account.ui.EnterpriseAddressActivity;
import com.evlalio.cjl.account.ui.EnterpriseFixBrandActivity;
import com.evlalio.cjl.account.ui.EnterpriseIntroPictureActivity;
import com.evlalio.cjl.account.ui.FixBrandSelectActivity;
import com.evlalio.cjl.account.ui.ImageCropActivity;
import com.evlalio.cjl.account.ui.WriteEnterpriseDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6.1 the enterprise details from the drawer header, with J6.2 address, J6.3 logo, J6.4 photos, J6.5 main brands. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseJobsTest extends AppTestSupport {

    /** Once the dropdowns and area wheels have loaded: short name, phone, economic type, category and area. */
    static void fillEnterpriseForm(Activity detail, String shortName) {
        // The three readiness conditions are read by reflection from the activity's private
        // fields. The picker taps below rely on the area data and both lists having entries.
        waitUntil(() -> ReflectionHelpers.<Boolean>getField(detail, "areaDataReady") && loaded(detail, "economicTypeList")
                && loaded(detail, "entCatList"));
        type(detail, R.id.et_intro, shortName);
        type(detail, R.id.et_business_phone, "010 8888 6666");
        // The type and area pickers are confirmed without moving their wheels, so their initial
        // selections are taken. The category is the first row of its popup list.
        tap(detail, R.id.cl_type_info);
        tap(detail, R.id.tv_sure);
        tap(detail, R.id.cl_category_info);
        tap(row(popup(), R.id.rv_type_content, 0));
        tap(detail, R.id.cl_address_city);
        tap(detail, R.id.tv_sure);
    }

    /**
     * True once the named List field of the activity has entries; a null field throws here instead
     * of returning false.
     */
    static boolean loaded(Activity a, String list) {
        return !ReflectionHelpers.<List<?>>getField(a, list).isEmpty();
    }

    /** Taps the row of the list that shows the text. */
    static void tapText(Activity a, int listId, String text) {
        // The list view can appear after the activity starts, so it is polled for before this
        // hands over to the View overload.
        waitUntil(() -> a.findViewById(listId) != null);
        tapText(a.findViewById(listId), text);
    }

    /** In the shown photo picker: the album, the platform's picker handing over a gallery photo, the crop screen's 确认. */
    static void pickAndCropPhoto(Activity host) throws Exception {
        // The uptime in the file name keeps photos written by separate calls in one run apart.
        File photo = new File(context().getExternalFilesDir(null), "DCIM_" + SystemClock.uptimeMillis() + ".jpg");
        BufferedImage img = new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB);
        // Each pixel's colour is 7x+13y masked to 24 bits, so the image varies across its area.
        // For example, x=1, y=1 gives 20, and x=0, y=2 gives 26.
        for (int x = 0; x < 1200; x++) for (int y = 0; y < 900; y++) img.setRGB(x, y, (x * 7 + y * 13) & 0xffffff);
        ImageIO.write(img, "jpg", photo);
        // The caller has already opened the photo-picker dialog; its album row starts the selector
        // activity.
        dialog().findViewById(R.id.cl_choice_from_album).performClick();
        Activity selector = next(host);
        // The selector asks the platform for content with ACTION_GET_CONTENT. The test answers
        // that request with the file's URI, as a gallery would, and then forwards the selector's
        // result to the host.
        Intent pick = shadowOf(selector).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(selector).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        returnResult(selector, host);
        // With the picked photo, the host opens the crop screen. Its right nav button confirms,
        // and the wait lets its result be set before it is forwarded.
        Activity crop = next(host);
        assertTrue(crop instanceof ImageCropActivity);
        tap(crop, R.id.tv_nav_right);
        waitUntil(crop::isFinishing);
        returnResult(crop, host);
    }

    static JsonObject ent() {
        // Reads the current shop record with the stored login token; tests compare its fields with
        // what the UI saved.
        return call("GET", "app/ent/find", pref("token"), null).getAsJsonObject("data");
    }

    /** A shop whose details were filled in through the server, on the main screen. */
    static Activity shopWithDetails() {
        Activity main = AccountJobsTest.mainScreen();
        // Stores region codes 110000/110100/110105, economic type 2, category 1 and coordinates
        // 39.9/116.4. The form shows these when opened, and the map test checks that the latitude
        // moves away from 39.9.
        call("POST", "app/ent/edit", pref("token"), "{\"entName\":\"老王汽修\",\"province\":\"110000\",\"city\":\"110100\","
                + "\"district\":\"110105\",\"address\":\"长安街1号\",\"businessPhone\":\"010-66668888\",\"economicType\":\"2\","
                + "\"entCat\":\"1\",\"latitude\":\"39.9\",\"longitude\":\"116.4\"}");
        return main;
    }

    /** The drawer header opens the enterprise form, loaded. */
    static Activity openDetails(Activity main) {
        Activity detail = open(main, R.id.cl_head, WriteEnterpriseDetailActivity.class);
        // The form's address text is filled from the server record, so a non-empty tv_address
        // means loading has finished.
        waitUntil(() -> text(detail, R.id.tv_address).length() > 0);
        return detail;
    }

    /** Saves the form; the main screen gets its result. */
    static void save(Activity detail, Activity main) {
        tap(detail, R.id.bt_submit);
        // Finishing first makes sure the result handed to the main screen is the one the submit
        // set.
        waitUntil(detail::isFinishing);
        returnResult(detail, main);
    }

    static void assertUploaded(JsonElement url) {
        // The assertion message is the URL itself, so a failed check shows what came back. The
        // prefix is the local server's files path.
        assertTrue(url.getAsString(), url.getAsString().startsWith("http://127.0.0.1:" + SERVER.getPort() + "/files/"));
    }

    @Test
    public void enterpriseDetailsAreEditedFromTheDrawerHeader() {
        Activity main = shopWithDetails();
        Activity detail = openDetails(main);
        assertEquals("老王汽修", text(detail, R.id.et_intro));
        // The stored region codes come back as names, and economic type 2 shows as 私营.
        assertEquals("北京市 北京市 朝阳区", text(detail, R.id.tv_address_city));
        assertEquals("私营", text(detail, R.id.tv_type));
        type(detail, R.id.et_intro, "老王汽车快修");
        type(detail, R.id.et_business_phone, "13800001111");
        waitUntil(() -> loaded(detail, "entCatList"));
        tap(detail, R.id.cl_category_info);
        // Row 1 is the second category; entCatText is checked against the same text after saving.
        tap(row(popup(), R.id.rv_type_content, 1));
        assertEquals("二类维修", text(detail, R.id.tv_category));
        save(detail, main);
        assertEquals("保存成功", toast());
        // The main screen's company name changes only after it has received the form's result.
        waitUntil(() -> "老王汽车快修".equals(text(main, R.id.tv_companyname)));
        JsonObject e = ent();
        assertEquals("13800001111", e.get("businessPhone").getAsString());
        assertEquals("二类维修", e.get("entCatText").getAsString());
        // The district, which is not edited here, survives the save.
        assertEquals("朝阳区", e.get("districtText").getAsString());
    }

    private static Address address(String province, String district, String line) {
        // Robolectric's Geocoder shadow answers lookups with what is set on it. The province fills
        // both admin area and locality, which gives the repeated 北京市 in lastDescStr.
        Address a = new Address(Locale.CHINA);
        a.setAdminArea(province);
        a.setLocality(province);
        a.setSubLocality(district);
        a.setAddressLine(0, line);
        return a;
    }

    /** The device is found in Shanghai; the map's taps find a place in Beijing's Haidian. */
    private static void locate(Activity map) {
        // Two separate Geocoder instances sit behind private fields: one under the location client
        // for the device fix, and one under the map's geocoder for taps. Each is given a different
        // answer.
        Geocoder device = ReflectionHelpers.getField(ReflectionHelpers.getField(map, "locationClient"), "geocoder");
        shadowOf(device).setFromLocation(Collections.singletonList(address("上海市", "浦东新区", "中国上海市浦东新区世纪大道1号")));
        Geocoder taps = ReflectionHelpers.getField(ReflectionHelpers.getField(map, "geoCoder"), "geocoder");
        shadowOf(taps).setFromLocation(Collections.singletonList(address("北京市", "海淀区", "中国北京市海淀区中关村大街27号")));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.5);
        fix.setTime(System.currentTimeMillis());
        // A GPS fix in Shanghai is delivered to the map screen. The wait that follows shows that
        // the address already on record is kept instead.
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    @Test
    public void addressIsSetOnTheMap() {
        Activity main = shopWithDetails();
        Activity detail = openDetails(main);
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity map = open(detail, R.id.cl_address_info, EnterpriseAddressActivity.class);
        locate(map);
        waitUntil(() -> "长安街1号".equals(text(map, R.id.et_detail_address)));

        MapView mapView = map.findViewById(R.id.mv_location);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart act as a tap on the map. The tap geocoder
        // answers with the Haidian street.
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 40, 40, 0));
        waitUntil(() -> "北京市海淀区中关村大街27号".equals(text(map, R.id.et_detail_address)));
        // A POI click appends the POI's name to the tapped street.
        mapView.getMap().performPoiClick(new MapPoi("中关村图书大厦", new LatLng(39.98, 116.31)));
        waitUntil(() -> "北京市海淀区中关村大街27号中关村图书大厦".equals(text(map, R.id.et_detail_address)));
        // A second plain tap drops the POI name again.
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_DOWN, 40, 40, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 40, 40, 0));
        waitUntil(() -> "北京市海淀区中关村大街27号".equals(text(map, R.id.et_detail_address)));
        tap(map, R.id.bt_submit);
        // lastDescStr joins province, city and district with commas.
        assertEquals("北京市,北京市,海淀区", shadowOf(map).getResultIntent().getStringExtra("lastDescStr"));
        returnResult(map, detail);
        assertEquals("北京市海淀区中关村大街27号", text(detail, R.id.tv_address));
        pause();
        // On reopening, the screen shows the address just chosen, not the device fix, and a submit
        // without changes returns the same region.
        Activity again = open(detail, R.id.cl_address_info, EnterpriseAddressActivity.class);
        locate(again);
        waitUntil(() -> "北京市海淀区中关村大街27号".equals(text(again, R.id.et_detail_address)));
        tap(again, R.id.bt_submit);
        assertEquals("北京市,北京市,海淀区", shadowOf(again).getResultIntent().getStringExtra("lastDescStr"));
        returnResult(again, detail);
        save(detail, main);
        JsonObject e = ent();
        assertEquals("北京市海淀区中关村大街27号", e.get("address").getAsString());
        // The saved latitude moved away from the original 39.9, so the tapped point's coordinates
        // were stored along with the text.
        assertTrue(Math.abs(e.get("latitude").getAsDouble() - 39.9) > 1e-6);
    }

    @Test
    public void logoIsPickedCroppedCompressedAndUploaded() throws Exception {
        Activity main = shopWithDetails();
        Activity detail = openDetails(main);
        Activity logo = open(detail, R.id.cl_logo_info, AddLogoActivity.class);
        tap(logo, R.id.iv_add_logo);
        pickAndCropPhoto(logo);
        // Once a cropped image is present, the button reads 上传.
        assertEquals("上传", text(logo, R.id.bt_submit));
        // The next upload on that path answers code 1: the screen shows the failure toast and
        // stays open, and the following submit finishes it.
        call("POST", "stub/fail", null, "{\"path\":\"app/ent/doUploadEntFile\",\"code\":\"1\"}");
        tap(logo, R.id.bt_submit);
        waitForToast("上传失败");
        pause();
        tap(logo, R.id.bt_submit);
        waitUntil(logo::isFinishing);
        returnResult(logo, detail);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_logo).getVisibility());
        save(detail, main);
        assertUploaded(ent().get("logo"));
    }

    @Test
    public void photosAreUploaded() throws Exception {
        Activity main = shopWithDetails();
        Activity detail = openDetails(main);
        Activity photos = open(detail, R.id.cl_pic_intro_info, EnterpriseIntroPictureActivity.class);
        tap(photos, R.id.bt_submit);
        // A submit with no photo is refused with a toast.
        assertEquals("请选择照片", toast());
        // Rows 0 and 1 each get a photo. Deleting row 0 leaves one, and tapping row 1 adds
        // another, so two are uploaded.
        for (int i = 0; i < 2; i++) {
            tap(row(photos, R.id.rv_intro_pic, i));
            pickAndCropPhoto(photos);
        }
        tap(row(photos, R.id.rv_intro_pic, 0).findViewById(R.id.iv_pic_delete));
        tap(row(photos, R.id.rv_intro_pic, 1));
        pickAndCropPhoto(photos);
        pause();
        tap(photos, R.id.bt_submit);
        waitUntil(photos::isFinishing);
        returnResult(photos, detail);
        // The form's counter shows the number of photos returned.
        assertEquals("2", text(detail, R.id.tv_pic_intro_num));
        save(detail, main);
        assertEquals(2, ent().getAsJsonArray("imgs").size());
        for (JsonElement img : ent().getAsJsonArray("imgs")) assertUploaded(img);
    }

    @Test
    public void mainBrandsAreChosenFromTheIndexAndThePopularBrands() {
        Activity main = shopWithDetails();
        Activity detail = openDetails(main);
        Activity brands = open(detail, R.id.cl_brand, EnterpriseFixBrandActivity.class);
        tap(brands, R.id.tv_nav_right);
        // Confirming with no brand chosen is refused.
        assertEquals("请选择主修品牌", toast());
        // Row 0 opens the selector, and the brand is found in rv_car_brand. Row 1 opens it again,
        // and the brand is taken from rv_content.
        tap(row(brands, R.id.rv_intro_pic, 0));
        Activity select = next(brands);
        assertTrue(select instanceof FixBrandSelectActivity);
        tapText(select, R.id.rv_car_brand, "比亚迪");
        returnResult(select, brands);
        tap(row(brands, R.id.rv_intro_pic, 1));
        select = next(brands);
        tapText(select, R.id.rv_content, "本田");
        returnResult(select, brands);
        pause();
        tap(brands, R.id.tv_nav_right);
        returnResult(brands, detail);
        // The chosen brands are joined with / in pick order; the server keeps that order, so index
        // 1 holds the second pick.
        assertEquals("比亚迪/本田", text(detail, R.id.tv_brand));
        save(detail, main);
        assertEquals("本田", ent().getAsJsonArray("brands").get(1).getAsJsonObject().get("carBrandName").getAsString());
    }

    @Test
    public void formRulesAndRefusals() {
        Activity main = shopWithDetails();
        Activity detail = openDetails(main);
        type(detail, R.id.et_intro, "王");
        tap(detail, R.id.bt_submit);
        // A one-character short name is refused; at least two are required.
        assertEquals("企业简称不能少于2位字符", toast());
        type(detail, R.id.et_intro, "老王汽修");
        // An emptied business phone is refused on submit.
        type(detail, R.id.et_business_phone, "");
        pause();
        tap(detail, R.id.bt_submit);
        assertEquals("业务电话不能为空", toast());
        type(detail, R.id.et_business_phone, "010-66668888");
        tap(detail, R.id.cl_address_info);
        Activity map = next(detail);
        // The address screen refuses an empty detail address.
        type(map, R.id.et_detail_address, "");
        tap(map, R.id.bt_submit);
        assertEquals("详细地址不能为空", toast());

        // With the edit path stubbed to fail, saving shows the server-busy text on the form and
        // the form stays open.
        call("POST", "stub/fail", null, "{\"path\":\"app/ent/edit\"}");
        pause();
        tap(detail, R.id.bt_submit);
        waitUntil(() -> shows(detail, "系统繁忙,请稍后再试"));
        assertFalse(detail.isFinishing());

        // Quitting ends the session on the server. Opening the header's screen afterwards ends in
        // the expired-login toast.
        call("GET", "app/user/quit", pref("token"), null);
        tap(main, R.id.cl_head);
        next(main);
        waitForToast("登录已失效,请重新登录");
    }
}
