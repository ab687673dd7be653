/*
 * Models a payment type reply in which the types sit one level deeper than in the list replies:
 * data is an object whose payTypeList holds one PayTypeListBean per type. Reading the types means
 * getData().getPayTypeList(), and either step can return null.
 */
package com.evlalio.cjl.menu.repair.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of app/repair/payTypeList.
 */
public class ClosingFeeTypeModel implements Serializable {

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

        /**
         * Stays null when data carries no payTypeList key, so a missing key needs a null check
         * where an empty list would not.
         */
        private List<DataBean.PayTypeListBean> payTypeList;

        public List<DataBean.PayTypeListBean> getPayTypeList() {
            return payTypeList;
        }

        public void setPayTypeList(List<DataBean.PayTypeListBean> payTypeList) {
            this.payTypeList = payTypeList;
        }

        public static class PayTypeListBean implements Serializable {

            private String name;
            /**
             * Both the id and the key are text; parse typeid if a number is needed.
             */
            private String typeid;
            private String typekey;
            /**
             * Starts false on every parsed type; nothing here keeps it to one checked entry, so a
             * single-choice list has to clear the others itself.
             */
            private boolean check;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTypeid() {
                return typeid;
            }

            public void setTypeid(String typeid) {
                this.typeid = typeid;
            }

            public String getTypekey() {
                return typekey;
            }

            public void setTypekey(String typekey) {
                this.typekey = typekey;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
