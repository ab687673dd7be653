/*
 * Models a reply listing repair staff, one DataBean each with a name and an int repairPersonId.
 */
package com.evlalio.cjl.menu.repair.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of app/repair/findRepairPersonList.
 */
public class RepairCounselorModel implements Serializable {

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

        private String name;
        /**
         * An int here, while RepairOrderDetailModel.DataBean.BaseBean.repairPersonId is a String,
         * so matching an order's person to this list needs String.valueOf or Integer.parseInt;
         * parsing a null or empty id throws NumberFormatException.
         */
        private int repairPersonId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRepairPersonId() {
            return repairPersonId;
        }

        public void setRepairPersonId(int repairPersonId) {
            this.repairPersonId = repairPersonId;
        }
    }
}
