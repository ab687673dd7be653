/*
 * Tests the in-app update against the stub server: publish posts a version record, each test
 * starts the main screen and waits for the update popup (or checks that none appears), and the
 * download test follows the started download service to the file, the installer intent and the
 * notification channel. Because publish changes server-side state that outlives a test, the @After
 * method always restores the app's own version and clears any RxJava hook a test installed.
 */
package com.evlalio.cjl.update;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.config.R;
import com.evlalio.cjl.AppTestSupport;
import com.evlalio.cjl.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Issue 18: J8.1 the update check when the main screen starts, J8.3 the download and the hand-over to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest extends AppTestSupport {

    /**
     * Served as the bytes of the update file; the download test compares the saved file with this
     * exact string.
     */
    private static final String APK = "{\"package\":\"com.evlalio.cjl\",\"versionCode\":130}";

    /** Puts a version on the server, its update file holding APK; appVerNo 120 is the app's own. */
    private static void publish(int appVerNo, int force, String content) throws Exception {
        // The display version comes from the middle digit: 130 / 10 = 13, 13 % 10 = 3, giving
        // "1.3.0"; 121 and 120 both give "1.2.0". The content is URL-encoded because it carries
        // newlines and non-ASCII text.
        call("POST", "stub/appVersion?appVer=1." + appVerNo / 10 % 10 + ".0&appVerNo=" + appVerNo + "&isForceUpdate=" + force
                + "&updateContent=" + URLEncoder.encode(content, "UTF-8") + "&fileName=cjl-update.apk", null, APK);
    }

    /** The other tests' main screens expect no update. */
    @After
    public void backToTheAppsVersion() throws Exception {
        // Undoes the immediate IO scheduler set in noPopupForTheAppsOwnVersionNorAFailedCheck, so
        // later tests run the check asynchronously again.
        RxJavaHooks.reset();
        // Version 120, not forced, with empty content: equal to the app's own, so no popup.
        publish(120, 0, "");
    }

    private static MainActivity start() {
        newShop();
        return (MainActivity) startProgram();
    }

    private static View popupView(int id) {
        return popup().getContentView().findViewById(id);
    }

    @Test
    public void j81_newerVersionShowsThePopupWithItsContent() throws Exception {
        publish(130, 0, "1. 新增工单搜索\n2. 修复已知问题");
        start();
        // The check answers asynchronously, so the popup can only be asserted once it exists and
        // is showing.
        waitUntil(() -> popup() != null && popup().isShowing());
        // The version line shows "1.3.0", the value publish derived from 130.
        assertEquals("本次新版本1.3.0更新了以下内容:", text(popup(), R.id.tv_version_info));
        assertEquals("1. 新增工单搜索\n2. 修复已知问题", text(popup(), R.id.tv_update_msg));
        // Without a forced update the delete icon closes the popup.
        tap(popupView(R.id.iv_delete));
        assertFalse(popup().isShowing());
    }

    @Test
    public void forcedUpdateCanBeLeftOnlyThroughItsButton() throws Exception {
        // 121 is newer than the app's 120 by one, enough to trigger the popup; force 1 makes it
        // mandatory.
        publish(121, 1, "必须更新");
        start();
        waitUntil(() -> popup() != null && popup().isShowing());
        assertEquals(View.GONE, popupView(R.id.iv_delete).getVisibility());
        // Neither a tap on the content nor a direct dismiss() may close a forced popup; only the
        // update button does.
        tap(popup().getContentView());
        popup().dismiss(); // the back key
        assertTrue(popup().isShowing());
        tap(popupView(R.id.bt_update));
        assertFalse(popup().isShowing());
    }

    @Test
    public void noPopupForTheAppsOwnVersionNorAFailedCheck() throws Exception {
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate()); // so the check has been answered once the screen has started
        start();
        // Server still holds 120 from the last @After, so the synchronous check finds nothing
        // newer.
        idle(1000);
        assertNull(popup());

        publish(130, 0, "新版本");
        // The version is newer, but the stub fails the check request itself, so the expected
        // outcome is the error toast, no popup, and the main screen left running.
        call("POST", "stub/fail", null, "{\"path\":\"app/appVersionInfo\"}");
        MainActivity main = start();
        waitForToast("系统繁忙,请稍后再试");
        idle(1000);
        assertNull(popup());
        assertFalse(main.isFinishing());
    }

    @Test
    public void j83_updateButtonDownloadsTheFileAndHandsItToTheInstaller() throws Exception {
        publish(130, 0, "新版本");
        MainActivity main = start();
        waitUntil(() -> popup() != null && popup().isShowing());
        tap(popupView(R.id.bt_update));
        assertFalse(popup().isShowing());

        // The update button starts a service rather than downloading in the activity; its URL
        // extra must equal appPath the server reports for systemType 2.
        Intent download = shadowOf(main).getNextStartedService();
        String url = download.getStringExtra(UpdateConstants.EXTRA_DOWNLOAD_URL);
        assertEquals(call("GET", "app/appVersionInfo?systemType=2", null, null).getAsJsonObject("data").get("appPath").getAsString(), url);
        // Robolectric does not run started services, so the test builds DownloadService with the
        // same intent and delivers it with flags 0 and startId 1.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        // Waits until the service has launched the installer activity, which happens after the
        // file is written.
        waitUntil(() -> shadowOf(getApplication()).peekNextStartedActivity() != null);

        // The file name is the fileName given to publish.
        File file = new File(StorageUtils.getCacheDirectory(main), "cjl-update.apk");
        assertEquals(APK, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        Intent install = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer receives a content URI under the app's own authority, so it needs the read
        // grant to open the file.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = install.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.evlalio.cjl", uri.getAuthority());
        assertEquals(file.getName(), uri.getLastPathSegment());
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service registers its own notification channel for the progress notification.
        assertEquals("应用更新", notifications.getNotificationChannel("app_update").getName().toString());
        waitUntil(() -> shadowOf(notifications).size() == 0); // the progress notification ends with the download
    }
}
