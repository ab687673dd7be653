/*
 * Models a parts-stock reply in two levels: each ListBean names a part with a price, and its list
 * holds one ListData per store with that store's amount, quantity and part id. Reading stock for a
 * part means walking data, then that part's list.
 */
package com.evlalio.cjl.menu.query.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of app/repair/repairPartsStoreData.
 */
public class QueryPartDataModel implements Serializable {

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

        private List<ListData> list;
        private String partName;
        /**
         * Kept as text, unlike ListData.amt, which is a double, so comparing or adding the two
         * needs a parse first.
         */
        private String price;

        public List<ListData> getList() {
            return list;
        }

        public void setList(List<ListData> list) {
            this.list = list;
        }

        public String getPartName() {
            return partName;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * One store's line for the part; partInfoId is an int, so a missing id reads as 0, which can't
     * be told apart from a real id of 0.
     */
    public static class ListData implements Serializable {

        private double amt;
        private int partInfoId;
        private String storeName;
        /**
         * Text, not a number; parse it before doing arithmetic with amt.
         */
        private String sum;

        public double getAmt() {
            return amt;
        }

        public void setAmt(double amt) {
            this.amt = amt;
        }

        public int getPartInfoId() {
            return partInfoId;
        }

        public void setPartInfoId(int partInfoId) {
            this.partInfoId = partInfoId;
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
    }
}
