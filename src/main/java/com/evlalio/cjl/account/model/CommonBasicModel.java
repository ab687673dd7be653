/*
 * Holds a drop-down reply: an int code, msg and a list of text/value entries.
 */
package com.evlalio.cjl.account.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of app/dropDownList/list.
 */
public class CommonBasicModel implements Serializable {

    private int code;
    /**
     * Stays null until setList runs, so callers must check it before iterating.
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

        /**
         * Returns text, not value, so a widget that renders items through toString, such as an
         * ArrayAdapter, shows the text while the value stays reachable through getValue. A null
         * text yields null.
         */
        @Override
        public String toString() {
            return text;
        }


        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
