/*
 * Holds one reply as a status code, a message and a list of points, each an rptData text paired
 * with a float sum.
 */
package com.evlalio.cjl.menu.workboard.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of app/count/repairPayCount.
 */
public class RepairPayCountModel implements Serializable {

    private int code;
    private List<ListBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ListBean> getData() {
        return data;
    }

    public void setData(List<ListBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class ListBean implements Serializable {

        private String rptData;
        /**
         * A float keeps about seven significant digits, so 123456.78 is stored as 123456.78125;
         * rounding it to two decimals with NumberUtils.doubleToString shows 123456.78 again.
         */
        private float sum;

        public String getRptData() {
            return rptData;
        }

        public void setRptData(String rptData) {
            this.rptData = rptData;
        }

        public float getSum() {
            return sum;
        }

        public void setSum(float sum) {
            this.sum = sum;
        }
    }
}
