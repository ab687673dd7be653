package com.evlalio.cjl.account.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of app/repair/searchRepairByNoOrClientName.
 */
public class RepairOrderModel implements Serializable {

    /**
     * Left at 0 and null when not set; data holds one DataBean per row of the reply.
     */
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

    /**
     * One repair row; it is Serializable as well, so a whole list can be written out with its
     * parent. Unset numeric fields stay 0 and unset strings stay null, so a missing rptTime,
     * serviceId or status is indistinguishable from a real 0.
     */
    public static class DataBean implements Serializable {

        private String brand;
        private String clientName;
        private String licenseColor;
        private String licenseNo;
        private String logo;
        private String repairTypeName;
        /**
         * Kept as the raw long from the reply; nothing here converts it.
         */
        private long rptTime;
        private int serviceId;
        private int status;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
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

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getRepairTypeName() {
            return repairTypeName;
        }

        public void setRepairTypeName(String repairTypeName) {
            this.repairTypeName = repairTypeName;
        }

        public long getRptTime() {
            return rptTime;
        }

        public void setRptTime(long rptTime) {
            this.rptTime = rptTime;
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
