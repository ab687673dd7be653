/*
 * Models the reply as a list of DataBean, one per matching car, each a flat record of the car, its
 * owner and its coding. Several attributes come in pairs, a code field and a matching Text field:
 * car type, fuel type, plate colour and using nature. Ids are mixed: carId and carModelId are
 * ints, while brandId and seriesId are strings, so code that matches them against the brand and
 * series pickers has to convert.
 */
package com.evlalio.cjl.menu.repair.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of app/car/searchRepairCar: the shop's cars matching a plate or VIN.
 */
public class CheckCarIsExistModel implements Serializable {

    private int code;
    /**
     * One entry per car found; if the key is absent the list stays null, so check for null as well
     * as for empty before reading the first car.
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

        /**
         * Brand id kept as text, unlike carBrandId in CarBrandSelectModel.ListBean, which is an
         * int; comparing "12" with 12 needs Integer.parseInt first, and parsing a null id throws.
         */
        private String brandId;
        private String brandName;
        /**
         * Ints, so a car lacking either id reads as 0 rather than null.
         */
        private int carId;
        private String carModelFullName;
        private int carModelId;
        /**
         * Code and label pair for the car type; the same pattern repeats for fuelType,
         * licenseColor and usingNature.
         */
        private String carType;
        private String carTypeText;
        /**
         * Owner details travel on the car record itself, so a matched car already carries the
         * client's name and phone.
         */
        private String clientName;
        private String clientPhone;
        private String engineNo;
        private String fuelType;
        private String fuelTypeText;
        /**
         * The only code in the pairs held as an int, so an absent plate colour reads as 0 while
         * the other absent codes read as null.
         */
        private int licenseColor;
        private String licenseColorText;
        private String licenseNo;
        private String logo;
        /**
         * Text, like brandId, while CarSeriesSelectModel.ListBean.carSeriesId is an int, so
         * matching a series needs a conversion.
         */
        private String seriesId;
        private String seriesName;
        private String usingNature;
        private String usingNatureText;
        private String vin;

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public int getCarId() {
            return carId;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public String getCarModelFullName() {
            return carModelFullName;
        }

        public void setCarModelFullName(String carModelFullName) {
            this.carModelFullName = carModelFullName;
        }

        public int getCarModelId() {
            return carModelId;
        }

        public void setCarModelId(int carModelId) {
            this.carModelId = carModelId;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getCarTypeText() {
            return carTypeText;
        }

        public void setCarTypeText(String carTypeText) {
            this.carTypeText = carTypeText;
        }

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public String getClientPhone() {
            return clientPhone;
        }

        public void setClientPhone(String clientPhone) {
            this.clientPhone = clientPhone;
        }

        public String getEngineNo() {
            return engineNo;
        }

        public void setEngineNo(String engineNo) {
            this.engineNo = engineNo;
        }

        public String getFuelType() {
            return fuelType;
        }

        public void setFuelType(String fuelType) {
            this.fuelType = fuelType;
        }

        public String getFuelTypeText() {
            return fuelTypeText;
        }

        public void setFuelTypeText(String fuelTypeText) {
            this.fuelTypeText = fuelTypeText;
        }

        public int getLicenseColor() {
            return licenseColor;
        }

        public void setLicenseColor(int licenseColor) {
            this.licenseColor = licenseColor;
        }

        public String getLicenseColorText() {
            return licenseColorText;
        }

        public void setLicenseColorText(String licenseColorText) {
            this.licenseColorText = licenseColorText;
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

        public String getSeriesId() {
            return seriesId;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public String getUsingNature() {
            return usingNature;
        }

        public void setUsingNature(String usingNature) {
            this.usingNature = usingNature;
        }

        public String getUsingNatureText() {
            return usingNatureText;
        }

        public void setUsingNatureText(String usingNatureText) {
            this.usingNatureText = usingNatureText;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }
}
