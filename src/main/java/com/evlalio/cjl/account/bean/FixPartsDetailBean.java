/*
 * Holds a reply with one part's full details: number, name, category id and name, in and out
 * prices, unit, a commonly-used marker, a remark and a sum. Unlike the list reply, data is a
 * single object, so it is null rather than empty when absent. Every detail value is a String,
 * including the category id, the marker and the sum.
 */
package com.evlalio.cjl.account.bean;

import java.io.Serializable;

/**
 * Reply of /app/base/part/info.
 */
public class FixPartsDetailBean implements Serializable {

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
        private String partNo;
        private String partName;
        private String categoryId;
        private String categoryName;
        /**
         * Paired with outPrice and also text, so a margin such as out 20 minus in 15 giving 5 can
         * be computed only after both are parsed.
         */
        private String inPrice;
        private String outPrice;
        private String unit;
        /**
         * Held as text, so testing it means comparing strings; the values it may take are not
         * defined in this class.
         */
        private String isCommonlyUse;
        private String remark;
        /**
         * Also text: to add or compare quantities, parse it first, for example "3" through
         * Integer.parseInt gives 3, and handle null when the value was never set.
         */
        private String sum;

        public String getPartNo() {
            return partNo;
        }

        public void setPartNo(String partNo) {
            this.partNo = partNo;
        }

        public String getPartName() {
            return partName;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getIsCommonlyUse() {
            return isCommonlyUse;
        }

        public void setIsCommonlyUse(String isCommonlyUse) {
            this.isCommonlyUse = isCommonlyUse;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }
    }
}
