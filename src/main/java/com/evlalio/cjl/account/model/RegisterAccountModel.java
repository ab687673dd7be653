/*
 * Holds a register-and-login reply shaped like LoginModel: an int code, msg and token at the top,
 * with a DataBean of String fields.
 */
package com.evlalio.cjl.account.model;

import java.io.Serializable;

/**
 * Reply of app/registerAndLogin.
 */
public class RegisterAccountModel implements Serializable {

    private int code;
    private DataBean data;
    private String msg;
    /**
     * A top-level token, as in LoginModel, so getData() alone does not carry it.
     */
    private String token;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Unlike LoginModel.DataBean, this has no entUserId, so code shared between the two replies
     * cannot read a user id from this one.
     */
    public static class DataBean implements Serializable {

        /**
         * entId is a String here, while EnterpriseInfoModel.DataBean stores it as an int.
         */
        private String entId;
        private String isAdmin;
        private String userType;

        public String getEntId() {
            return entId;
        }

        public void setEntId(String entId) {
            this.entId = entId;
        }

        public String getIsAdmin() {
            return isAdmin;
        }

        public void setIsAdmin(String isAdmin) {
            this.isAdmin = isAdmin;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
