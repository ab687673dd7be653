/*
 * Holds a reply of payment records grouped by report date: each day entry has an rptDate and a
 * list of records with brand, licence number, pay types, service id and three amounts. The amounts
 * are doubles, so they default to 0.0 when absent rather than to null. Like the repair-info reply,
 * it is read day by day, then record by record.
 */
package com.evlalio.cjl.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /app/repair/workLook/sevenDayRepairPayInfoList.
 */
public class SevenDayRepairPayInfoBean implements Serializable {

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

        private List<DataBean.ListBean> list;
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
            /**
             * A double, so summing many records can show binary rounding, for example 0.1 + 0.2
             * gives 0.30000000000000004; round or format before display.
             */
            private double factSumAmt;
            private String licenseNo;
            /**
             * Kept as one string even though the name is plural; this class does not split it into
             * separate types.
             */
            private String payTypes;
            /**
             * A String here as in the repair-info record, so the two replies' records can be
             * compared by equals on it.
             */
            private String serviceId;
            /**
             * Sits beside factSumAmt and yhSumAmt; no relation between the three amounts is
             * computed or checked here, so a caller relying on one must work it out itself.
             */
            private double shouldSumAmt;
            private double yhSumAmt;

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public double getFactSumAmt() {
                return factSumAmt;
            }

            public void setFactSumAmt(double factSumAmt) {
                this.factSumAmt = factSumAmt;
            }

            public String getLicenseNo() {
                return licenseNo;
            }

            public void setLicenseNo(String licenseNo) {
                this.licenseNo = licenseNo;
            }

            public String getPayTypes() {
                return payTypes;
            }

            public void setPayTypes(String payTypes) {
                this.payTypes = payTypes;
            }

            public String getServiceId() {
                return serviceId;
            }

            public void setServiceId(String serviceId) {
                this.serviceId = serviceId;
            }

            public double getShouldSumAmt() {
                return shouldSumAmt;
            }

            public void setShouldSumAmt(double shouldSumAmt) {
                this.shouldSumAmt = shouldSumAmt;
            }

            public double getYhSumAmt() {
                return yhSumAmt;
            }

            public void setYhSumAmt(double yhSumAmt) {
                this.yhSumAmt = yhSumAmt;
            }
        }
    }
}
