/*
 * Holds an enterprise reply: an int code and msg around a DataBean with address, phone, coded
 * location fields and their display texts, names, id, logo, image URLs, coordinates and a list of
 * car brands. The top level and DataBean are Serializable, so the whole object can go through Java
 * serialization. BrandsBean is also Parcelable and writes and reads its own three fields, so a
 * brand list can travel in a Parcel. Every field is set only through plain setters, with no checks
 * and no derived values.
 */
package com.evlalio.cjl.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of app/ent/edit, app/ent/find.
 */
public class EnterpriseInfoModel implements Serializable {

    /**
     * Reads 0 until setCode runs. The object fields below read null until set.
     */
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

        private String address;
        /**
         * Typed as a List of the nested BrandsBean. It stays null until setBrands runs, so callers
         * check before iterating.
         */
        private List<DataBean.BrandsBean> brands;
        private String businessPhone;
        /**
         * Each coded field, such as city, has a sibling such as cityText. The setters are
         * independent, so changing city leaves cityText as it was, and both must be set together
         * to stay consistent.
         */
        private String city;
        private String cityText;
        private String district;
        private String districtText;
        /**
         * economicType and entCat follow the same code-and-text pattern as the location fields.
         */
        private String economicType;
        private String economicTypeText;
        private String entCat;
        private String entCatText;
        private String entFullName;
        /**
         * An int here, while LoginModel.DataBean and RegisterAccountModel.DataBean keep entId as a
         * String, so matching them needs a conversion, for example String.valueOf(42) equals "42".
         */
        private int entId;
        private String entName;
        /**
         * Declared as ArrayList rather than List, so the getter's result can go straight to APIs
         * that require an ArrayList, such as Bundle.putStringArrayList.
         */
        private ArrayList<String> imgs;
        /**
         * Latitude and longitude are Strings. Numeric use needs parsing, for example
         * Double.parseDouble("30.5"), which throws on null or non-numeric text.
         */
        private String latitude;
        private String logo;
        private String longitude;
        private String province;
        private String provinceText;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Returns the stored list itself, so changes made through it are seen by this object and
         * by anything else holding it.
         */
        public List<DataBean.BrandsBean> getBrands() {
            return brands;
        }

        public void setBrands(List<DataBean.BrandsBean> brands) {
            this.brands = brands;
        }

        public String getBusinessPhone() {
            return businessPhone;
        }

        public void setBusinessPhone(String businessPhone) {
            this.businessPhone = businessPhone;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityText() {
            return cityText;
        }

        public void setCityText(String cityText) {
            this.cityText = cityText;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getDistrictText() {
            return districtText;
        }

        public void setDistrictText(String districtText) {
            this.districtText = districtText;
        }

        public String getEconomicType() {
            return economicType;
        }

        public void setEconomicType(String economicType) {
            this.economicType = economicType;
        }

        public String getEconomicTypeText() {
            return economicTypeText;
        }

        public void setEconomicTypeText(String economicTypeText) {
            this.economicTypeText = economicTypeText;
        }

        public String getEntCat() {
            return entCat;
        }

        public void setEntCat(String entCat) {
            this.entCat = entCat;
        }

        public String getEntCatText() {
            return entCatText;
        }

        public void setEntCatText(String entCatText) {
            this.entCatText = entCatText;
        }

        public String getEntFullName() {
            return entFullName;
        }

        public void setEntFullName(String entFullName) {
            this.entFullName = entFullName;
        }

        public int getEntId() {
            return entId;
        }

        public void setEntId(int entId) {
            this.entId = entId;
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to it changes this bean.
         */
        public ArrayList<String> getImgs() {
            return imgs;
        }

        public void setImgs(ArrayList<String> imgs) {
            this.imgs = imgs;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvinceText() {
            return provinceText;
        }

        public void setProvinceText(String provinceText) {
            this.provinceText = provinceText;
        }

        /**
         * Parcelable: the brand list travels as a parcelable extra ("mBrandDatas").
         */
        public static class BrandsBean implements Serializable, Parcelable {

            private int carBrandId;
            private String carBrandName;
            private String img;

            /**
             * Leaves carBrandId at 0 and both Strings null, so a bean built this way and then
             * parcelled writes those defaults.
             */
            public BrandsBean() {
            }

            /**
             * Reads in exactly the order writeToParcel writes: the int carBrandId, then
             * carBrandName, then img. Changing one side without the other shifts every field.
             */
            protected BrandsBean(Parcel in) {
                carBrandId = in.readInt();
                carBrandName = in.readString();
                img = in.readString();
            }

            /**
             * Parcelable needs this static CREATOR. createFromParcel delegates to the Parcel
             * constructor, and newArray allocates an array of the given size, so size 3 gives
             * three null slots.
             */
            public static final Creator<BrandsBean> CREATOR = new Creator<BrandsBean>() {
                @Override
                public BrandsBean createFromParcel(Parcel in) {
                    return new BrandsBean(in);
                }

                @Override
                public BrandsBean[] newArray(int size) {
                    return new BrandsBean[size];
                }
            };

            @Override
            public int describeContents() {
                // 0 means the parcel carries no special objects such as file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // A new field must be written here and read in the Parcel constructor at the same
                // position.
                dest.writeInt(carBrandId);
                dest.writeString(carBrandName);
                dest.writeString(img);
            }

            public int getCarBrandId() {
                return carBrandId;
            }

            public void setCarBrandId(int carBrandId) {
                this.carBrandId = carBrandId;
            }

            public String getCarBrandName() {
                return carBrandName;
            }

            public void setCarBrandName(String carBrandName) {
                this.carBrandName = carBrandName;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
