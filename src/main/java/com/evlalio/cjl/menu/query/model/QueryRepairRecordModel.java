/*
 * Models a search reply that lists repair records, one ListBean each, with the car's brand, plate
 * and plate colour plus the service bill number, service id and status. serviceId and status are
 * ints and everything else is text.
 */
package com.evlalio.cjl.menu.query.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of app/repair/searchCarByNoOrClientName.
 */
public class QueryRepairRecordModel implements Serializable {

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
        /**
         * Plate colour as text here, while CheckCarIsExistModel.DataBean keeps licenseColor as an
         * int code beside a separate text field, so the two can't be compared directly.
         */
        private String licenseColor;
        private String licenseNo;
        private String serviceBillNo;
        /**
         * Primitive ints: absent values read as 0 for both the id and the status, so 0 can't mark
         * a missing record.
         */
        private int serviceId;
        private int status;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getLicenseColor() {
            return licenseColor;
        }

        public void setLicenseColor(String licenseColor) {
            this.licenseColor = licenseColor;
        }

        public String getLicenseNo() {
            return licenseNo;
        }

        public void setLicenseNo(String licenseNo) {
            this.licenseNo = licenseNo;
        }

        public String getServiceBillNo() {
            return serviceBillNo;
        }

        public void setServiceBillNo(String serviceBillNo) {
            this.serviceBillNo = serviceBillNo;
        }

        public int getServiceId() {
            return serviceId;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
