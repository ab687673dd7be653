/*
 * Holds a reply made of a numeric code, a message and a data object; because the nested DataBean
 * declares no fields, only code and msg carry any information.
 */
package com.evlalio.cjl.account.bean;

import java.io.Serializable;

/**
 * Reply of /app/base/supplier/add.
 */
public class CreateSupplyBean implements Serializable {

    private int code;
    private DataBean data;
    private String msg;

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

    public static class DataBean implements Serializable {
    }
}
