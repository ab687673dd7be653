/*
 * Models a reply listing other charge items, one DataBean each with an int costItemId, a name and
 * a check flag.
 */
package com.evlalio.cjl.menu.repair.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of app/repair/serviceOrderItems.
 */
public class OtherChargesTypeModel implements Serializable {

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
         * Same id and name fields as ServiceOtherChargesBean in RepairOrderDetailModel, so a
         * checked item can be copied across field by field; the two classes share no type.
         */
        private int costItemId;
        private String costItemName;
        /**
         * Starts false on every item; the class does not limit how many are checked.
         */
        private boolean check;

        public int getCostItemId() {
            return costItemId;
        }

        public void setCostItemId(int costItemId) {
            this.costItemId = costItemId;
        }

        public String getCostItemName() {
            return costItemName;
        }

        public void setCostItemName(String costItemName) {
            this.costItemName = costItemName;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
