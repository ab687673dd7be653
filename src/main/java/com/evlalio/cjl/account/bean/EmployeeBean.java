/*
 * Holds a reply listing staff entries, each with an id, a system-user flag stored as an int, a
 * mobile number, a name, a work number and a work type name. The outer class carries the status
 * code and message beside the list. Both levels implement Serializable, so the whole reply can be
 * serialized; this also needs the list given to setData to be a serializable List implementation.
 */
package com.evlalio.cjl.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /app/staff/staffList.
 */
public class EmployeeBean implements Serializable {

    private int code;
    /**
     * Returned by reference from getData, so edits to that list are seen by every holder of this
     * bean.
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

        private int entUserId;
        /**
         * Kept as an int rather than a boolean; it reads 0 when the value was never set.
         */
        private int isSystemUser;
        private String mobileNo;
        private String personName;
        private String workNo;
        private String workTypeName;

        public int getEntUserId() {
            return entUserId;
        }

        public void setEntUserId(int entUserId) {
            this.entUserId = entUserId;
        }

        public int getIsSystemUser() {
            return isSystemUser;
        }

        public void setIsSystemUser(int isSystemUser) {
            this.isSystemUser = isSystemUser;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getWorkNo() {
            return workNo;
        }

        public void setWorkNo(String workNo) {
            this.workNo = workNo;
        }

        public String getWorkTypeName() {
            return workTypeName;
        }

        public void setWorkTypeName(String workTypeName) {
            this.workTypeName = workTypeName;
        }
    }
}
