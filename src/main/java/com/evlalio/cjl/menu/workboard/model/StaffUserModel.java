/*
 * Holds one reply as a status code, a message and a single staff profile. Here ListBean is one
 * object, not a list element, and getData returns it directly, or null when it was never set. The
 * profile is a flat set of text fields, several of them paired as a code and its display name.
 */
package com.evlalio.cjl.menu.workboard.model;

import java.io.Serializable;

/**
 * Reply of app/user/findStaffUserInfo.
 */
public class StaffUserModel implements Serializable {

    private int code;
    /**
     * A single profile, not a list; it is null until set, so reading a field through getData()
     * without a check throws NullPointerException.
     */
    private ListBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ListBean getData() {
        return data;
    }

    public void setData(ListBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Must stay Serializable, because serializing the reply also writes this profile; every field
     * is a String, so an unset field reads as null rather than a default.
     */
    public static class ListBean implements Serializable {

        /**
         * Paired with attributeName, but the two are stored independently, so setting one never
         * updates the other; the same holds for postId and postName, roleId and roleName, and
         * workType and workTypeName.
         */
        private String attribute;
        private String attributeName;
        /**
         * Held as received; ImageLoader2 accepts either a URL or a file path for loading.
         */
        private String avatar;
        /**
         * Kept as text; DateUtils.str2Long parses "yyyy-MM-dd" text and returns -1 for anything
         * that does not parse.
         */
        private String birthday;
        private String cert;
        private String email;
        private String mobileNo;
        private String personName;
        /**
         * Text here, while UserDeptModel.ListBean holds postId as an int, so matching a profile to
         * a post entry needs a conversion such as Integer.parseInt. That call throws
         * NumberFormatException on null or non-numeric text.
         */
        private String postId;
        private String postName;
        private String recomment;
        /**
         * Text, the same type as roleId in WorkRoleListModel.ListBean, so the two can be compared
         * with equals directly.
         */
        private String roleId;
        private String roleName;
        private String skill;
        private String userName;
        private String workAgeName;
        private String workNo;
        private String workType;
        private String workTypeName;

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getAttributeName() {
            return attributeName;
        }

        public void setAttributeName(String attributeName) {
            this.attributeName = attributeName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCert() {
            return cert;
        }

        public void setCert(String cert) {
            this.cert = cert;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public String getRecomment() {
            return recomment;
        }

        public void setRecomment(String recomment) {
            this.recomment = recomment;
        }

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getSkill() {
            return skill;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getWorkAgeName() {
            return workAgeName;
        }

        public void setWorkAgeName(String workAgeName) {
            this.workAgeName = workAgeName;
        }

        public String getWorkNo() {
            return workNo;
        }

        public void setWorkNo(String workNo) {
            this.workNo = workNo;
        }

        public String getWorkType() {
            return workType;
        }

        public void setWorkType(String workType) {
            this.workType = workType;
        }

        public String getWorkTypeName() {
            return workTypeName;
        }

        public void setWorkTypeName(String workTypeName) {
            this.workTypeName = workTypeName;
        }
    }
}
