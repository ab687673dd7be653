/*
 * Holds a part category reply as a status code, a message and a list of ListBean entries, each
 * pairing a categoryName with a type string; both classes are Serializable, so the whole reply can
 * be serialized with its entries.
 */
package com.evlalio.cjl.menu.repair.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of app/dropDownList/partCategory.
 */
public class RepairPartsTypeModel implements Serializable {

    private int code;
    /**
     * This field is named list, not data as in the parts and project replies, so its getter is
     * getList.
     */
    private List<ListBean> list;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class ListBean implements Serializable {

        private String categoryName;
        private String type;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
