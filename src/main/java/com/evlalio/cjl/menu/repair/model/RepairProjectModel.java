/*
 * Holds a repair item reply as a status code, a message and a list of DataBean rows, each
 * describing one item with its code, numeric id, name, man hours, price, type and a selection
 * flag. Both classes implement Serializable, and the getters return the stored references rather
 * than copies, so edits to a returned list or row show up in this model.
 */
package com.evlalio.cjl.menu.repair.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of app/repair/repairItemDatas.
 */
public class RepairProjectModel implements Serializable {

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

        private String itemCode;
        /**
         * itemId is an int and defaults to 0 when never set, while itemCode is a String that stays
         * null.
         */
        private int itemId;
        private String itemName;
        /**
         * manHour and price are kept as separate doubles; no total built from them is stored here.
         */
        private double manHour;
        private double price;
        private String type;
        /**
         * Defaults to false until setSelect is called.
         */
        private boolean select;

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public double getManHour() {
            return manHour;
        }

        public void setManHour(double manHour) {
            this.manHour = manHour;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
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
