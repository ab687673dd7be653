/*
 * Tests the plate and VIN scanner screens and the recognition test screen under Robolectric:
 * helpers build a shop with an employee and a repair item, open the main screen, drive the
 * expandable add-car button, and fire the camera surface callbacks that Robolectric never fires
 * itself. Each scanner test checks the licence error text with code -1, the overlay views, and the
 * buttons that still work without recognition: zoom, flash, mode switch and back.
 */
package com.minovel;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.app.config.R;
import com.evlalio.cjl.AppTestSupport;
import com.evlalio.cjl.activity.MainActivity;
import com.evlalio.cjl.activity.TestActivity;
import com.evlalio.cjl.menu.repair.ui.VinCodeScannerConfirmActivity;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.minovel.activity.EtopScanVinActivity;
import com.minovel.activity.EtopVinRecogActivity;
import com.minovel.ocrutil.LicenseConfig;
import com.minovel.plate.PlateScanActivity;
import com.minovel.plate.PlateScanRectView;
import com.minovel.view.VinScanRectView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 19: the plate and VIN scanners and the recognition test screen; the engine stand-in refuses its licence. */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest extends AppTestSupport {

    /** A shop with a repair item and an employee, started up to the main screen. */
    private static MainActivity main() {
        // The token returned for the new shop authorises the setup calls below.
        String token = newShop();
        call("POST", "app/staff/addStaff", token, "{\"personName\":\"李师傅\",\"mobileNo\":\"" + mobile() + "\",\"isWorkerUser\":\"1\"}");
        call("POST", "app/base/item/add", token, "{\"itemTypeId\":\"1\",\"itemCode\":\"XM01\",\"itemName\":\"保养\"}");
        return (MainActivity) startProgram();
    }

    /** Unlocks the add-car button through the server, expands it and taps its sub-button index. */
    private static Activity addCar(MainActivity main, int index) {
        ViewGroup button = main.findViewById(R.id.aeb_join_car);
        // The toggle is the button's last child and the sub-buttons come before it, so index 1
        // picks child count - 2 and index 2 picks child count - 3.
        View toggle = button.getChildAt(button.getChildCount() - 1);
        toggle.performClick();
        // The first click starts the unlock; only after the server has set canAcceptCarFlag is the
        // second click expected to expand the menu.
        waitUntil(() -> SharedPrefsUtils.getBoolean(context(), "canAcceptCarFlag"));
        toggle.performClick();
        button.getChildAt(button.getChildCount() - 1 - index).performClick();
        return next(main);
    }

    /** The platform creates the camera view's surface once the screen shows. */
    private static void surfaceCreated(SurfaceView view) {
        SurfaceHolder holder = view.getHolder();
        // Each callback registered on Robolectric's fake holder receives the view's holder, so the
        // screen's camera setup runs as if the surface had come up.
        for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(holder);
        }
    }

    @Test
    public void mainScreenSetsUpTheEngineFolderWithoutMakingALicence() {
        main();
        // The main screen creates the engine folder but writes no licence file into it.
        File dir = new File(LicenseConfig.OCR_DIR_PATH);
        assertTrue(dir.isDirectory());
        assertFalse(new File(dir, LicenseConfig.LICENSE_NAME).exists());
    }

    /** J9.1 from the add-car button's "scan the plate". */
    @Test
    public void plateScannerOpensAndShowsTheEngineRefusal() {
        Activity scan = addCar(main(), 2);
        assertTrue(scan instanceof PlateScanActivity);
        // The cue text is only set once the surface callbacks have run.
        surfaceCreated(scan.findViewById(R.id.aps_pcv_cameraview));
        assertNotNull(find(scan, "车牌识别"));
        // The plate frame overlay is the second child of the camera view's parent, drawn over the
        // preview.
        assertTrue(((ViewGroup) scan.findViewById(R.id.aps_pcv_cameraview).getParent()).getChildAt(1) instanceof PlateScanRectView);
        assertEquals("授权激活失败，ErrorCode:-1", text(scan, R.id.aps_tv_cue));

        SeekBar zoom = scan.findViewById(R.id.aps_seekbar);
        // Setting 37 reads back as 35 and the label shows x1.7, so the zoom listener moves
        // progress to 35 and labels the adjusted value, not the raw one.
        zoom.setProgress(37);
        assertEquals(35, zoom.getProgress());
        assertEquals("x1.7", text(scan, R.id.aps_tv_roll));

        scan.findViewById(R.id.aps_ll_flashlight).performClick();
        // The flash button answers with this toast instead of switching a light on.
        assertEquals("当前设备不支持闪光灯", ShadowToast.getTextOfLatestToast());
        scan.findViewById(R.id.title_ib_left).performClick();
        assertTrue(scan.isFinishing());
    }

    /** J9.2 from the VIN field of a new car's details, reached through the typed plate. */
    @Test
    public void vinScannerOpensShowsTheRefusalAndSwitchesMode() {
        Activity plate = addCar(main(), 1);
        // The field is read by reflection and polled, because the colours load asynchronously.
        waitUntil(() -> ReflectionHelpers.<Integer>getField(plate, "selectedColorIndex") == 0); // the plate colours have come
        View field = plate.findViewById(R.id.et_car_plate);
        // A real down/up pair rather than performClick, so the plate field's touch handling runs
        // and opens its key panel; the keys are then found by their labels.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        for (char c : "京A12345".toCharArray()) {
            find(plate, String.valueOf(c)).performClick();
        }
        // Submitting the typed plate leads to the new car's details, whose VIN row opens the
        // confirm screen with the automatic scanner button.
        tap(plate, R.id.bt_submit);
        Activity info = awaitNext(plate);
        tap(info, R.id.cl_vin_root);
        Activity confirm = next(info);
        assertTrue(confirm instanceof VinCodeScannerConfirmActivity);
        tap(confirm, R.id.ib_auto_vin_scanner);
        Activity scan = next(confirm);
        assertTrue(scan instanceof EtopScanVinActivity);
        surfaceCreated(scan.findViewById(R.id.aevs_vin_cameraview));
        assertEquals("车架号VIN码识别", text(scan, R.id.etop_title_tv_head));
        assertEquals("OCR核心激活失败，ErrorCode:-1", text(scan, R.id.aevs_tv_cue));
        assertTrue(scan.findViewById(R.id.aevs_vsrv_rectview) instanceof VinScanRectView);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.aevs_ivv_scanline).getVisibility());

        // The right title button toggles the scan orientation: horizontal shows the horizontal
        // scan line, hides the vertical one and rotates the cue by 90 degrees; a second click
        // restores vertical.
        scan.findViewById(R.id.etop_title_ib_right).performClick();
        assertEquals(View.VISIBLE, scan.findViewById(R.id.aevs_ivh_scanline).getVisibility());
        assertEquals(View.GONE, scan.findViewById(R.id.aevs_ivv_scanline).getVisibility());
        assertEquals(90f, scan.findViewById(R.id.aevs_tv_cue).getRotation(), 0f);
        scan.findViewById(R.id.etop_title_ib_right).performClick();
        assertEquals(View.VISIBLE, scan.findViewById(R.id.aevs_ivv_scanline).getVisibility());

        scan.findViewById(R.id.aevs_ll_flashlight).performClick();
        assertEquals("当前设备不支持闪光灯", ShadowToast.getTextOfLatestToast());
    }

    /** J9.3 through its manifest entry, with the image its callers would hand over. */
    @Test
    public void vinFromImageFileShowsTheRefusal() {
        // Started directly with an image path; the file need not exist, since activation fails
        // before any image is read.
        Intent i = new Intent(context(), EtopVinRecogActivity.class).putExtra("imageFilePath", "/sdcard/vin.jpg");
        Activity recog = Robolectric.buildActivity(EtopVinRecogActivity.class, i).setup().get();
        assertEquals("激活失败：ErrorCode:-1", ShadowToast.getTextOfLatestToast());
        // The failed activation only shows a toast; the screen stays open.
        assertFalse(recog.isFinishing());
    }

    /** J9.4 through its manifest entry: the plate button opens the scanner; back without a result shows the failure. */
    @Test
    public void testScreenOpensThePlateScannerAndShowsAFailedResult() {
        Activity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Lets the test screen's startup work finish before the button is tapped.
        idle(500);
        tap(test, R.id.bt_carPlate);
        Activity scan = next(test);
        assertTrue(scan instanceof PlateScanActivity);
        scan.findViewById(R.id.title_ib_left).performClick();
        // The scanner finishes without setting a result, and that empty result is handed back to
        // the test screen, which shows its failure text.
        returnResult(scan, test);
        assertEquals("识别失败", text(test, R.id.tv_vin));
    }
}
