/*
 * Lets Robolectric tests drive the app against an in-process Server. It offers direct HTTP calls,
 * fresh account data, and helpers that tap views, wait for toasts and dialogs, and build each
 * screen the previous one starts. The static block starts the server and sets the base URL once,
 * before any test runs. Every wait goes through waitUntil, which runs the main looper in real
 * time, so answers arriving on network threads reach the screens.
 */
package com.evlalio.cjl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.app.config.R;
import com.evlalio.cjl.activity.SplashActivity;
import com.evlalio.cjl.base.BaseActivity;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** Starts the backend replacement in-process once per sandbox and points the app at it; waits for the app's requests. */
public abstract class AppTestSupport {

    protected static final Server SERVER;

    static {
        try {
            // Port 0 lets the server pick a free port, read back through getPort. If the server
            // fails to start, the class fails to load and every test using it fails.
            SERVER = Server.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("cjl.baseUrl", "http://127.0.0.1:" + SERVER.getPort() + "/");
    }

    /**
     * Added to the time-based parts of names and numbers so two values made within the same clock
     * tick still differ.
     */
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
            // The \A delimiter reads the whole body as one token, and an empty body parses as {}.
            // A status of 400 or above makes getInputStream throw, which surfaces as an
            // AssertionError.
            try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return new JsonParser().parse(sc.hasNext() ? sc.next() : "{}").getAsJsonObject();
            }
        } catch (Exception e) {
            // Any failure, whether network or parsing, fails the calling test.
            throw new AssertionError(e);
        }
    }

    /** A unique user name or number suffix for this run. */
    protected static String unique(String prefix) {
        // The parts are joined as text: "shop" with 42137 and 3 gives shop421373.
        return prefix + System.nanoTime() % 100000 + SEQ.incrementAndGet();
    }

    /** A new 11-digit mobile number. */
    protected static String mobile() {
        // The suffix is eight digits, zero-padded, so 1234567 gives 13901234567.
        return "139" + String.format("%08d", (System.nanoTime() / 1000 + SEQ.incrementAndGet()) % 100000000L);
    }

    /**
     * Registers a new shop through the server's API and stores the session as the log-in screen does, so that the
     * program's start leads to the main screen. Returns the token.
     */
    protected static String newShop() {
        String user = unique("shop");
        String mobile = mobile();
        // The server returns the code it sent in its answer, so no message has to be read.
        String code = call("POST", "app/sendMobileMsg", null, "{\"mobile\":\"" + mobile + "\"}").get("checkCode").getAsString();
        JsonObject res = call("POST", "app/registerAndLogin", null, "{\"userName\":\"" + user + "\",\"password\":\"123456\","
                + "\"mobile\":\"" + mobile + "\",\"checkCode\":\"" + code + "\",\"entFullName\":\"" + user + "汽修厂\","
                + "\"entName\":\"" + user + "\"}");
        String token = res.get("token").getAsString();
        JsonObject data = res.getAsJsonObject("data");
        Context c = context();
        // The stored values come from the answer's data fields, and the password matches the one
        // registered above.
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
        // Gives up after 30 s of real time, polling every 20 ms.
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                // An exception from the condition, or an interruption, fails the test at once
                // instead of being retried.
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

    /** The latest toast's text, also of the app's toasts with their own layout. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Toasts with their own layout keep the text in R.id.toast_msg; plain toasts fall back to
        // ShadowToast's text.
        TextView custom = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.toast_msg);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(toast()));
    }

    /** Waits out the screens' 800 ms guard against double taps (real time) and forgets the toasts shown so far. */
    protected static void pause() {
        long t = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() - t > BaseActivity.CLICK_INTERVAL);
        // Clearing the toasts means a later waitForToast matches only a toast shown after this
        // point, not a leftover one with the same text.
        ShadowToast.reset();
    }

    /** Taps once the double-tap guard has passed, and waits for the message. */
    protected static void press(Activity a, int id, String message) {
        pause();
        tap(a, id);
        waitForToast(message);
    }

    /** Lets the main looper's clock move on. */
    protected static void idle(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The program's start: the splash, then the screen it leads to once its second has passed (its permission request passed over). */
    protected static Activity startProgram() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Drops whatever the splash started right away, so next sees only the screen started after
        // its delay.
        Shadows.shadowOf(splash).clearNextStartedActivities();
        // Moves the looper clock past the splash's second so its delayed start runs.
        idle(1000);
        return next(splash);
    }

    /** Waits until the activity starts a screen (passing over permission requests), then builds it. */
    protected static Activity awaitNext(Activity from) {
        waitUntil(() -> {
            Intent i = Shadows.shadowOf(from).peekNextStartedActivity();
            // Intents with no component, such as permission requests, are taken off the queue so
            // the next peek sees the one after.
            if (i != null && i.getComponent() == null) Shadows.shadowOf(from).getNextStartedActivity();
            return i != null && i.getComponent() != null;
        });
        return next(from);
    }

    /** Taps the view and builds the screen it starts, which must be of the given type. */
    protected static Activity open(Activity from, int id, Class<? extends Activity> type) {
        tap(from, id);
        Activity a = awaitNext(from);
        assertEquals(type, a.getClass());
        return a;
    }

    /** Hands a finished screen's result back to the screen that started it. */
    protected static void returnResult(Activity from, Activity to) {
        waitUntil(from::isFinishing);
        // Uses the finished screen's own intent as the request, along with its result code and
        // data.
        Shadows.shadowOf(to).receiveResult(from.getIntent(), Shadows.shadowOf(from).getResultCode(), Shadows.shadowOf(from).getResultIntent());
        // Runs whatever the result delivery posted.
        idle(0);
    }

    /** The next activity that the given one started, created and resumed. */
    protected static Activity next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity started from " + from.getClass().getSimpleName());
        }
        try {
            // Only explicit intents work here. The class is loaded by name, and setup creates,
            // starts and resumes it.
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
        tap(a.findViewById(id));
    }

    protected static void tap(View v) {
        v.performClick();
        // Runs what the click posted, such as a started request or a dialog.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the text once it shows (on a screen: in its latest shown dialog first; a list is laid out with room for all its rows); the tap lands on the nearest view that takes taps. */
    protected static void tapText(Object where, String text) {
        waitUntil(() -> shownText(where, text) != null);
        View v = shownText(where, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    private static View shownText(Object where, String text) {
        // Only a screen checks for a dialog, and a showing dialog is searched before the screen
        // itself.
        Dialog d = where instanceof Activity ? ShadowDialog.getLatestDialog() : null;
        View v = d != null && d.isShowing() ? find(d, text) : null;
        // A list is laid out first so rows that were off screen exist and can be searched.
        return v != null ? v : find(where instanceof RecyclerView ? laidOut((RecyclerView) where) : where, text);
    }

    /** The view of a screen, dialog or popup window, or the view itself. */
    private static View root(Object where) {
        return where instanceof Activity ? ((Activity) where).getWindow().getDecorView()
                : where instanceof Dialog ? ((Dialog) where).getWindow().getDecorView()
                : where instanceof PopupWindow ? ((PopupWindow) where).getContentView() : (View) where;
    }

    /** The text of the view with the id in a screen, dialog, popup window or view. */
    protected static String text(Object where, int id) {
        return ((TextView) root(where).findViewById(id)).getText().toString();
    }

    /** The shown views of the type in a screen, dialog, popup window or view, in layout order. */
    protected static <T extends View> List<T> views(Object where, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root(where), type, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        // isShown also checks ancestors, so a hidden view's whole subtree is skipped with it.
        if (!v.isShown()) return;
        if (type.isInstance(v)) out.add(type.cast(v));
        // Depth-first with each parent before its children, which gives layout order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
    }

    /** The first shown view with the text. */
    protected static View find(Object where, String text) {
        // Only a whole-text match counts, and the first one in tree order wins.
        for (TextView v : views(where, TextView.class)) if (text.equals(v.getText().toString())) return v;
        return null;
    }

    protected static boolean shows(Object where, String text) {
        return find(where, text) != null;
    }

    /** Lays the list out with room for all its rows. */
    protected static RecyclerView laidOut(RecyclerView rv) {
        // 1080 px wide and unbounded in height, so the list measures tall enough to hold every
        // row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight() + 1000);
        return rv;
    }

    /** The row at the position of a list, once it is there. */
    protected static View row(Object where, int listId, int position) {
        RecyclerView rv = root(where).findViewById(listId);
        // The list is laid out again on every poll, so a row bound after a later update is still
        // found.
        waitUntil(() -> laidOut(rv).findViewHolderForAdapterPosition(position) != null);
        // Looked up again after the wait, because waitUntil does not return the holder.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The latest dialog, once it shows. */
    protected static Dialog dialog() {
        // A dialog that was created but is not showing, or no longer showing, does not count.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    protected static String pref(String key) {
        return SharedPrefsUtils.getString(context(), key);
    }

    /** The code the server sent to the number, or null. */
    protected static String sms(String mobile) {
        JsonElement code = call("GET", "stub/sms?mobile=" + mobile, null, null).get("checkCode");
        // A missing checkCode field gives null rather than an error.
        return code == null ? null : code.getAsString();
    }

    /** The server's answer code to a log-in (0: logged in). */
    protected static int logIn(String user, String password) {
        // Returns only the code field; the rest of the answer is ignored and nothing goes into the
        // app's preferences.
        return call("POST", "app/login", null, "{\"userName\":\"" + user + "\",\"password\":\"" + password + "\"}").get("code").getAsInt();
    }
}
