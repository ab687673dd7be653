package com.evlalio.cjl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import com.evlalio.cjl.util.SharedPrefsUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.Server;

import static org.junit.Assert.fail;

/** Starts the backend replacement in-process once per sandbox and points the app at it; waits for the app's requests. */
public abstract class AppTestSupport {

    protected static final Server SERVER;

    static {
        try {
            SERVER = Server.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("cjl.baseUrl", "http://127.0.0.1:" + SERVER.getPort() + "/");
    }

    private static final AtomicInteger SEQ = new AtomicInteger();

    /** Calls the backend replacement directly (for a test's set-up, or to see what the app stored). */
    protected static JsonObject call(String method, String path, String token, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + SERVER.getPort() + "/" + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            if (json != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return new JsonParser().parse(sc.hasNext() ? sc.next() : "{}").getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A unique user name or number suffix for this run. */
    protected static String unique(String prefix) {
        return prefix + System.nanoTime() % 100000 + SEQ.incrementAndGet();
    }

    /** A new 11-digit mobile number. */
    protected static String mobile() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000 + SEQ.incrementAndGet()) % 100000000L);
    }

    /**
     * Registers a new shop through the server's API and stores the session as the log-in screen does, so that the
     * program's start leads to the main screen. Returns the token.
     */
    protected static String newShop() {
        String user = unique("shop");
        String mobile = mobile();
        String code = call("POST", "app/sendMobileMsg", null, "{\"mobile\":\"" + mobile + "\"}").get("checkCode").getAsString();
        JsonObject res = call("POST", "app/registerAndLogin", null, "{\"userName\":\"" + user + "\",\"password\":\"123456\","
                + "\"mobile\":\"" + mobile + "\",\"checkCode\":\"" + code + "\",\"entFullName\":\"" + user + "汽修厂\","
                + "\"entName\":\"" + user + "\"}");
        String token = res.get("token").getAsString();
        JsonObject data = res.getAsJsonObject("data");
        Context c = context();
        SharedPrefsUtils.putBoolean(c, "firstUseFlag", true);
        SharedPrefsUtils.putString(c, "loginAccount", user);
        SharedPrefsUtils.putString(c, "loginPwd", "123456");
        SharedPrefsUtils.putString(c, "token", token);
        SharedPrefsUtils.putString(c, "enterpriseId", data.get("entId").getAsString());
        SharedPrefsUtils.putString(c, "userId", data.get("entUserId").getAsString());
        SharedPrefsUtils.putString(c, "isEntAccount", data.get("isAdmin").getAsString());
        SharedPrefsUtils.putString(c, "userType", data.get("userType").getAsString());
        return token;
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next activity that the given one started, created and resumed. */
    protected static Activity next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity started from " + from.getClass().getSimpleName());
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
