/*
 * Holds a reply listing stores, each with an id, a name, an isDefault marker kept as a String and
 * a boolean isSelect, beside the reply's code and message.
 */
package com.evlalio.cjl.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /app/dropDownList/storeList.
 */
public class StockBean implements Serializable {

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
         * Text, so testing for the default store is a string comparison; the values it may take
         * are not fixed in this class.
         */
        private String isDefault;
        /**
         * False until setIsSelect(true) runs, and it stays as last set; its getter is getIsSelect
         * rather than isIsSelect, which matters to tools that find properties by getter name.
         */
        private boolean isSelect;
        private String storeId;
        private String storeName;

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public boolean getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
