/*
 * Holds one reply as a status code, a message and a list of appointment entries, each with a
 * contact name, phone, remark, id and time. Getters return the stored references, and setters
 * replace them without any checks.
 */
package com.evlalio.cjl.menu.workboard.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of app/order/ordered.
 */
public class RepairAppointmentModel implements Serializable {

    private int code;
    /**
     * Null until set, so a caller has to tell a missing list apart from an empty one.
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

    /**
     * Must stay Serializable, since serializing the outer reply also writes every entry of data.
     */
    public static class DataBean implements Serializable {

        private String personName;
        private String phone;
        private String remark;
        private int reserveId;
        /**
         * Kept as a raw long, and nothing here fixes its unit; DateUtils.long2Str reads its
         * argument as milliseconds.
         */
        private long reserveTime;

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getReserveId() {
            return reserveId;
        }

        public void setReserveId(int reserveId) {
            this.reserveId = reserveId;
        }

        public long getReserveTime() {
            return reserveTime;
        }

        public void setReserveTime(long reserveTime) {
            this.reserveTime = reserveTime;
        }
    }
}
