/*
 * Holds a reply that carries only an int code, a msg and a String carId that may be absent.
 */
package com.evlalio.cjl.account.model;

import java.io.Serializable;

/**
 * Reply of the requests that answer only code and msg, and carId where a car is saved.
 */
public class OperationModel implements Serializable {

    /**
     * Stays null unless setCarId runs, so it reads null for replies that never set it.
     */
    private String carId;
    private int code;
    private String msg;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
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
