/*
 * Holds only a status code and a message, the same two fields as MobileMsgModel, for replies that
 * return no data.
 */
package com.evlalio.cjl.menu.workboard.model;

import java.io.Serializable;

/**
 * Reply of the add, edit, delete and check requests that answer only code and msg.
 */
public class MsgModel implements Serializable {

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
