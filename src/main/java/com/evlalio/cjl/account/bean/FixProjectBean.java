/*
 * Holds a reply listing repair items, each with an id, a code, a name, an item type name, a
 * man-hour count and a man-hour price, all as Strings beside the reply's code and message. Nothing
 * here computes a total; a caller that needs one must parse manHour and manHourPrice itself.
 */
package com.evlalio.cjl.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /app/base/item/list.
 */
public class FixProjectBean implements Serializable {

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
         * Declared ahead of the other entry fields but an ordinary private field; the list entries
         * carry it while the detail reply's entry does not.
         */
        private String itemId;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }


        private String itemCode;
        private String itemName;
        private String itemTypeName;
        /**
         * With manHour "2" and manHourPrice "80", a labour cost of 160 can be computed only after
         * both are parsed; null means the value was never set.
         */
        private String manHour;
        private String manHourPrice;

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
    }
}
