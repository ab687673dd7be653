/*
 * Holds one parts reply as a status code, a message and a list of DataBean rows, each row being
 * one part with its prices, store and a selection flag. The outer class and DataBean both
 * implement Serializable, so an instance and its rows can be written by Java serialization as long
 * as the list object held in data is itself serializable. The getters hand back the stored
 * references rather than copies, so a caller that edits the list returned by getData changes this
 * model's rows.
 */
package com.evlalio.cjl.menu.repair.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of app/repair/repairPartsData.
 */
public class RepairPartsModel implements Serializable {

    private int code;
    /**
     * Stays null until setData is called, so callers must check it before iterating.
     */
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

        private String brand;
        /**
         * costPrice, price and sum are doubles, so decimal amounts are held approximately and
         * adding them can show rounding, for example 0.1 plus 0.2 giving 0.30000000000000004.
         */
        private double costPrice;
        private String partInfoId;
        private String partName;
        private String partNo;
        private double price;
        private String spec;
        private int storeId;
        private String storeName;
        private double sum;
        private String type;
        /**
         * Defaults to false until setSelect is called; its getter is named isSelect, so its bean
         * property name is select.
         */
        private boolean select;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public double getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(double costPrice) {
            this.costPrice = costPrice;
        }

        public String getPartInfoId() {
            return partInfoId;
        }

        public void setPartInfoId(String partInfoId) {
            this.partInfoId = partInfoId;
        }

        public String getPartName() {
            return partName;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }

        public String getPartNo() {
            return partNo;
        }

        public void setPartNo(String partNo) {
            this.partNo = partNo;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public double getSum() {
            return sum;
        }

        public void setSum(double sum) {
            this.sum = sum;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
