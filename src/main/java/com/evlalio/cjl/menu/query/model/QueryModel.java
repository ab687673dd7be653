/*
 * Models a reply that lists clients, each with a name, a mobile number and the cars linked to
 * them, nested as QueryModel, then one ListBean per client, then one carListBean per car. Reading
 * a car's plate means walking data, then that client's carList, and either list stays null when it
 * was never set.
 */
package com.evlalio.cjl.menu.query.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of app/client/clientDatas.
 */
public class QueryModel implements Serializable {

    /**
     * Status code of the reply; an int, so an absent value reads as 0.
     */
    private int code;
    /**
     * One entry per client; stays null if never set, so check it before iterating.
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

        /**
         * Cars belonging to this client; may be null for a client with no cars, so check before
         * iterating.
         */
        private List<carListBean> carList;
        private String clientName;
        private String mobileNo;

        public List<carListBean> getCarList() {
            return carList;
        }

        public void setCarList(List<carListBean> carList) {
            this.carList = carList;
        }

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }
    }

    /**
     * One car under a client: colour, plate, model name and VIN, all kept as text.
     */
    public static class carListBean implements Serializable {

        private String carColor;
        private String licenseNo;
        private String modelName;
        private String vin;

        public String getCarColor() {
            return carColor;
        }

        public void setCarColor(String carColor) {
            this.carColor = carColor;
        }

        public String getLicenseNo() {
            return licenseNo;
        }

        public void setLicenseNo(String licenseNo) {
            this.licenseNo = licenseNo;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }
}
