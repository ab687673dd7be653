/*
 * Holds one appointment detail reply: a status code, a message and a single DataBean with address,
 * brand, company, department, licence number, contact name and phone, remark, repair person,
 * repair type name and reserve time. data is one object rather than a list, and it stays null
 * until setData is called. Both classes implement Serializable, so the reply can be serialized
 * together with its detail.
 */
package com.evlalio.cjl.menu.workboard.model;

import java.io.Serializable;

/**
 * Reply of app/order/toRepair.
 */
public class RepairAppointmentDetailModel implements Serializable {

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
         * Every field except reserveTime is a String that stays null when never set, so each one
         * needs a null check before it is used in text.
         */
        private String address;
        private String brand;
        private String company;
        private String department;
        private String licenseNo;
        private String personName;
        private String phone;
        private String remark;
        /**
         * repairPerson and personName are separate strings; nothing here links them or checks one
         * against the other.
         */
        private String repairPerson;
        private String repairTypeName;
        /**
         * This is a long, unlike the String reserveTime in OrderModel's rows, so the list rows and
         * this detail carry the time in different types; it defaults to 0 when never set.
         */
        private long reserveTime;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRepairPerson() {
            return repairPerson;
        }

        public void setRepairPerson(String repairPerson) {
            this.repairPerson = repairPerson;
        }

        public String getRepairTypeName() {
            return repairTypeName;
        }

        public void setRepairTypeName(String repairTypeName) {
            this.repairTypeName = repairTypeName;
        }

        public long getReserveTime() {
            return reserveTime;
        }

        public void setReserveTime(long reserveTime) {
            this.reserveTime = reserveTime;
        }
    }
}
