/*
 * Robolectric tests of the start-up route: each test builds SplashActivity, lets time pass with
 * idle, and checks which screen it starts next. With no stored state, the splash leads to
 * AppIntroduceActivity, whose buttons lead to LoginActivity. A set first-use flag plus a stored
 * token lead to MainActivity instead. The last test answers the runtime permission request the
 * splash makes and checks that it moves on exactly once after a grant.
 */
package com.evlalio.cjl.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.app.config.R;
import com.evlalio.cjl.AppTestSupport;
import com.evlalio.cjl.account.ui.LoginActivity;
import com.evlalio.cjl.util.SharedPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1.1 the splash routes the user; J1.2 the first-run introduction leads to log-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    /**
     * Shared path for the first two tests. The splash must be finishing after 1000 of idle time
     * before the screen it started is taken, so a splash that stays open fails here.
     */
    private Activity splashThenNext() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1000);
        assertTrue(splash.isFinishing());
        return next(splash);
    }

    @Test
    public void firstRunShowsTheIntroductionWhoseButtonsLeadToLogin() {
        Activity intro = splashThenNext();
        assertTrue(intro instanceof AppIntroduceActivity);
        tap(intro, R.id.bt_use_now);
        assertTrue(next(intro) instanceof LoginActivity);

        // A second splash in the same test sees the state the first run left behind, so it must
        // skip the introduction.
        Activity again = splashThenNext();
        assertTrue("the introduction shows only once", again instanceof LoginActivity);
    }

    @Test
    public void skipLeadsToLogin() {
        Activity intro = splashThenNext();
        tap(intro, R.id.tv_skip);
        Activity login = next(intro);
        assertTrue(login instanceof LoginActivity);
        assertNotNull(login.findViewById(R.id.et_account));
    }

    @Test
    public void storedTokenLeadsToTheMainScreen() {
        // Setting the first-use flag and a token before the splash is built is what selects the
        // MainActivity branch here.
        SharedPrefsUtils.putBoolean(context(), "firstUseFlag", true);
        SharedPrefsUtils.putString(context(), "token", "t");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashAsksForItsPermissionsAndLeadsOnOnceWhenTheyAreGranted() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE)));
        // Grants every requested permission. The array is sized from the request itself, so the
        // test still holds if the splash asks for more than the three checked above.
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        idle(1000);
        assertTrue(next(splash) instanceof AppIntroduceActivity);
        assertNull(shadowOf(splash).getNextStartedActivity().getComponent()); // only the permission request is left
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
