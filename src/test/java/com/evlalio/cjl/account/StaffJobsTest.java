/*
 * Drives the employee and personal-settings screens in Robolectric against a test server, and
 * checks both what the screens show and what the server stores afterwards. Each test starts with a
 * new shop through mainScreen, which saves the shop's token in a field; addStaff and staff use
 * that token to seed and read employees over the HTTP API, so mainScreen (or pictureScreen) must
 * run before them. The UI steps follow one pattern: a tap, then next to take the activity that was
 * started, then waitUntil for data that loads asynchronously, and only then an assertion.
 * returnResult passes a finished screen's result back to the screen that opened it. Tests that
 * check a refusal post the path to stub/fail before the step that calls it.
 */
package com.evlalio.cjl.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.config.R;
import com.contrarywind.view.WheelView;
import com.evlalio.cjl.AppTestSupport;
import com.evlalio.cjl.account.bean.EmployeeBean;
import com.evlalio.cjl.account.ui.EmployeeInfoActivity;
import com.evlalio.cjl.account.ui.LoginActivity;
import com.evlalio.cjl.activity.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6.6 personal settings and the profile picture; J6.7 to J6.10 the employees: list and search, add, edit, deregister. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class StaffJobsTest extends AppTestSupport {

    /**
     * Set by mainScreen and null until then; addStaff and staff send it as the session token, so
     * they only work after a shop exists.
     */
    private String token;

    /** A new shop, then the program's start up to the main screen. */
    private Activity mainScreen() {
        token = newShop();
        Activity main = startProgram();
        assertTrue(main instanceof MainActivity);
        return main;
    }

    private Activity employees(Activity main) {
        tap(main, R.id.cl_employee);
        Activity list = next(main);
        assertTrue(list instanceof EmployeeInfoActivity);
        // A new shop's list always holds the owner's row, as the deregister test relies on, so a
        // non-empty list means the first load has arrived.
        waitUntil(() -> !names(list).isEmpty());
        return list;
    }

    /** An employee added as the app adds one. */
    private void addStaff(String name, String mobile, String userName) {
        // With a userName the body also sets isSystemUser to 1 and the fixed password 123456,
        // which the edit test later logs in with. Without one, isSystemUser is 0. workType 1 and
        // the birthday 1985-03-07 are the values the edit screen is expected to show.
        call("POST", "app/staff/addStaff", token, "{\"personName\":\"" + name + "\",\"mobileNo\":\"" + mobile + "\",\"workType\":\"1\","
                + "\"birthday\":\"1985-03-07\",\"isRepairUser\":0,\"isWorkerUser\":0,\"isSystemUser\":"
                + (userName == null ? "0" : "1,\"userName\":\"" + userName + "\",\"password\":\"123456\"") + "}");
    }

    private JsonObject staff(String name) {
        // The list only identifies the employee. The first entry whose personName matches exactly
        // supplies the entUserId, and findStaffInfo then returns the full record, so the first of
        // two equal names wins.
        for (JsonElement e : call("GET", "app/staff/staffList", token, null).getAsJsonArray("data")) {
            if (name.equals(e.getAsJsonObject().get("personName").getAsString())) {
                return call("GET", "app/staff/findStaffInfo?entUserId=" + e.getAsJsonObject().get("entUserId").getAsString(), token, null)
                        .getAsJsonObject("data");
            }
        }
        // No entry with that name; the deregister test expects this once the employee is gone.
        return null;
    }

    /** The names the employee list shows. */
    private static List<String> names(Activity list) {
        List<String> r = new ArrayList<>();
        // The list's id is rv_work_order, the same id the main screen's order list uses.
        RecyclerView rv = list.findViewById(R.id.rv_work_order);
        // Only attached child rows are read, so rows scrolled off screen don't count. A hidden
        // RecyclerView, as when the no-result view shows, gives an empty list.
        for (int i = 0; rv.isShown() && i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_name);
            // Children without a tv_name view are skipped.
            if (name != null) r.add(name.getText().toString());
        }
        return r;
    }

    /** Opens the edit screen from the list row that shows the name, loaded. */
    private static Activity openRow(Activity list, String name) {
        tapText(list.findViewById(R.id.rv_work_order), name);
        Activity edit = next(list);
        // The edit screen fills its fields after it opens. Waiting until et_name holds the tapped
        // name ensures the record has loaded and the test isn't reading an empty form.
        waitUntil(() -> name.equals(text(edit, R.id.et_name)));
        return edit;
    }

    private static void writePicture(String path) throws Exception {
        // Creates the parent folders so the stream can open even when the target directory doesn't
        // exist yet.
        new File(path).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(path)) {
            // A blank 60×60 PNG at full quality is enough to give the screens a file they can
            // decode.
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** From the drawer to the profile-picture screen of the personal settings. */
    private Activity[] pictureScreen() {
        Activity main = mainScreen();
        tap(main, R.id.cl_setting);
        Activity settings = next(main);
        // Waits for the settings screen to load the user. The name is expected to begin with
        // "shop".
        waitUntil(() -> text(settings, R.id.usernameSelect).startsWith("shop"));
        tap(settings, R.id.enterprise_head_pic);
        Activity pic = next(settings);
        // This tap opens the dialog that the tests then read through dialog().
        tap(pic, R.id.iv_add_head_pic);
        // All three screens are returned because the picture test later checks images on both main
        // and settings.
        return new Activity[]{main, settings, pic};
    }

    @Test
    public void personalSettingsChangeTheProfilePictureThatTheDrawerHeaderThenShows() throws Exception {
        Activity[] s = pictureScreen();
        Activity main = s[0], settings = s[1], pic = s[2];
        ImageView header = main.findViewById(R.id.riv_headPic);
        // A new shop has no logo, so the header starts without a drawable; a drawable later proves
        // the new picture reached the drawer.
        assertTrue(header.getDrawable() == null);
        dialog().findViewById(R.id.cl_take_photo).performClick();
        Intent camera = shadowOf(pic).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera answers with no data; the picture screen must then start a crop, which the
        // next line checks.
        shadowOf(pic).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(pic).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        String cropped;
        // The crop's EXTRA_OUTPUT is a content Uri. Its DATA column gives the file path the crop
        // should write. No cropper runs, so the test writes the picture to that path itself before
        // delivering the crop result.
        try (android.database.Cursor c = pic.getContentResolver().query(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), null, null, null, null)) {
            c.moveToFirst();
            cropped = c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA));
        }
        writePicture(cropped);
        shadowOf(pic).receiveResult(crop, Activity.RESULT_OK, null);
        // The submit button shows the upload label once a cropped picture is in place.
        assertEquals("上传", text(pic, R.id.bt_submit));
        tap(pic, R.id.bt_submit);
        returnResult(pic, settings);
        waitUntil(() -> ((ImageView) settings.findViewById(R.id.pic)).getDrawable() != null);
        // The server now holds a logo whose name ends in .jpg.
        assertTrue(call("GET", "app/user/getScrollModelInfo", token, null).getAsJsonObject("data").get("logo").getAsString().endsWith(".jpg"));
        tap(settings, R.id.iv_nav_left);
        returnResult(settings, main);
        // The drawer header updates only after settings has returned its result to main.
        waitUntil(() -> header.getDrawable() != null);
    }

    @Test
    public void aFailedUploadOfAnAlbumPictureIsReported() throws Exception {
        Activity pic = pictureScreen()[2];
        dialog().findViewById(R.id.cl_choice_from_album).performClick();
        Activity album = next(pic);
        File photo = new File(context().getCacheDir(), "album.png");
        writePicture(photo.getPath());
        // The album screen's own started activity is answered with a file Uri that points at the
        // PNG just written.
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        returnResult(album, pic);
        call("POST", "stub/fail", null, "{\"path\":\"app/user/updateEntLogo\"}");
        tap(pic, R.id.bt_submit);
        waitForToast("企业头像上传失败");
        // The picture screen stays open after the refused upload.
        assertFalse(pic.isFinishing());
    }

    @Test
    public void employeesAreListedSearchedAndRefreshed() {
        Activity main = mainScreen();
        addStaff("张师傅", mobile(), null);
        addStaff("李师傅", mobile(), null);
        Activity list = employees(main);
        // Three rows are expected: the two added employees and the owner.
        waitUntil(() -> names(list).containsAll(Arrays.asList("张师傅", "李师傅")));
        assertEquals("非系统用户", text(find(list, "张师傅").getParent(), R.id.tv_time_class));
        tap(list, R.id.cl_home_search);
        // This employee is added after the list loaded. Only a new search can show it, so the
        // empty search below expects 4 rows: the owner plus three.
        addStaff("赵师傅", mobile(), null);
        tap(list, R.id.tv_search); // nothing typed: everything
        waitUntil(() -> names(list).size() == 4);
        type(list, R.id.et_search_context, "张");
        pause();
        tap(list, R.id.tv_search);
        waitUntil(() -> names(list).equals(Arrays.asList("张师傅")));
        type(list, R.id.et_search_context, "王");
        pause();
        tap(list, R.id.tv_search);
        // No name contains this character, so the no-result view replaces the list.
        waitUntil(() -> list.findViewById(R.id.cl_no_search_result).isShown());
        tap(list, R.id.iv_input_delete);
        // Clearing the input doesn't reload: the list still shows the last hit rather than
        // everyone.
        assertEquals(Arrays.asList("张师傅"), names(list));
        ((TwinklingRefreshLayout) list.findViewById(R.id.srl_refresh)).startRefresh();
        // The pull-refresh runs for a while before it reloads the whole list of 4.
        idle(800);
        waitUntil(() -> names(list).size() == 4);
    }

    @Test
    public void aSearchLoadsItsNextPageOfHitsAtTheEnd() {
        Activity main = mainScreen();
        // Eleven names share the search word, more than the screen shows at once, so reaching the
        // last one needs a later page.
        for (int i = 1; i <= 11; i++) addStaff("员工" + i, mobile(), null);
        Activity list = employees(main);
        tap(list, R.id.cl_home_search);
        type(list, R.id.et_search_context, "员工");
        tap(list, R.id.tv_search);
        // Reads the screen's private list live through reflection, so rows.size() counts every
        // loaded row, not just the attached views.
        List<EmployeeBean.DataBean> rows = ReflectionHelpers.getField(list, "employeeList");
        // The first row being the first hit shows that the search replaced the unfiltered list.
        waitUntil(() -> "员工1".equals(rows.get(0).getPersonName()));
        RecyclerView rv = list.findViewById(R.id.rv_work_order);
        waitUntil(() -> {
            // Each poll scrolls to the last adapter position again to trigger loading more, until
            // the eleventh hit appears.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            idle(200);
            return names(list).contains("员工11");
        });
        // Exactly the 11 hits: a later page that ignored the search word would add the owner or
        // repeat rows, and the count would pass 11.
        assertEquals("page 2 holds only the search's hits", 11, rows.size());
    }

    @Test
    public void anEmployeeIsAddedWithAVerifiedPhoneAndCanLogIn() {
        Activity list = employees(mainScreen());
        tap(list, R.id.tv_nav_right);
        Activity edit = next(list);
        // A new employee has no deregister button.
        assertFalse(edit.findViewById(R.id.bt_submit).isShown());
        type(edit, R.id.et_name, "王师傅");
        tap(edit, R.id.cl_phone);
        Activity phone = next(edit);
        String mobile = mobile();
        type(phone, R.id.et_account, mobile);
        tap(phone, R.id.tv_get_msg_code);
        waitForToast("获取验证码成功");
        // sms returns the code the server sent to that number.
        type(phone, R.id.et_msg_code, sms(mobile));
        tap(phone, R.id.bt_sure_reset);
        returnResult(phone, edit);
        // The phone screen hands the verified number back to the form.
        assertEquals(mobile, text(edit, R.id.tv_phone));

        tap(edit, R.id.cl_work_type);
        tapText(edit, "钣金工");
        tap(edit, R.id.cl_brand);
        Activity brands = next(edit);
        // The first row of the brand screen opens the brand selector.
        tap(row(brands, R.id.rv_intro_pic, 0));
        Activity select = next(brands);
        tapText(select, "比亚迪");
        returnResult(select, brands);
        tap(brands, R.id.tv_nav_right);
        returnResult(brands, edit);
        assertEquals("比亚迪", text(edit, R.id.tv_brand));
        tap(edit, R.id.cl_skill);
        tapText(edit, "高级");
        tap(edit, R.id.cl_birthday);
        List<WheelView> wheels = views(edit, WheelView.class);
        // The year wheel is set to index 1990 − 1900 = 90. With the other wheels left at their
        // first item, confirming gives 1990-01-01.
        wheels.get(0).setCurrentItem(1990 - 1900);
        tapText(edit, "确定");
        assertEquals("1990-01-01", text(edit, R.id.tv_birthday));
        tap(edit, R.id.cl_introduce);
        Activity intro = next(edit);
        type(intro, R.id.et_feedback_context, "擅长钣金修复");
        tap(intro, R.id.tv_nav_right);
        returnResult(intro, edit);

        // sv_receive marks the employee as a repair worker (isRepairUser 1 below). sv_system
        // reveals the user-name and password fields.
        tap(edit, R.id.sv_receive);
        tap(edit, R.id.sv_system);
        // The user name is built from the phone number so it is unique per run. For an 11-digit
        // number, substring(5) leaves six digits, so the name has seven characters, inside the 6
        // to 8 the form requires.
        String user = "w" + mobile.substring(5);
        type(edit, R.id.et_username, user);
        type(edit, R.id.et_userpsw, "abc123");
        type(edit, R.id.et_userpsw2, "abc123");
        tap(edit, R.id.tv_nav_right);
        waitForToast("保存成功");
        returnResult(edit, list);
        waitUntil(() -> names(list).contains("王师傅"));
        JsonObject s = staff("王师傅");
        assertEquals(mobile, s.get("mobileNo").getAsString());
        assertEquals("钣金工", s.get("workTypeName").getAsString());
        assertEquals("高级", s.get("skillLevelText").getAsString());
        assertEquals("比亚迪", s.getAsJsonArray("skllBrands").get(0).getAsJsonObject().get("carBrandName").getAsString());
        assertEquals("擅长钣金修复", s.get("recomment").getAsString());
        assertEquals("1", s.get("isRepairUser").getAsString());
        // The new system user can log in with the password typed in the form.
        assertEquals(0, logIn(user, "abc123"));
    }

    @Test
    public void anEmployeeIsEditedAndKeepsHisPassword() {
        Activity main = mainScreen();
        String mobile = mobile(), user = "z" + mobile.substring(5);
        addStaff("赵师傅", mobile, user);
        Activity list = employees(main);
        Activity edit = openRow(list, "赵师傅");
        assertEquals(mobile, text(edit, R.id.tv_phone));
        // workType 1 from addStaff appears as this type name.
        assertEquals("机修工", text(edit, R.id.tv_work_type));
        assertEquals("1985-03-07", text(edit, R.id.tv_birthday));
        assertEquals(user, text(edit, R.id.et_username));
        type(edit, R.id.et_name, "赵大师傅");
        tap(edit, R.id.tv_nav_right);
        waitForToast("保存成功");
        returnResult(edit, list);
        waitUntil(() -> names(list).contains("赵大师傅"));
        // The password was not retyped when saving, and the seeded 123456 still works.
        assertEquals(0, logIn(user, "123456"));
    }

    @Test
    public void anEmployeeIsDeregisteredButNotTheOwner() {
        Activity main = mainScreen();
        addStaff("钱师傅", mobile(), null);
        Activity list = employees(main);
        // The owner is the first row. Their form hides the deregister button, the system-user row
        // and the phone icon.
        Activity owner = openRow(list, names(list).get(0));
        assertFalse(owner.findViewById(R.id.bt_submit).isShown() || owner.findViewById(R.id.cl_system).isShown()
                || owner.findViewById(R.id.iv_phone).isShown());
        Activity edit = openRow(list, "钱师傅");
        tap(edit, R.id.bt_submit);
        assertEquals("确定要注销“钱师傅”的员工信息吗？", text(dialog(), R.id.tv_operation_tips));
        tapText(edit, "注销");
        waitForToast("删除成功");
        returnResult(edit, list);
        waitUntil(() -> !names(list).contains("钱师傅"));
        // After deregistering, the server list no longer has the name, so staff returns null.
        assertEquals(null, staff("钱师傅"));
    }

    @Test
    public void thePhoneCheckAndTheFormShowTheirMessagesInOrderAndTheServersRefusal() {
        Activity main = mainScreen();
        String taken = mobile();
        addStaff("孙师傅", taken, null);
        Activity list = employees(main);
        tap(list, R.id.tv_nav_right);
        Activity edit = next(list);
        // press taps and expects that toast. The name is checked before the phone.
        press(edit, R.id.tv_nav_right, "请输入员工姓名");
        type(edit, R.id.et_name, "周师傅");
        press(edit, R.id.tv_nav_right, "请输入员工手机号码");
        tap(edit, R.id.cl_phone);
        Activity phone = next(edit);
        press(phone, R.id.tv_get_msg_code, "手机号不能为空");
        type(phone, R.id.et_account, "1381234");
        press(phone, R.id.tv_get_msg_code, "请输入正确的手机号");
        // With a malformed number still typed, confirming checks the code's length.
        press(phone, R.id.bt_sure_reset, "验证码少于6个字符");
        type(phone, R.id.et_account, taken);
        type(phone, R.id.et_msg_code, "000000");
        // A correctly sized but wrong code is refused.
        press(phone, R.id.bt_sure_reset, "验证码错误");
        tap(phone, R.id.tv_get_msg_code);
        // Waits until the server has issued a code for this number.
        waitUntil(() -> sms(taken) != null);
        type(phone, R.id.et_msg_code, sms(taken));
        pause();
        tap(phone, R.id.bt_sure_reset);
        returnResult(phone, edit);
        tap(edit, R.id.sv_system);
        // Each row is user name, password, confirmation and the expected toast. The rows follow
        // the form's checking order, so each one fixes only the field that failed before. Only the
        // last row passes every local check and reaches the server, which refuses the number
        // already given to another employee.
        String[][] steps = {{"", "", "", "请输入系统使用人员用户名"}, {"abcde", "", "", "用户名应在6-8位"},
                {"abcdef", "", "", "请输入系统使用人员密码"}, {"abcdef", "12345", "", "新密码长度应在6-20位"},
                {"abcdef", "123456", "", "请输入系统使用人员确认密码"}, {"abcdef", "123456", "12345", "确认密码长度应在6-20位"},
                {"abcdef", "123456", "123457", "两次输入的密码不一致"}, {"abcdef", "123456", "123456", "该手机号已被其他员工使用"}};
        for (String[] step : steps) {
            type(edit, R.id.et_username, step[0]);
            type(edit, R.id.et_userpsw, step[1]);
            type(edit, R.id.et_userpsw2, step[2]);
            press(edit, R.id.tv_nav_right, step[3]);
        }
        // Every refusal keeps the form open.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void refusalsShowAndAnExpiredSessionLeadsBackToLogIn() {
        Activity main = mainScreen();
        call("POST", "stub/fail", null, "{\"path\":\"app/staff/staffList\"}");
        tap(main, R.id.cl_employee);
        Activity list = next(main);
        // The refused list load shows its message on the list screen.
        waitUntil(() -> shows(list, "系统繁忙,请稍后再试"));
        // Ends the session on the server, so the next request with this token is refused.
        call("POST", "app/user/quit", token, null);
        tap(main, R.id.cl_setting);
        Activity settings = next(main);
        waitForToast("登录过期,重新登录");
        // The settings screen leads to the login screen after the expired-session toast.
        assertTrue(next(settings) instanceof LoginActivity);
        tap(main, R.id.cl_employee);
        next(main);
        // The employee list reports the same condition with a different toast.
        waitForToast("登录已失效,请重新登录");
    }
}
