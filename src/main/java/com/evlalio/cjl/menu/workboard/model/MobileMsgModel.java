/*
 * Holds a reply that has only a status code and a message, with no data field; the two default to
 * 0 and null until they are set.
 */
package com.evlalio.cjl.menu.workboard.model;

import java.io.Serializable;

/**
 * Reply of app/sendChangeUserInfoMobileMsg.
 */
public class MobileMsgModel implements Serializable {

    private int code;
    private String msg;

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
