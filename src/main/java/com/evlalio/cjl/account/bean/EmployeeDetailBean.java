/*
 * Models the employee detail response: a code and a message wrapping a DataBean with one
 * employee's profile, which in turn lists SkllBrandsBean brand entries. EmployeePresenter reads
 * code to choose between success, token expiry, server error and message failure, and on success
 * hands getData() to the view. Each class here implements Serializable, so the object graph can be
 * written with Java serialization as long as the skllBrands list implementation is serializable
 * too.
 */
package com.evlalio.cjl.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level response object. It has no constructor of its own, so an instance starts with null
 * data and msg and a code of 0 until the setters run.
 */
public class EmployeeDetailBean implements Serializable {

    /**
     * Holds the employee profile. EmployeePresenter passes it to the view on code 0 without
     * checking it for null.
     */
    private DataBean data;
    /**
     * Server message that EmployeePresenter shows through getMsgFail when the code is not 0, 403
     * or 500.
     */
    private String msg;
    /**
     * A primitive int, so it is 0 until set, and 0 is exactly the value EmployeePresenter treats
     * as success.
     */
    private int code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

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

    /**
     * Static nested, so it can be built and serialized without an outer instance. Apart from
     * entUserId every field is a String, including the is-prefixed flags, skill level and
     * birthday, so callers compare text rather than booleans, numbers or dates.
     */
    public static class DataBean implements Serializable {

        private String mobileNo;
        private String personName;
        /**
         * The only numeric field. It reads 0 when unset and matches the int id that
         * EmployeePresenter's detail and delete requests take.
         */
        private int entUserId;
        private String userName;
        private String recomment;
        private String isWorkerUser;
        private String isSystemUser;
        private String isRepairUser;
        private String workNo;
        /**
         * workType and workTypeName are stored separately, and nothing here keeps them consistent.
         */
        private String workType;
        private String workTypeName;
        /**
         * Likewise, skillLevel and skillLevelText are independent fields with no link enforced
         * between them.
         */
        private String skillLevel;
        private String skillLevelText;
        private String birthday;
        private String userType;
        /**
         * Null until set. The getter returns this same list reference, so changes made through it
         * alter the bean.
         */
        private List<SkllBrandsBean> skllBrands;

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getWorkNo() {
            return workNo;
        }

        public void setWorkNo(String workNo) {
            this.workNo = workNo;
        }

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getIsWorkerUser() {
            return isWorkerUser;
        }

        public void setIsWorkerUser(String isWorkerUser) {
            this.isWorkerUser = isWorkerUser;
        }

        public String getSkillLevelText() {
            return skillLevelText;
        }

        public void setSkillLevelText(String skillLevelText) {
            this.skillLevelText = skillLevelText;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getEntUserId() {
            return entUserId;
        }

        public void setEntUserId(int entUserId) {
            this.entUserId = entUserId;
        }

        public String getWorkTypeName() {
            return workTypeName;
        }

        public void setWorkTypeName(String workTypeName) {
            this.workTypeName = workTypeName;
        }

        public String getWorkType() {
            return workType;
        }

        public void setWorkType(String workType) {
            this.workType = workType;
        }

        public String getIsRepairUser() {
            return isRepairUser;
        }

        public void setIsRepairUser(String isRepairUser) {
            this.isRepairUser = isRepairUser;
        }

        public String getIsSystemUser() {
            return isSystemUser;
        }

        public void setIsSystemUser(String isSystemUser) {
            this.isSystemUser = isSystemUser;
        }

        public String getRecomment() {
            return recomment;
        }

        public void setRecomment(String recomment) {
            this.recomment = recomment;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getSkillLevel() {
            return skillLevel;
        }

        public void setSkillLevel(String skillLevel) {
            this.skillLevel = skillLevel;
        }

        public List<SkllBrandsBean> getSkllBrands() {
            return skllBrands;
        }

        public void setSkllBrands(List<SkllBrandsBean> skllBrands) {
            this.skllBrands = skllBrands;
        }

        /**
         * One entry of skllBrands, holding a brand name, an id and an image string, all kept as
         * text. The id is a String here even though entUserId is an int.
         */
        public static class SkllBrandsBean implements Serializable {

            private String carBrandName;
            private String carBrandId;
            private String img;

            public String getCarBrandName() {
                return carBrandName;
            }

            public void setCarBrandName(String carBrandName) {
                this.carBrandName = carBrandName;
            }

            public String getCarBrandId() {
                return carBrandId;
            }

            public void setCarBrandId(String carBrandId) {
                this.carBrandId = carBrandId;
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
