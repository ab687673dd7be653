/*
 * Holds an SMS-code reply: an int status code, msg and a String checkCode.
 */
package com.evlalio.cjl.account.model;

import java.io.Serializable;

/**
 * Reply of app/sendMobileMsgForgetPwd, app/sendMobileMsg.
 */
public class MobileCheckCodeModel implements Serializable {

    /**
     * checkCode is a String distinct from the int code that carries the status.
     * VerificationCodeContract.View2.getMobileCheckCodeSuccess receives a String of the same name.
     */
    private String checkCode;
    private int code;
    private String msg;

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
