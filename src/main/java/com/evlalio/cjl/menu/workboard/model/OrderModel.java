/*
 * Holds an order list reply as a status code, a message and a list of ListBean rows, each one
 * reservation with its int reserveId, brand, licence number, contact name and phone, repair type
 * name and reserve time. Both classes implement Serializable, and getData returns the stored list
 * itself, so changes made through it alter this model.
 */
package com.evlalio.cjl.menu.workboard.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of app/order/ordered.
 */
public class OrderModel implements Serializable {

    private int code;
    private List<ListBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ListBean> getData() {
        return data;
    }

    public void setData(List<ListBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class ListBean implements Serializable {

        private String brand;
        private String licenseNo;
        private String personName;
        private String phone;
        private String repairTypeName;
        /**
         * An int that defaults to 0 when never set, so a 0 may mean that no id was given.
         */
        private int reserveId;
        /**
         * reserveTime is a String here, while RepairAppointmentDetailModel holds reserveTime as a
         * long, so a value copied between the two needs a conversion.
         */
        private String reserveTime;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getLicenseNo() {
            return licenseNo;
        }

        public void setLicenseNo(String licenseNo) {
            this.licenseNo = licenseNo;
        }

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

        public String getRepairTypeName() {
            return repairTypeName;
        }

        public void setRepairTypeName(String repairTypeName) {
            this.repairTypeName = repairTypeName;
        }

        public int getReserveId() {
            return reserveId;
        }

        public void setReserveId(int reserveId) {
            this.reserveId = reserveId;
        }

        public String getReserveTime() {
            return reserveTime;
        }

        public void setReserveTime(String reserveTime) {
            this.reserveTime = reserveTime;
        }
    }
}
