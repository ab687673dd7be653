/*
 * Holds a reply grouped by report date: data is a list of day entries, each with its rptDate
 * string and a list of repair records. Each record names the brand, client, licence number, repair
 * type name and service id, with an integer status. Reading it takes two loops, over days and then
 * over their records, and either list may be null when never set.
 */
package com.evlalio.cjl.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /app/repair/workLook/sevenDayRepairInfoList.
 */
public class SevenDayRepairInfoBean implements Serializable {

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
         * Typed as DataBean.ListBean, the record class nested inside this one; it is a different
         * class from the ListBean of the pay-info reply despite the same name.
         */
        private List<DataBean.ListBean> list;
        /**
         * Kept as a raw string; this class neither parses nor sorts the dates, so the day order is
         * whatever the setter was given.
         */
        private String rptDate;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public String getRptDate() {
            return rptDate;
        }

        public void setRptDate(String rptDate) {
            this.rptDate = rptDate;
        }

        public static class ListBean implements Serializable {

            private String brand;
            private String clientName;
            private String licenseNo;
            private String repairTypeName;
            private String serviceId;
            /**
             * An int code that reads 0 when absent; its meanings are not defined in this class.
             */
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

            public String getLicenseNo() {
                return licenseNo;
            }

            public void setLicenseNo(String licenseNo) {
                this.licenseNo = licenseNo;
            }

            public String getRepairTypeName() {
                return repairTypeName;
            }

            public void setRepairTypeName(String repairTypeName) {
                this.repairTypeName = repairTypeName;
            }

            public String getServiceId() {
                return serviceId;
            }

            public void setServiceId(String serviceId) {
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
}
