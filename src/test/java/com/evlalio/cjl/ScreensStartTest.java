/*
 * Reads every activity declared in the manifest from the package manager and builds each one with
 * Robolectric through setup, giving its intent the extras its callers would send. Failures are
 * collected rather than thrown, so one run reports every screen that cannot start, each with its
 * innermost cause.
 */
package com.evlalio.cjl;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Every activity of the manifest inflates its layout and finds its views (issue 8), for a logged-in shop. */
@RunWith(RobolectricTestRunner.class)
public class ScreensStartTest extends AppTestSupport {

    @Test
    public void everyManifestActivityStarts() throws Exception {
        newShop();
        ActivityInfo[] activities = context().getPackageManager()
                .getPackageInfo(context().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                // asSubclass throws ClassCastException for a declared class that is not an
                // Activity; that is recorded like any other failure.
                Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
                Robolectric.buildActivity(type, extrasOfItsCallers(new Intent(context(), type))).setup();
            } catch (Throwable t) {
                // Robolectric and reflection wrap the real error, such as a missing view or extra,
                // in outer exceptions; following getCause to the end reports that innermost one.
                Throwable cause = t;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(info.name + ": " + cause);
            }
        }
        // The joined list is the failure message, one activity per line.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    /** The extras that the screens which start these activities always hand over. */
    private static Intent extrasOfItsCallers(Intent intent) {
        // Strips everything up to the last dot, so both ".ui.StockDetailActivity" and a full class
        // name give "StockDetailActivity".
        switch (intent.getComponent().getShortClassName().replaceAll(".*\\.", "")) {
            case "EnterpriseIntroPictureActivity":
                return intent.putStringArrayListExtra("photo_source_list_str", new ArrayList<>());
            case "StockDetailActivity":
                return intent.putExtra("partinfoId", "1");
            case "AddRepairPartsActivity":
            case "AddRepairProjectActivity":
                // ArrayList goes through the Serializable overload of putExtra.
                return intent.putExtra("projectBean", new ArrayList<>()).putExtra("partsBean", new ArrayList<>())
                        .putExtra("otherBean", new ArrayList<>());
            default:
                return intent;
        }
    }
}
