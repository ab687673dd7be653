/*
 * Holds a reply listing parts, each with an id, a part number, a name, a category name, an in
 * price and an out price. Every entry value is kept as a String, so any arithmetic on the prices
 * needs the caller to parse them and to allow for null when a value was never set.
 */
package com.evlalio.cjl.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /app/base/part/partList.
 */
public class FixPartsBean implements Serializable {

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
         * Declared apart from the other entry fields but an ordinary private field like them;
         * where it is declared changes nothing about its getter or setter.
         */
        private String partinfoId;

        public String getPartinfoId() {
            return partinfoId;
        }

        public void setPartinfoId(String partinfoId) {
            this.partinfoId = partinfoId;
        }


        private String categoryName;
        /**
         * Text, not a number: a value like "12.50" must be converted, for example with new
         * BigDecimal, before it can be compared with outPrice.
         */
        private String inPrice;
        private String outPrice;
        private String partName;
        private String partNo;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getInPrice() {
            return inPrice;
        }

        public void setInPrice(String inPrice) {
            this.inPrice = inPrice;
        }

        public String getOutPrice() {
            return outPrice;
        }

        public void setOutPrice(String outPrice) {
            this.outPrice = outPrice;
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
    }
}
