/*
 * Holds a reply with one repair item's details: code, name, type name, man-hour count, man-hour
 * price and a remark, all as Strings. Its data is a single object, so it is null when never set.
 * The entry has no itemId, so code that needs the item's id must keep it from another source.
 */
package com.evlalio.cjl.account.bean;

import java.io.Serializable;

/**
 * Reply of /app/base/item/info.
 */
public class FixProjectDetailBean implements Serializable {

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

        private String itemCode;
        private String itemName;
        private String itemTypeName;
        private String manHour;
        private String manHourPrice;
        /**
         * Only the detail entry has a remark; the list entry for repair items has none, so a
         * remark cannot be read from a list row.
         */
        private String remark;

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemTypeName() {
            return itemTypeName;
        }

        public void setItemTypeName(String itemTypeName) {
            this.itemTypeName = itemTypeName;
        }

        public String getManHour() {
            return manHour;
        }

        public void setManHour(String manHour) {
            this.manHour = manHour;
        }

        public String getManHourPrice() {
            return manHourPrice;
        }

        public void setManHourPrice(String manHourPrice) {
            this.manHourPrice = manHourPrice;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
