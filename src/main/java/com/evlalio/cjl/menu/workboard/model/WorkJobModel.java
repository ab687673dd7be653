/*
 * Holds one reply as a status code, a message and a list of entries, each with a brand, an item
 * name, a license_no text, an rptTime text, a service item id and a worker name.
 */
package com.evlalio.cjl.menu.workboard.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of app/repair/findWorkLookItem.
 */
public class WorkJobModel implements Serializable {

    private int code;
    /**
     * Null until set; each entry is a plain holder, so nothing here keeps the list sorted or free
     * of duplicates.
     */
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
        private String itemName;
        /**
         * The underscore carries into getLicense_no and setLicense_no; Java serialization matches
         * fields by name, so renaming the field breaks reading objects that were written earlier.
         */
        private String license_no;
        /**
         * Time is kept as text here, unlike the long reserveTime in RepairAppointmentModel;
         * DateFormatUtils.formatDateToMD shortens a leading yyyy-MM-dd date to month-day.
         */
        private String rptTime;
        /**
         * An int that starts at 0, so 0 also marks an entry whose id was never set.
         */
        private int serviceItemId;
        private String workerName;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getLicense_no() {
            return license_no;
        }

        public void setLicense_no(String license_no) {
            this.license_no = license_no;
        }

        public String getRptTime() {
            return rptTime;
        }

        public void setRptTime(String rptTime) {
            this.rptTime = rptTime;
        }

        public int getServiceItemId() {
            return serviceItemId;
        }

        public void setServiceItemId(int serviceItemId) {
            this.serviceItemId = serviceItemId;
        }

        public String getWorkerName() {
            return workerName;
        }

        public void setWorkerName(String workerName) {
            this.workerName = workerName;
        }
    }
}
