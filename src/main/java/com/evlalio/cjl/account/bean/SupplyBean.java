/*
 * Holds a reply listing suppliers as id and name pairs of Strings, beside the reply's code and
 * message.
 */
package com.evlalio.cjl.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /app/dropDownList/supplierList.
 */
public class SupplyBean implements Serializable {

    private int code;
    /**
     * Null until set, not an empty list.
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

        /**
         * A String id, so compare it with equals, not ==; a value such as "7" built elsewhere is a
         * different object from the one in the reply.
         */
        private String supplierId;
        private String supplierName;

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }
    }
}
