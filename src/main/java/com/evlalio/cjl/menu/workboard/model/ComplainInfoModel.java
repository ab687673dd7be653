/*
 * Holds a complaint list reply as a status code, a message and a list of ListBean rows, each
 * summarising one complaint with its int id, time, content text, handling flag, owner and title.
 * The detail object in ComplainDetailModel has no id field, so a row's complaintId is not echoed
 * back in a detail reply. Both classes are Serializable, and getData returns the stored list
 * itself rather than a copy.
 */
package com.evlalio.cjl.menu.workboard.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of app/client/getEnterpriseComplaintList.
 */
public class ComplainInfoModel implements Serializable {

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

        private int complaintId;
        /**
         * A long that defaults to 0 when never set.
         */
        private long complaintTime;
        private String contentInfo;
        /**
         * isHandle is an int, not a boolean, so it can hold any number; its getter is getIsHandle,
         * and it defaults to 0 when never set.
         */
        private int isHandle;
        private String ownerMobile;
        private String ownerName;
        private String title;

        public int getComplaintId() {
            return complaintId;
        }

        public void setComplaintId(int complaintId) {
            this.complaintId = complaintId;
        }

        public long getComplaintTime() {
            return complaintTime;
        }

        public void setComplaintTime(long complaintTime) {
            this.complaintTime = complaintTime;
        }

        public String getContentInfo() {
            return contentInfo;
        }

        public void setContentInfo(String contentInfo) {
            this.contentInfo = contentInfo;
        }

        public int getIsHandle() {
            return isHandle;
        }

        public void setIsHandle(int isHandle) {
            this.isHandle = isHandle;
        }

        public String getOwnerMobile() {
            return ownerMobile;
        }

        public void setOwnerMobile(String ownerMobile) {
            this.ownerMobile = ownerMobile;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
