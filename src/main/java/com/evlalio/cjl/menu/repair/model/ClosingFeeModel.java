/*
 * Models a fee reply whose data is a single object, not a list, holding the amount to be paid as a
 * double.
 */
package com.evlalio.cjl.menu.repair.model;

import java.io.Serializable;

/**
 * Reply of app/serviceadvisor/repairmanagement/repairBilling, app/serviceadvisor/repairmanagement/service_cash_detail.
 */
public class ClosingFeeModel implements Serializable {

    private int code;
    /**
     * Null when the reply has no data object, so check getData() before calling
     * getShouldPayMoney().
     */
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

        /**
         * A double, so sums of amounts can pick up binary rounding: 0.1 + 0.2 gives
         * 0.30000000000000004, and showing it needs explicit rounding.
         */
        private double shouldPayMoney;

        public double getShouldPayMoney() {
            return shouldPayMoney;
        }

        public void setShouldPayMoney(double shouldPayMoney) {
            this.shouldPayMoney = shouldPayMoney;
        }
    }
}
