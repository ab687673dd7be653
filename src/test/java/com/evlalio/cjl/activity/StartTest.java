package com.evlalio.cjl.activity;

import android.app.Activity;

import com.app.config.R;
import com.evlalio.cjl.AppTestSupport;
import com.evlalio.cjl.account.ui.LoginActivity;
import com.evlalio.cjl.util.SharedPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1.1 the splash routes the user; J1.2 the first-run introduction leads to log-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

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
        SharedPrefsUtils.putBoolean(context(), "firstUseFlag", true);
        SharedPrefsUtils.putString(context(), "token", "t");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
