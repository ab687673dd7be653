/*
 * Drives the account and system-settings screens as a user would, typing into fields and tapping
 * views. Each result is checked three ways: the toast shown, the activity started or finished, and
 * the server's own answer fetched with call and the stored token. Accounts are made on the server
 * directly by shopAccount or newShop, and start reaches the program through its splash. Shared
 * state lives in the app's stored preferences (token, loginAccount, loginPwd) and on the server,
 * whose replies some tests change through stub paths; the version stub is put back in a finally
 * block because that change outlives the test.
 */
package com.evlalio.cjl.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.app.config.R;
import com.evlalio.cjl.AppTestSupport;
import com.evlalio.cjl.account.ui.AboutUsActivity;
import com.evlalio.cjl.account.ui.ForgetPasswordActivity;
import com.evlalio.cjl.account.ui.LoginActivity;
import com.evlalio.cjl.account.ui.RegisterAccountActivity;
import com.evlalio.cjl.account.ui.RevisePasswordActivity;
import com.evlalio.cjl.account.ui.UserSettingActivity;
import com.evlalio.cjl.account.ui.WriteEnterpriseDetailActivity;
import com.evlalio.cjl.activity.MainActivity;
import com.evlalio.cjl.menu.workboard.ui.SystemSetActivity;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1.3-J1.7 log in, register, forgotten and changed password, log out; J6.18-J6.20, J8.2 system settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestSupport {

    /** A shop registered on the server only; returns {userName, mobile}. */
    static String[] shopAccount() {
        String user = newUserName(), mobile = mobile();
        // The code must be sent before registering, since sms(mobile) reads the code issued for
        // this number and registerAndLogin checks it.
        call("POST", "app/sendMobileMsg", null, "{\"mobile\":\"" + mobile + "\"}");
        // Registers and logs in through the server directly with password 123456, passing by every
        // screen.
        call("POST", "app/registerAndLogin", null, "{\"userName\":\"" + user + "\",\"password\":\"123456\",\"mobile\":\""
                + mobile + "\",\"checkCode\":\"" + sms(mobile) + "\",\"entFullName\":\"" + user + "\",\"entName\":\"" + user + "\"}");
        return new String[]{user, mobile};
    }

    /** 8 characters, so that leaving the field runs the server's name check. */
    static String newUserName() {
        // For an 11-digit number, the tail from index 4 has 7 digits: 13800001234 gives
        // "u0001234", so each new number gives a new name.
        return "u" + mobile().substring(4);
    }

    /** The program's start: the splash, then the screen it leads to. */
    static Activity start() {
        // Set before startProgram so every test starts from the same stored value of the flag,
        // whatever an earlier step left.
        SharedPrefsUtils.putBoolean(context(), "firstUseFlag", true);
        return startProgram();
    }

    static Activity mainScreen() {
        newShop();
        Activity main = start();
        assertTrue(main instanceof MainActivity);
        return main;
    }

    static void awaitCountdown(Activity a) {
        // Waiting for a label that ends in "s" means the code button has switched to its seconds
        // countdown.
        waitUntil(() -> text(a, R.id.tv_get_msg_code).endsWith("s"));
    }

    @Test
    public void logInWithTypedAccountOpensTheMainScreen() {
        String[] acc = shopAccount();
        Activity login = start();
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.et_account, acc[0]);
        type(login, R.id.et_pwd, "123456");
        tap(login, R.id.bt_login);
        assertTrue(awaitNext(login) instanceof MainActivity);
        assertTrue(login.isFinishing());
        // The stored account and user type show what was kept; code 0 from a server call made with
        // the stored token proves the token is live.
        assertEquals(acc[0], pref("loginAccount"));
        assertEquals("0", pref("userType"));
        assertEquals(0, call("GET", "app/user/findStaffUserInfo", pref("token"), null).get("code").getAsInt());
    }

    @Test
    public void storedAccountLogsInByItself() {
        String[] acc = shopAccount();
        // With an account and password already stored, the log-in screen logs in by itself, with
        // nothing typed.
        SharedPrefsUtils.putString(context(), "loginAccount", acc[0]);
        SharedPrefsUtils.putString(context(), "loginPwd", "123456");
        Activity login = start();
        assertTrue(login instanceof LoginActivity);
        assertTrue(awaitNext(login) instanceof MainActivity);
        assertFalse(pref("token").isEmpty());
    }

    @Test
    public void logInRulesAndRefusals() {
        String[] acc = shopAccount();
        Activity login = start();
        // Each tap is answered by the first rule that fails, so filling one more field per step
        // moves the toast to the next rule: both fields empty, then password empty, then password
        // shorter than 6.
        tap(login, R.id.bt_login);
        assertEquals("请填写用户名和密码", toast());
        type(login, R.id.et_account, acc[0]);
        // pause waits out the short window in which the screens drop a second tap on the same
        // view; without it the next tap would be ignored.
        pause();
        tap(login, R.id.bt_login);
        assertEquals("请填写用户名或密码", toast());
        type(login, R.id.et_pwd, "12345");
        pause();
        tap(login, R.id.bt_login);
        assertEquals("登录密码不少于6位", toast());
        type(login, R.id.et_pwd, "654321");
        // Six characters pass every local rule, so this refusal comes from the server, and the
        // log-in screen stays open.
        press(login, R.id.bt_login, "用户名或密码错误");
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerInTwoStepsEndsLoggedInOnTheMainScreen() {
        Activity login = start();
        Activity reg = open(login, R.id.tv_enterprise_register, RegisterAccountActivity.class);
        String user = newUserName(), mobile = mobile();
        type(reg, R.id.et_name, "顺达汽车维修有限公司");
        type(reg, R.id.et_account, user);
        type(reg, R.id.et_password, "abc123");
        type(reg, R.id.et_check_password, "abc123");
        type(reg, R.id.et_phone, mobile);
        tap(reg, R.id.tv_get_msg_code);
        waitForToast("发送成功");
        type(reg, R.id.et_msg_code, sms(mobile));
        // Registration takes two screens, the account form and then the enterprise details, whose
        // address comes from a third screen.
        Activity detail = open(reg, R.id.bt_next_step, WriteEnterpriseDetailActivity.class);
        EnterpriseJobsTest.fillEnterpriseForm(detail, "顺达汽修");
        tap(detail, R.id.cl_address_info);
        Activity address = next(detail);
        type(address, R.id.et_detail_address, "建国路88号");
        tap(address, R.id.bt_submit);
        // returnResult hands the address screen's result back to the details screen, which then
        // holds the typed address for submit.
        returnResult(address, detail);
        tap(detail, R.id.bt_submit);
        Activity main = awaitNext(detail);
        assertTrue(main instanceof MainActivity);
        // The results travel back down the stack, from details to register to log-in, and the
        // log-in screen finishes once they reach it.
        returnResult(detail, reg);
        returnResult(reg, login);
        assertTrue(login.isFinishing());
        assertEquals(user, pref("loginAccount"));
        // The enterprise is read back from the server, so the check covers what was stored, not
        // just what the screens showed.
        JsonObject ent = call("GET", "app/ent/find", pref("token"), null).getAsJsonObject("data");
        assertEquals("顺达汽车维修有限公司", ent.get("entFullName").getAsString());
        assertEquals("顺达汽修", ent.get("entName").getAsString());
        assertEquals("建国路88号", ent.get("address").getAsString());
        assertEquals("东城区", ent.get("districtText").getAsString());
        assertEquals("个体", ent.get("economicTypeText").getAsString());
        assertEquals("一类维修", text(EnterpriseJobsTest.openDetails(main), R.id.tv_category));
    }

    @Test
    public void registrationRulesAndRefusals() {
        String[] taken = shopAccount();
        // Built directly, without the splash or a login.
        Activity reg = Robolectric.buildActivity(RegisterAccountActivity.class).setup().get();
        tap(reg, R.id.bt_next_step);
        assertEquals("企业全称不能为空", toast());
        // Every field gets a value, with one fault fixed per step, so each tap reports the next
        // rule in the screen's order: user name of at least 6 characters, matching passwords, then
        // a valid mobile number.
        type(reg, R.id.et_name, "顺达");
        type(reg, R.id.et_account, "abcde");
        type(reg, R.id.et_password, "123456");
        type(reg, R.id.et_check_password, "123457");
        type(reg, R.id.et_phone, "1234");
        type(reg, R.id.et_msg_code, "1");
        pause();
        tap(reg, R.id.bt_next_step);
        assertEquals("用户名不能少于6个字符", toast());
        type(reg, R.id.et_account, newUserName());
        pause();
        tap(reg, R.id.bt_next_step);
        assertEquals("两次密码不一致", toast());
        type(reg, R.id.et_check_password, "123456");
        pause();
        tap(reg, R.id.bt_next_step);
        assertEquals("请输入有效的手机号", toast());
        type(reg, R.id.et_phone, mobile());
        // With all local rules met, a wrong code is refused by the server and no further screen is
        // started.
        press(reg, R.id.bt_next_step, "验证码错误");
        assertNull(shadowOf(reg).peekNextStartedActivity());
        // stub/fail tells the server to fail the user-name check path, so the same tap now ends in
        // the generic busy message.
        call("POST", "stub/fail", null, "{\"path\":\"app/user/userInfoIsExits\"}");
        press(reg, R.id.bt_next_step, "系统繁忙,请稍后再试");

        type(reg, R.id.et_account, taken[0]);
        // Moving focus onto the account field and then away runs the server's name check, which
        // shows tv_user_del for a taken name.
        reg.findViewById(R.id.et_account).requestFocus();
        reg.findViewById(R.id.et_name).requestFocus();
        waitUntil(() -> reg.findViewById(R.id.tv_user_del).getVisibility() == View.VISIBLE);
    }

    @Test
    public void forgottenPasswordIsReset() {
        String[] acc = shopAccount();
        Activity login = start();
        type(login, R.id.et_account, acc[0]);
        Activity forget = open(login, R.id.tv_forget_pwd, ForgetPasswordActivity.class);
        // The user name typed on the log-in screen is carried over to this one.
        assertEquals(acc[0], text(forget, R.id.et_userName));
        type(forget, R.id.et_account, acc[1]);
        tap(forget, R.id.tv_get_msg_code);
        awaitCountdown(forget);
        type(forget, R.id.et_msg_code, sms(acc[1]));
        type(forget, R.id.et_new_password, "newpass1");
        tap(forget, R.id.bt_sure_reset);
        waitForToast("重置成功");
        assertTrue(forget.isFinishing());
        // logIn returns the server's code; 0 shows the new password works.
        assertEquals(0, logIn(acc[0], "newpass1"));
    }

    @Test
    public void forgottenPasswordRulesAndRefusals() {
        String[] acc = shopAccount();
        Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        tap(forget, R.id.tv_get_msg_code);
        assertEquals("用户名不能为空", toast());
        // "nobody" plus the last five digits of the mobile gives a name that is not registered,
        // and leaving the field shows tv_user_del for it.
        type(forget, R.id.et_userName, "nobody" + acc[1].substring(6));
        forget.findViewById(R.id.et_userName).requestFocus();
        forget.findViewById(R.id.et_account).requestFocus();
        waitUntil(() -> forget.findViewById(R.id.tv_user_del).getVisibility() == View.VISIBLE);
        type(forget, R.id.et_userName, acc[0]);
        // The 7-digit number is wrong from the start, yet the reset checks report empty code or
        // password first, then the password rule, and the mobile number only last.
        type(forget, R.id.et_account, "1391234");
        tap(forget, R.id.bt_sure_reset);
        assertEquals("验证码或密码不能为空", toast());
        type(forget, R.id.et_msg_code, "000000");
        type(forget, R.id.et_new_password, "12345");
        pause();
        tap(forget, R.id.bt_sure_reset);
        assertEquals("密码不符合规范要求", toast());
        type(forget, R.id.et_new_password, "123456");
        pause();
        tap(forget, R.id.bt_sure_reset);
        assertEquals("请输入正确的手机号", toast());
        type(forget, R.id.et_account, mobile());
        // A valid number that is not the account's own is refused when the code is asked for.
        tap(forget, R.id.tv_get_msg_code);
        waitForToast("手机号与账号绑定的手机号不一致");
        type(forget, R.id.et_account, acc[1]);
        press(forget, R.id.bt_sure_reset, "验证码错误");
        assertFalse(forget.isFinishing());
    }

    @Test
    public void passwordIsChangedFromPersonalSettings() {
        Activity main = mainScreen();
        // newShop's mobile is not returned here, so the bound number is read from the server's
        // staff record.
        String mobile = call("GET", "app/user/findStaffUserInfo", pref("token"), null).getAsJsonObject("data").get("mobileNo").getAsString();
        Activity settings = open(main, R.id.cl_setting, UserSettingActivity.class);
        Activity revise = open(settings, R.id.tv_nav_right, RevisePasswordActivity.class);
        type(revise, R.id.et_account, mobile);
        tap(revise, R.id.tv_get_msg_code);
        awaitCountdown(revise);
        type(revise, R.id.et_msg_code, sms(mobile));
        type(revise, R.id.et_new_password, "changed1");
        tap(revise, R.id.bt_sure_reset);
        // The toast is read only after the screen finishes, once the server has answered.
        waitUntil(revise::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals(0, logIn(pref("loginAccount"), "changed1"));
    }

    @Test
    public void passwordChangeRulesAndRefusals() {
        newShop();
        // newShop supplies a token; the screen is built directly rather than reached through
        // settings.
        Activity revise = Robolectric.buildActivity(RevisePasswordActivity.class).setup().get();
        tap(revise, R.id.bt_sure_reset);
        assertEquals("手机号不能为空", toast());
        // A number that is too short fails the code request's check; the reset button still
        // reports the empty code and password first.
        type(revise, R.id.et_account, "12345");
        tap(revise, R.id.tv_get_msg_code);
        assertEquals("请输入正确的手机号", toast());
        pause();
        tap(revise, R.id.bt_sure_reset);
        assertEquals("验证码或密码不能为空", toast());
        type(revise, R.id.et_account, mobile());
        tap(revise, R.id.tv_get_msg_code);
        waitForToast("手机号与账号绑定的手机号不一致");
        type(revise, R.id.et_msg_code, "000000");
        type(revise, R.id.et_new_password, "changed1");
        press(revise, R.id.bt_sure_reset, "验证码错误");
        assertFalse(revise.isFinishing());
    }

    static Activity systemSettings() {
        Activity main = mainScreen();
        Activity set = open(main, R.id.tv_system, SystemSetActivity.class);
        return set;
    }

    /** The next intent the activity started with this action (others, such as permission requests, are passed over). */
    static Intent started(Activity a, String action) {
        // getNextStartedActivity removes each intent it returns, so skipped intents are consumed,
        // and null comes back once the queue is empty.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (action.equals(i.getAction())) return i;
        }
        return null;
    }

    @Test
    public void logOutFromSystemSettings() {
        Activity main = mainScreen();
        Activity set = open(main, R.id.tv_system, SystemSetActivity.class);
        String token = pref("token");
        tap(set, R.id.btn_exit);
        // The confirm dialog's exit view sends the logout request.
        dialog().findViewById(R.id.exit).performClick();
        assertTrue(awaitNext(set) instanceof LoginActivity);
        assertEquals("退出成功", toast());
        // main closes only after it receives the settings screen's result.
        returnResult(set, main);
        assertTrue("the logged-out main screen closes", main.isFinishing());
        assertEquals("", pref("token"));
        assertEquals("", pref("loginPwd"));
        // The old token is now refused with 403, so the logout ended the session on the server as
        // well as clearing the stored values.
        assertEquals(403, call("GET", "app/user/getScrollModelInfo", token, null).get("code").getAsInt());
    }

    @Test
    public void localCacheIsCleared() throws Exception {
        // A 4096-byte file under the cache directory makes the size label non-zero before
        // clearing; afterwards the file is gone and the label reads 0K.
        File cached = new File(context().getCacheDir(), "pictures/cached.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[4096]);
        Activity set = systemSettings();
        assertFalse("0K".equals(text(set, R.id.tv_cash_size)));
        tap(set, R.id.cl_clean_cash);
        Dialog confirm = dialog();
        assertEquals("确定清除本地缓存?", text(confirm, R.id.tv_operation_tips));
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertFalse(cached.exists());
        assertEquals("0K", text(set, R.id.tv_cash_size));
    }

    @Test
    public void serviceHotlineIsDialledOncePermitted() {
        Activity set = systemSettings();
        tap(set, R.id.tv_service_phone);
        // Without CALL_PHONE, the first tap only asks for the permission and starts no dial
        // intent.
        assertNull(started(set, Intent.ACTION_DIAL));
        assertTrue(Arrays.asList(shadowOf(set).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CALL_PHONE));
        // After the grant, pause lets the second tap on the same view through, and that tap starts
        // the dial intent.
        shadowOf(set.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE);
        pause();
        tap(set, R.id.tv_service_phone);
        assertEquals("tel:0000-12345678", started(set, Intent.ACTION_DIAL).getData().toString());
    }

    @Test
    public void aboutUsShowsThePageTheServerServes() throws Exception {
        Activity set = systemSettings();
        Activity about = open(set, R.id.cl_about_us, AboutUsActivity.class);
        // Robolectric's WebView loads nothing, so the test fetches the last URL it was given and
        // reads the page whole; the \A delimiter makes next() return the entire stream.
        String url = shadowOf((WebView) about.findViewById(R.id.wv_about_us)).getLastLoadedUrl();
        try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            assertTrue(page.next().contains("<h1>关于我们</h1>"));
        }
    }

    @Test
    public void manualVersionCheck() throws Exception {
        Activity set = systemSettings();
        tap(set, R.id.cl_current_version);
        waitForToast("当前为最新版本");
        assertEquals(View.GONE, set.findViewById(R.id.tv_find_new_version).getVisibility());
        try {
            // The server is told that a newer version 1.3.0 with update notes exists; the settings
            // screen then shows the new-version marker and a popup with the notes.
            call("POST", "stub/appVersion?appVer=1.3.0&appVerNo=130&isForceUpdate=0&fileName=cjl.apk&updateContent="
                    + URLEncoder.encode("修复已知问题", "UTF-8"), null, "apk");
            pause();
            tap(set, R.id.cl_current_version);
            waitUntil(() -> set.findViewById(R.id.tv_find_new_version).getVisibility() == View.VISIBLE);
            assertEquals("修复已知问题", text(popup(), R.id.tv_update_msg));
            assertEquals("本次新版本1.3.0更新了以下内容:", text(popup(), R.id.tv_version_info));
        } finally {
            // Puts back version 1.2.0 even when an assertion fails, since the server keeps this
            // setting for later tests.
            call("POST", "stub/appVersion?appVer=1.2.0&appVerNo=120&isForceUpdate=0", null, "");
        }
    }

    @Test
    public void systemSettingsRefusals() {
        Activity set = systemSettings();
        // The version check path fails, so the tap ends in the busy message.
        call("POST", "stub/fail", null, "{\"path\":\"app/appVersionInfo\"}");
        tap(set, R.id.cl_current_version);
        waitForToast("系统繁忙,请稍后再试");
        // Ending the session on the server first means the logout request is answered as expired;
        // the app then clears the token and opens the log-in screen.
        call("GET", "app/user/quit", pref("token"), null);
        tap(set, R.id.btn_exit);
        dialog().findViewById(R.id.exit).performClick();
        waitForToast("登录过期,重新登录");
        assertTrue(next(set) instanceof LoginActivity);
        assertEquals("", pref("token"));
    }
}
