/*
 * Drives the personal-settings and enterprise-account screens under Robolectric against the test
 * server, and checks each edit both on screen and in the profile the server returns. Each test
 * makes a fresh shop with newShop and keeps its session in token. It then starts a screen from an
 * explicit intent and follows every screen it opens with open. It comes back to the parent with
 * back, which replays the parent's lifecycle so the parent reloads. Every controller launched in a
 * test is kept in screens so back can drive the right one. Stored values are read back through
 * profile, which needs token set first.
 */
package com.evlalio.cjl.menu.workboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.app.config.R;
import com.contrarywind.view.WheelView;
import com.evlalio.cjl.AppTestSupport;
import com.evlalio.cjl.account.ui.WriteEnterpriseDetailActivity;
import com.evlalio.cjl.menu.workboard.ui.EnterpriseSetActivity;
import com.evlalio.cjl.menu.workboard.ui.SystemSetActivity;
import com.evlalio.cjl.menu.workboard.ui.UpdatePasswordActivity;
import com.evlalio.cjl.menu.workboard.ui.UpdatePhoneNumActivity;
import com.evlalio.cjl.menu.workboard.ui.UserHeadPicActivity;
import com.evlalio.cjl.menu.workboard.ui.UserSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The staff profile cluster (UserSetActivity and EnterpriseSetActivity through their manifest entries): J6.21 name,
 * J6.22 work number, J6.23 role, J6.24 work type, J6.25 employment status, J6.26 department, J6.27 more information,
 * J6.28 login user name, J6.29 password, J6.30 bound phone number, J6.31 the enterprise-account settings page.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffProfileJobsTest extends AppTestSupport {

    /**
     * Session of the shop made by the current test; profile sends it, so every test assigns it
     * before its first read.
     */
    private String token;
    /**
     * Keyed by activity instance. Only launch adds entries, so back can only be used on an
     * activity this class launched itself.
     */
    private final Map<Activity, ActivityController<? extends Activity>> screens = new HashMap<>();

    /**
     * Builds the activity class named by the intent's component and runs setup with that same
     * intent, so the intent's extras reach the screen. The intent must name an explicit component.
     */
    private Activity launch(Intent intent) {
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            screens.put(c.get(), c);
            return c.get();
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a test failure, so callers need not declare it.
            throw new AssertionError(e);
        }
    }

    /** The screen that the given one started. */
    private Activity open(Activity from) {
        // Takes the next queued start request, so repeated calls walk the started screens in
        // order. Null means the last tap started nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        return launch(intent);
    }

    /** The user comes back to the screen once the one above it has closed. */
    private void back(Activity to) {
        // Replays what Android does to an activity that was covered and then uncovered, so its
        // restart and resume code runs before the assertions.
        screens.get(to).pause().stop().restart().start().resume();
        idle(0);
    }

    /** A new shop's owner on the personal settings screen, started through its manifest entry and loaded. */
    private Activity userSet() {
        // The token must be set before the screen starts, because the screen loads the profile as
        // soon as it is set up.
        token = newShop();
        Activity set = launch(new Intent(context(), UserSetActivity.class));
        // launch returns before the server answers. The user-name row starting with the shop's
        // prefix shows that the profile has loaded.
        waitUntil(() -> text(set, R.id.usernameSelect).startsWith("shop"));
        return set;
    }

    private String profile(String key) {
        // Reads data.<key> from the staff-info reply as a string. A key absent from the reply
        // makes get return null, and the test then fails on getAsString.
        return call("GET", "app/user/findStaffUserInfo", token, null).getAsJsonObject("data").get(key).getAsString();
    }

    private static void saveProfile(Activity set) {
        // Waits for the success toast so the server has stored the profile before the caller reads
        // it back.
        tap(set, R.id.tv_nav_right);
        waitForToast("个人信息保存成功");
    }

    private static String title(Activity a) {
        return text(a, R.id.tv_title_name);
    }

    /** Turns the shown picker's first wheel to the row and confirms. */
    private static void pick(Activity a, int row) {
        // The picker's wheel exists only after the tap has built the picker. The row index is
        // zero-based, as setCurrentItem takes it.
        waitUntil(() -> a.findViewById(R.id.options1) != null);
        ((WheelView) a.findViewById(R.id.options1)).setCurrentItem(row);
        tap(a.findViewById(R.id.tv_sure));
    }

    /** The screen shows its success image and closes after the given time. */
    private static void succeeds(Activity a, long millis) {
        // The screen closes on a delay after showing success; idling the given time lets that
        // close fire before isFinishing is checked.
        waitUntil(() -> a.findViewById(R.id.tv_success).isShown());
        idle(millis);
        assertTrue(a.isFinishing());
    }

    @Test
    public void theNameIsEditedAndTheProfileSaved() {
        Activity set = userSet();
        tap(set, R.id.employeeName);
        Activity name = open(set);
        assertEquals("设置昵称", title(name));
        // An empty name is refused with a prompt, and the screen stays open.
        press(name, R.id.tv_nav_right, "请输入姓名");
        type(name, R.id.et_user_name_set, "李强");
        pause();
        tap(name, R.id.tv_nav_right);
        // The result is handed to the settings screen before back, so its result handling fills in
        // the name row. The save then stores it as personName.
        returnResult(name, set);
        back(set);
        assertEquals("李强", text(set, R.id.userName));
        saveProfile(set);
        assertEquals("李强", profile("personName"));
    }

    @Test
    public void theWorkNumberIsSet() {
        Activity set = userSet();
        tap(set, R.id.employeeId);
        Activity number = open(set);
        assertEquals("设置工号", title(number));
        // The empty field shows "001" as its hint.
        assertEquals("001", ((TextView) number.findViewById(R.id.et_user_num_set)).getHint().toString());
        type(number, R.id.et_user_num_set, "007");
        tap(number, R.id.tv_nav_right);
        returnResult(number, set);
        back(set);
        assertEquals("007", text(set, R.id.workNumber));
        saveProfile(set);
        assertEquals("007", profile("workNo"));
    }

    /** Opens the item's picker, takes the row and saves; the screen and the stored profile show the choice. */
    private void chooseAndSave(int item, int row, int shown, String text, String key) {
        // The chosen text is checked twice: on the settings row right after the pick, and under
        // key in the server's profile after the save.
        Activity set = userSet();
        tap(set, item);
        pick(set, row);
        assertEquals(text, text(set, shown));
        saveProfile(set);
        assertEquals(text, profile(key));
    }

    @Test
    public void theRoleIsChosen() {
        // Row 2 of the role picker is the third entry, "维修技师", stored as roleName.
        chooseAndSave(R.id.employeePostition, 2, R.id.position, "维修技师", "roleName");
    }

    @Test
    public void theWorkTypeIsChosen() {
        // Row 4 of the work-type picker is the fifth entry, stored as workTypeName.
        chooseAndSave(R.id.employeeType, 4, R.id.workType, "服务顾问", "workTypeName");
    }

    @Test
    public void theEmploymentStatusIsChosen() {
        Activity set = userSet();
        tap(set, R.id.employeePro);
        // Employment status is chosen in a dialog of three entries, not a wheel. Tapping the
        // second entry takes the middle option, "兼职".
        Dialog d = dialog();
        assertEquals("离职 兼职 在职", text(d, R.id.tvFirst) + " " + text(d, R.id.tvSecond) + " " + text(d, R.id.tvThird));
        tap(d.findViewById(R.id.cl_second_category));
        assertEquals("兼职", text(set, R.id.property));
        saveProfile(set);
        assertEquals("兼职", profile("attributeName"));
    }

    @Test
    public void theDepartmentIsChosenFromTheTree() {
        Activity set = userSet();
        tap(set, R.id.employeeBu);
        Activity dept = open(set);
        assertEquals("设置部门", title(dept));
        // The department tree is loaded once a leaf under the workshop node shows. Tapping that
        // parent node folds it: the leaf disappears and the screen stays open. Tapping a leaf
        // closes the screen with that leaf chosen.
        waitUntil(() -> shows(dept, "结算组"));
        tapText(dept, "车间");
        assertFalse(shows(dept, "结算组"));
        assertFalse(dept.isFinishing());
        tapText(dept, "钣喷组");
        assertTrue(dept.isFinishing());
        back(set);
        assertEquals("钣喷组", text(set, R.id.depart));
        saveProfile(set);
        // The save stores both the leaf's id and its name.
        assertEquals("6", profile("postId"));
        assertEquals("钣喷组", profile("postName"));
    }

    @Test
    public void moreInformationIsFilledInAndSaved() throws Exception {
        Activity set = userSet();
        tap(set, R.id.employeMore);
        Activity more = open(set);
        assertEquals("更多信息", title(more));
        tap(more, R.id.email);
        Activity email = open(more);
        // An address without a domain suffix is refused with a prompt, and the screen stays open.
        // A full address is accepted and closes the screen.
        type(email, R.id.et_user_num_set, "li@cjl");
        press(email, R.id.tv_nav_right, "请输入有效的邮箱地址");
        assertFalse(email.isFinishing());
        type(email, R.id.et_user_num_set, "li@cjl.cn");
        pause();
        tap(email, R.id.tv_nav_right);
        assertTrue(email.isFinishing());
        back(more);
        fill(more, R.id.skill, "技能", "发动机维修");
        fill(more, R.id.introduction, "个人介绍", "十年维修经验");
        fill(more, R.id.graduation_num, "毕业证号", "20201234");
        tap(more, R.id.skill);
        Activity skills = open(more);
        tap(skills, R.id.tv_nav_right); // 完成 without typing keeps the skills
        back(more);
        assertEquals("li@cjl.cn", text(more, R.id.email_address_select));
        assertEquals("十年维修经验", text(more, R.id.introduction_select));
        // Row 2 of the work-age picker is "3-5年", shown at once on the more-information screen.
        tap(more, R.id.workerYears);
        pick(more, 2);
        assertEquals("3-5年", text(more, R.id.work_age_select));
        tap(more, R.id.birth);
        // The birth date uses a platform AlertDialog whose NumberPickers run year, month and day
        // in that order. Setting the month wheel to 5 gives "05", so that wheel is one-based.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        List<NumberPicker> wheels = views(d, NumberPicker.class);
        wheels.get(0).setValue(1990);
        wheels.get(1).setValue(5);
        wheels.get(2).setValue(6);
        tap(d.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("1990-05-06", text(more, R.id.birth_select));
        tap(more, R.id.tv_nav_right);
        waitForToast("保存成功");
        // After the save toast the screen closes on a delay; one second covers it.
        idle(1000);
        assertTrue(more.isFinishing());
        // One joined assertion prints all five stored values when any differs. "recomment" is the
        // server's field name as it stands.
        assertEquals("li@cjl.cn 发动机维修 十年维修经验 20201234 3-5年", profile("email") + " " + profile("skill") + " "
                + profile("recomment") + " " + profile("cert") + " " + profile("workAgeName"));
        // The birthday is stored as milliseconds. It is compared with the same date parsed in the
        // test's default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("1990-05-06").getTime(), Long.parseLong(profile("birthday")));
    }

    /** Opens the item's input screen from the more-information screen, types the text and finishes it. */
    private void fill(Activity more, int item, String title, String value) {
        tap(more, item);
        Activity input = open(more);
        assertEquals(title, title(input));
        // The skill screen has a different edit field; whichever field the opened screen has
        // receives the text.
        type(input, input.findViewById(R.id.et_user_num_set) != null ? R.id.et_user_num_set : R.id.et_user_skill_set, value);
        tap(input, R.id.tv_nav_right);
        assertTrue(input.isFinishing());
        back(more);
    }

    /** The account-security screen from the personal settings, loaded. */
    private Activity security(Activity set) {
        tap(set, R.id.security);
        Activity security = open(set);
        assertEquals("账号安全", title(security));
        // The security screen loads the login name itself, so the test waits for it as userSet
        // does.
        waitUntil(() -> text(security, R.id.userNameSelect).startsWith("shop"));
        return security;
    }

    @Test
    public void theLoginUserNameIsChanged() {
        Activity security = security(userSet());
        tap(security, R.id.user_name_update);
        Activity name = open(security);
        assertEquals("设置用户名", title(name));
        press(name, R.id.tv_nav_right, "请输入用户名");
        // A fresh name, so it cannot clash with one already registered on the server.
        String user = unique("boss");
        type(name, R.id.et_user_name_set, user);
        pause();
        tap(name, R.id.tv_nav_right);
        succeeds(name, 1500);
        back(security);
        assertEquals(user, text(security, R.id.userNameSelect));
        // The new name logs in with the shop's password unchanged; 0 is the success code.
        assertEquals(0, logIn(user, "123456"));
    }

    @Test
    public void thePasswordIsChangedWithAnSmsCode() {
        Activity security = security(userSet());
        // The phone number and login name are read before the change; the login name is needed to
        // log in afterwards.
        String mobile = profile("mobileNo"), user = profile("userName");
        tap(security, R.id.password_update);
        Activity pwd = open(security);
        assertEquals("修改密码", title(pwd));
        // The phone field shows the bound number as its hint, so the code is sent to that number.
        assertEquals(mobile, ((TextView) pwd.findViewById(R.id.et_phone_number)).getHint().toString());
        tap(pwd, R.id.bt_submit);
        waitForToast("验证码不能为空");
        tap(pwd, R.id.tv_get_msg_code);
        waitForToast("发送成功");
        idle(1000);
        // One second after sending, the resend button shows a countdown reading 59s.
        assertEquals("59s", text(pwd, R.id.tv_get_msg_code));
        // The checks run in order: a missing code, then a missing password, then a wrong code
        // refused by the server. Only the code read from the server's outbox passes.
        type(pwd, R.id.et_account, "000000");
        press(pwd, R.id.bt_submit, "密码不能为空");
        type(pwd, R.id.et_password, "newpass1");
        press(pwd, R.id.bt_submit, "验证码错误");
        type(pwd, R.id.et_account, sms(mobile));
        pause();
        tap(pwd, R.id.bt_submit);
        succeeds(pwd, 1500);
        assertEquals(0, logIn(user, "newpass1"));
    }

    @Test
    public void theBoundPhoneNumberIsChanged() {
        token = newShop();
        // Started on its own, without the settings screen; on success it returns RESULT_OK with
        // the new number in the "mobile" extra.
        Activity phone = launch(new Intent(context(), UpdatePhoneNumActivity.class));
        assertEquals("更改手机号码", title(phone));
        String mobile = mobile();
        type(phone, R.id.et_phone_num, mobile);
        tap(phone, R.id.tv_get_msg_code);
        waitForToast("发送成功");
        type(phone, R.id.et_code, sms(mobile));
        tap(phone, R.id.bt_submit);
        succeeds(phone, 1500);
        assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());
        assertEquals(mobile, shadowOf(phone).getResultIntent().getStringExtra("mobile"));
        assertEquals(mobile, profile("mobileNo"));
    }

    @Test
    public void thePhoneNumberScreenShowsItsMessagesAndRefusals() {
        // The first shop only supplies a number that is already bound. token is then reassigned,
        // so everything after acts as the second shop.
        token = newShop();
        String taken = profile("mobileNo");
        token = newShop();
        Activity phone = launch(new Intent(context(), UpdatePhoneNumActivity.class));
        // The refusals come in order: empty number for both buttons, a five-digit number, a valid
        // number without a code, and the taken number when asking for a code.
        press(phone, R.id.tv_get_msg_code, "手机号码不能为空");
        press(phone, R.id.bt_submit, "手机号码不能为空");
        type(phone, R.id.et_phone_num, "12345");
        press(phone, R.id.bt_submit, "请输入有效的手机号");
        type(phone, R.id.et_phone_num, mobile());
        press(phone, R.id.bt_submit, "验证码不能为空");
        type(phone, R.id.et_phone_num, taken);
        press(phone, R.id.tv_get_msg_code, "该手机号已被使用");
        // Logging out on the server makes the next submit fail with the expired-session message.
        call("POST", "app/user/quit", token, null);
        type(phone, R.id.et_code, "123456");
        press(phone, R.id.bt_submit, "登录过期,重新登录");
    }

    @Test
    public void theEnterpriseAccountPageSetsTheNicknameAndOpensItsScreens() {
        token = newShop();
        Activity ent = launch(new Intent(context(), EnterpriseSetActivity.class));
        assertEquals("个人设置", title(ent));
        String user = profile("userName");
        // Before a nickname is set, both the user-name row and the nickname row show the login
        // name.
        waitUntil(() -> user.equals(text(ent, R.id.usernameSelect)));
        assertEquals(user, text(ent, R.id.enterpriseNameSelect));

        tap(ent, R.id.enterpriseName);
        Activity nick = open(ent);
        assertEquals("设置昵称", title(nick));
        type(nick, R.id.et_user_name_set, "王老板");
        tap(nick, R.id.tv_nav_right);
        // Unlike the staff name screen, the nickname screen saves at once and closes after showing
        // success, with no separate save on the parent.
        succeeds(nick, 1500);
        back(ent);
        assertEquals("王老板", text(ent, R.id.enterpriseNameSelect));
        assertEquals("王老板", profile("personName"));

        tap(ent, R.id.enterprise_head_pic);
        Activity pic = open(ent);
        assertTrue(pic instanceof UserHeadPicActivity);
        // The head-picture screen is told it is editing the enterprise picture by an extra whose
        // key and value are the same string.
        assertEquals("enterprise_pic", pic.getIntent().getStringExtra("enterprise_pic"));
        tap(ent, R.id.tv_nav_right);
        Activity detail = open(ent);
        assertTrue(detail instanceof WriteEnterpriseDetailActivity);
        tap(ent, R.id.security);
        Activity security = open(ent);
        tap(security, R.id.password_update);
        Activity pwd = open(security);
        assertTrue(pwd instanceof UpdatePasswordActivity);
        assertEquals(profile("mobileNo"), ((TextView) pwd.findViewById(R.id.et_phone_number)).getHint().toString());
        // The phone field on the password screen shows the bound number and cannot be edited.
        assertFalse(pwd.findViewById(R.id.et_phone_number).isEnabled());

        tap(ent, R.id.system_set);
        Activity system = open(ent);
        assertTrue(system instanceof SystemSetActivity);
        tap(system, R.id.btn_exit);
        // Confirming exit finishes the system screen. Passing its result to the enterprise page
        // makes that page finish as well.
        tap(dialog().findViewById(R.id.exit));
        waitUntil(system::isFinishing);
        returnResult(system, ent);
        assertTrue(ent.isFinishing());
    }
}
