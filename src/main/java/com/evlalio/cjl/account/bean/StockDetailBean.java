/*
 * Holds a reply listing, per store, a cost price, the store name, a quantity sum and a unit, each
 * as a String, beside the reply's code and message.
 */
package com.evlalio.cjl.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /app/base/part/storeInfo.
 */
public class StockDetailBean implements Serializable {

    private int code;
    private List<DataBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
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
         * Each store entry has its own cost price, so different stores may report different
         * values.
         */
        private String costPrice;
        private String storeName;
        /**
         * Text, so a total over stores needs each entry parsed first: sums "3" and "4" add to 7
         * only after conversion, and entries never set are null and must be skipped or treated as
         * zero.
         */
        private String sum;
        private String unit;

        public String getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(String costPrice) {
            this.costPrice = costPrice;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
