// Part of the stand-in backend for tests and local runs: accounts, enterprise, staff, own profile, uploads, update check.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

class AccountApi extends Api {

    private static final String[] STAFF_KEYS = {"entUserId", "personName", "mobileNo", "userName", "userType", "workNo",
            "workType", "workTypeName", "skillLevel", "skillLevelText", "skllBrands", "birthday", "recomment",
            "isRepairUser", "isWorkerUser", "isSystemUser"};
    private static final String[] PROFILE_KEYS = {"entUserId", "userName", "personName", "mobileNo", "avatar", "workNo",
            "roleId", "roleName", "postId", "postName", "workType", "workTypeName", "attribute", "attributeName",
            "email", "skill", "workAge", "workAgeName", "cert", "birthday", "recomment"};
    private static final String[] ENT_KEYS = {"entId", "entFullName", "entName", "province", "provinceText", "city",
            "cityText", "district", "districtText", "address", "businessPhone", "economicType", "economicTypeText",
            "entCat", "entCatText", "logo", "imgs", "brands", "longitude", "latitude", "provinceCityDistrict"};

    AccountApi(Store s, Map<String, Handler> routes) {
        super(s, routes);
        on("app/check/user", r -> {
            if (s.userByName(r.p("userName")) != null) throw new Fail(209, "用户名已存在");
            return o("code", 0, "msg", "用户名可以使用");
        });
        on("app/sendMobileMsg", r -> ok("checkCode", s.sendCode(r.p("mobile"))));
        on("app/sendMobileMsgForgetPwd", r -> {
            JsonObject u = s.userByName(r.p("userName"));
            check(u != null, "账号不存在");
            check(r.p("mobile").equals(s(u, "mobileNo")), "手机号与账号绑定的手机号不一致");
            return ok("checkCode", s.sendCode(r.p("mobile")));
        });
        on("app/user/userInfoIsExits", r -> {
            checkNewAccount(r);
            return ok();
        });
        on("app/registerAndLogin", this::register);
        on("app/login", r -> {
            JsonObject u = s.userByName(r.p("userName"));
            check(u != null && i(u, "isSystemUser") == 1 && r.p("password").equals(s(u, "password")), "用户名或密码错误");
            JsonObject res = ok("data", loginData(u));
            res.addProperty("token", s.login(u));
            return res;
        });
        on("app/forgetPassword", r -> {
            JsonObject u = s.userByName(r.p("userName"));
            check(u != null, "账号不存在");
            check(r.p("mobile").equals(s(u, "mobileNo")), "手机号与账号绑定的手机号不一致");
            s.checkCode(r.p("mobile"), r.p("checkCode"));
            check(r.p("newPassword").length() >= 6, "密码长度不能少于6位");
            u.addProperty("password", r.p("newPassword"));
            s.smsCodes.remove(r.p("mobile"));
            return ok();
        });
        on("app/user/quit", r -> {
            s.user(r);
            s.tokens.remove(r.header("token"));
            return ok();
        });
        on("app/user/find", r -> {
            JsonObject me = s.user(r), u = s.users.get(toInt(r.p("entUserId")));
            if (u == null || i(u, "entId") != i(me, "entId")) u = me;
            return ok("data", o("userName", s(u, "userName"), "mobile", s(u, "mobileNo")));
        });
        on("app/user/getScrollModelInfo", r -> {
            JsonObject u = s.user(r), e = s.ent(u);
            return ok("data", o("personName", s(u, "personName"), "avatar", s(u, "avatar"), "entName", s(e, "entName"), "logo", s(e, "logo")));
        });
        on("app/user/isCantoRepair", r -> {
            JsonObject u = s.user(r);
            boolean noItems = Store.of(s.items, u, x -> true).isEmpty();
            boolean noStaff = Store.of(s.users, u, x -> i(x, "cancelled") == 0 && !"0".equals(s(x, "userType"))).isEmpty();
            int code = noItems && noStaff ? 3 : noStaff ? 2 : noItems ? 1 : 0;
            return o("code", code, "msg", code == 0 ? "可以接车" : "请先完成维修项目和员工设置");
        });
        on("app/appVersionInfo", r -> ok("data", s.version));
        on("stub/appVersion", r -> {
            Part p = new Part();
            p.fileName = r.p("fileName").isEmpty() ? "app-update.apk" : r.p("fileName");
            p.contentType = "application/vnd.android.package-archive";
            p.data = r.raw;
            s.version = o("appVer", r.p("appVer"), "appVerNo", toInt(r.p("appVerNo")), "isForceUpdate", toInt(r.p("isForceUpdate")),
                    "updateContent", r.p("updateContent"), "appPath", s.storeFile(p));
            return ok("data", s.version);
        });
        on("app/ent/doUploadEntFile", r -> ok("img", upload(r)));
        on("app/user/updateUserAvatar", r -> {
            JsonObject u = s.user(r);
            u.addProperty("avatar", upload(r));
            return ok("img", s(u, "avatar"));
        });
        on("app/user/updateEntLogo", r -> {
            JsonObject e = s.ent(s.user(r));
            e.addProperty("logo", upload(r));
            return ok("img", s(e, "logo"));
        });
        enterprise();
        staff();
        profile();
    }

    private String upload(Req r) {
        Part p = r.parts.get("file");
        check(p != null && p.data.length > 0, "请选择要上传的文件");
        return s.storeFile(p);
    }

    private void checkNewAccount(Req r) {
        check(!r.p("userName").isEmpty(), "请输入用户名");
        if (s.userByName(r.p("userName")) != null) throw fail("用户名已存在");
        check(r.p("password").length() >= 6, "密码长度不能少于6位");
        s.checkCode(r.p("mobile"), r.p("checkCode"));
    }

    private JsonObject loginData(JsonObject u) {
        return o("entId", s(u, "entId"), "entUserId", s(u, "entUserId"), "isAdmin", "0".equals(s(u, "userType")) ? "1" : "0",
                "userType", s(u, "userType"));
    }

    private JsonObject register(Req r) {
        checkNewAccount(r);
        JsonObject b = r.body;
        check(!r.p("entFullName").isEmpty(), "请输入企业全称");
        JsonObject e = o("entId", s.next());
        copy(b, e, "entFullName", "entName", "province", "city", "district", "businessPhone", "economicType",
                "longitude", "latitude", "provinceCityDistrict");
        e.addProperty("entCat", r.p("operatingState"));
        e.addProperty("address", r.p("addres"));
        e.addProperty("logo", r.p("entLogo"));
        e.add("imgs", arr(b, "entPhoto"));
        JsonArray brands = new JsonArray();
        for (JsonElement id : arr(b, "brandIds")) {
            JsonObject br = s.brand(id.getAsString());
            if (br != null) brands.add(pick(br, "carBrandId", "carBrandName", "img"));
        }
        e.add("brands", brands);
        texts(e);
        s.ents.put(i(e, "entId"), e);
        JsonObject u = o("entUserId", s.next(), "entId", i(e, "entId"), "userType", "0", "userName", r.p("userName"),
                "password", r.p("password"), "mobileNo", r.p("mobile"), "personName", r.p("userName"), "workNo", "001",
                "isSystemUser", 1, "isRepairUser", 1, "isWorkerUser", 0, "roleId", "1", "cancelled", 0);
        u.addProperty("roleName", s.refText("roles", "roleId", "1", "roleName"));
        s.users.put(i(u, "entUserId"), u);
        s.smsCodes.remove(r.p("mobile"));
        JsonObject res = ok("data", loginData(u));
        res.addProperty("token", s.login(u));
        return res;
    }

    /** Fills the display texts of an enterprise from its codes. */
    private void texts(JsonObject e) {
        JsonObject p = Store.find(s.refList("areas"), "value", s(e, "province"));
        JsonObject c = p == null ? null : Store.find(arr(p, "children"), "value", s(e, "city"));
        JsonObject d = c == null ? null : Store.find(arr(c, "children"), "value", s(e, "district"));
        e.addProperty("provinceText", s(p, "text"));
        e.addProperty("cityText", s(c, "text"));
        e.addProperty("districtText", s(d, "text"));
        e.addProperty("economicTypeText", s.dropdownText("economicType", s(e, "economicType")));
        e.addProperty("entCatText", s.dropdownText("entCat", s(e, "entCat")));
    }

    private void enterprise() {
        on("app/ent/find", r -> {
            JsonObject e = s.ent(s.user(r));
            check(r.p("entId").isEmpty() || r.p("entId").equals(s(e, "entId")), "企业不存在");
            return ok("data", pick(e, ENT_KEYS));
        });
        on("app/ent/edit", r -> {
            JsonObject e = s.ent(s.user(r));
            check(!r.p("entName").isEmpty() || !e.has("entName"), "请输入企业简称");
            copy(r.body, e, "entFullName", "entName", "province", "city", "district", "address", "businessPhone",
                    "economicType", "entCat", "logo", "imgs", "brands", "longitude", "latitude", "provinceCityDistrict");
            texts(e);
            return ok();
        });
    }

    private void staff() {
        on("app/staff/staffList", r -> {
            String q = r.p("searchValue");
            List<JsonObject> list = Store.of(s.users, s.user(r), u -> i(u, "cancelled") == 0
                    && (has(s(u, "personName"), q) || has(s(u, "mobileNo"), q) || has(s(u, "workNo"), q)));
            JsonArray a = new JsonArray();
            for (JsonObject u : page(list, r)) a.add(pick(u, "entUserId", "personName", "mobileNo", "workNo", "workTypeName", "isSystemUser"));
            return ok("data", a);
        });
        on("app/staff/findStaffInfo", r -> ok("data", pick(staffOf(r), STAFF_KEYS)));
        on("app/staff/addStaff", r -> {
            JsonObject me = s.user(r), u = o("entUserId", s.next(), "entId", i(me, "entId"), "userType", "1", "cancelled", 0);
            u.addProperty("workNo", String.format("%03d", Store.of(s.users, me, x -> true).size() + 1));
            saveStaff(r, me, u);
            s.users.put(i(u, "entUserId"), u);
            return o("code", 0, "msg", "添加成功");
        });
        on("app/staff/editStaff", r -> {
            saveStaff(r, s.user(r), staffOf(r));
            return o("code", 0, "msg", "修改成功");
        });
        on("app/staff/cancelStaff", r -> {
            JsonObject u = staffOf(r);
            check(!"0".equals(s(u, "userType")), "企业管理员不能注销");
            u.addProperty("cancelled", 1);
            s.tokens.values().removeIf(id -> id == i(u, "entUserId"));
            return o("code", 0, "msg", "注销成功");
        });
        on("app/staff/sendMobile", r -> {
            s.user(r);
            s.sendCode(r.p("mobileNo"));
            return o("code", 0, "msg", "验证码已发送");
        });
        on("app/staff/validMobileCode", r -> {
            s.user(r);
            s.checkCode(r.p("mobileNo"), r.p("code"));
            return ok();
        });
    }

    private JsonObject staffOf(Req r) {
        JsonObject u = Store.own(s.users, s.user(r), r.p("entUserId"), "员工");
        check(i(u, "cancelled") == 0, "员工不存在");
        return u;
    }

    private void saveStaff(Req r, JsonObject me, JsonObject u) {
        JsonObject b = r.body;
        check(!r.p("personName").isEmpty(), "请输入员工姓名");
        check(r.p("mobileNo").matches("1\\d{10}"), "请输入正确的手机号");
        for (JsonObject x : Store.of(s.users, me, x -> i(x, "cancelled") == 0 && x != u)) {
            check(!r.p("mobileNo").equals(s(x, "mobileNo")), "该手机号已被其他员工使用");
        }
        if (i(b, "isSystemUser") == 1) {
            String name = r.p("userName").isEmpty() ? s(u, "userName") : r.p("userName");
            check(!name.isEmpty(), "请输入登录用户名");
            JsonObject other = s.userByName(name);
            check(other == null || other == u, "用户名已存在");
            check(!r.p("password").isEmpty() || u.has("password"), "请输入登录密码");
            u.addProperty("userName", name);
        }
        copy(b, u, "personName", "mobileNo", "workType", "workTypeName", "skllBrands", "skillLevel", "birthday",
                "recomment", "isRepairUser", "isWorkerUser", "isSystemUser", "password");
        if (s(u, "workTypeName").isEmpty()) u.addProperty("workTypeName", s.dropdownText("workTypeData", s(u, "workType")));
        if (s(u, "birthday").matches("\\d{4}-\\d{2}-\\d{2}")) {
            u.addProperty("birthday", Long.toString(LocalDate.parse(s(u, "birthday")).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()));
        }
        u.addProperty("skillLevelText", s.refText("skillLevels", "typeId", s(u, "skillLevel"), "typeText"));
    }

    private void profile() {
        on("app/user/findStaffUserInfo", r -> ok("data", pick(s.user(r), PROFILE_KEYS)));
        on("app/user/updateStaffInfo", r -> {
            JsonObject u = s.user(r);
            copy(r.body, u, "personName", "workNo", "roleId", "postId", "postName", "workType", "attribute");
            u.addProperty("roleName", s.refText("roles", "roleId", s(u, "roleId"), "roleName"));
            u.addProperty("workTypeName", s.dropdownText("workTypeData", s(u, "workType")));
            u.addProperty("attributeName", s.dropdownText("attribute", s(u, "attribute")));
            String post = s.refText("posts", "postId", s(u, "postId"), "postName");
            if (!post.isEmpty()) u.addProperty("postName", post);
            return o("code", 0, "msg", "保存成功");
        });
        on("app/user/updateStaffMoreInfo", r -> {
            JsonObject u = s.user(r);
            check(r.p("email").isEmpty() || r.p("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), "邮箱格式不正确");
            copy(r.body, u, "email", "skill", "workAge", "cert", "birthday", "recomment");
            u.addProperty("workAgeName", s.dropdownText("workAgeData", s(u, "workAge")));
            return o("code", 0, "msg", "保存成功");
        });
        on("app/sendChangeUserInfoMobileMsg", r -> {
            JsonObject u = s.user(r);
            String mobile = r.p("mobileNo").isEmpty() ? s(u, "mobileNo") : r.p("mobileNo");
            if ("1".equals(r.p("changeType"))) {
                for (JsonObject x : s.users.values()) {
                    check(x == u || i(x, "cancelled") == 1 || !mobile.equals(s(x, "mobileNo")), "该手机号已被使用");
                }
            } else {
                check(mobile.equals(s(u, "mobileNo")), "手机号与账号绑定的手机号不一致");
            }
            s.sendCode(mobile);
            return o("code", 0, "msg", "验证码已发送");
        });
        on("app/user/updateUserInfo", r -> {
            JsonObject u = s.user(r);
            if (!r.p("passWord").isEmpty()) {
                s.checkCode(s(u, "mobileNo"), r.p("checkCode"));
                check(r.p("passWord").length() >= 6, "密码长度不能少于6位");
                u.addProperty("password", r.p("passWord"));
                s.smsCodes.remove(s(u, "mobileNo"));
            }
            if (!r.p("mobileNo").isEmpty()) {
                s.checkCode(r.p("mobileNo"), r.p("checkCode"));
                u.addProperty("mobileNo", r.p("mobileNo"));
                s.smsCodes.remove(r.p("mobileNo"));
            }
            if (!r.p("userName").isEmpty()) {
                JsonObject other = s.userByName(r.p("userName"));
                check(other == null || other == u, "用户名已存在");
                u.addProperty("userName", r.p("userName"));
            }
            if (!r.p("personName").isEmpty()) u.addProperty("personName", r.p("personName"));
            return o("code", 0, "msg", "修改成功");
        });
    }
}
