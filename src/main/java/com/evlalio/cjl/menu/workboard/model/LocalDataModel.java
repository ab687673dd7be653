/*
 * Keeps one shared, in-memory store of state for the workboard screens: cached query result lists,
 * the current search text, profile strings for the signed-in user, department details and two
 * boolean flags. Callers reach it only through getInstance and then read or overwrite fields with
 * plain getters and setters. Nothing is validated or persisted. Each setter replaces the stored
 * reference, and each getter returns whatever was last set, or null (false for the flags) if
 * nothing was. ComplainActivity, for example, raises the refresh flag after a pull-to-refresh so
 * another reader can react to it.
 */
package com.evlalio.cjl.menu.workboard.model;

import com.evlalio.cjl.menu.query.model.QueryModel;
import com.evlalio.cjl.menu.query.model.QueryPartDataModel;
import com.evlalio.cjl.menu.query.model.QueryRepairRecordModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalDataModel implements Serializable {

    /**
     * The lazily created single instance. It lives as long as the class stays loaded, so a value
     * set from one screen stays visible to every other caller until something overwrites it.
     */
    private static LocalDataModel instance;
    /**
     * The three result lists are stored by reference, so a caller that later mutates the list it
     * passed in changes what every other reader gets back from the getter.
     */
    private List<QueryModel.ListBean> dataList;
    private List<QueryPartDataModel.ListBean> partDataList;
    private List<QueryRepairRecordModel.ListBean> repairDataList;
    private String searchValue;
    /**
     * Every profile field is kept as a String and stays null until its setter runs.
     */
    private String mUserName, mEnterpriseName, mUpdateName, mGraduationNum, mEmailAddress, mSkills, mWorkAge;
    private String mEmployeeNum, mInstroduction, mBirthday;
    private String mDeprtName;
    /**
     * Starts false; only setChildDept changes it.
     */
    private boolean isChildDept = false;
    private String mParentDeprtName;
    private String mUserPhoneNum, postId;
    private String avatar, logo;
    /**
     * Starts false. ComplainActivity sets it true on each pull-to-refresh, and nothing in this
     * class resets it, so a reader has to clear it through setNeedRefresh(false).
     */
    private boolean isNeedRefresh = false;
    private boolean isUpdate = false;
    /**
     * This field is package-private, unlike the others, so classes in this package can assign it
     * directly as well as through setDataDeptSource. It is typed as an ArrayList rather than a
     * List.
     */
    ArrayList<UserDeptModel.ListBean> dataDeptSource;

    public ArrayList<UserDeptModel.ListBean> getDataDeptSource() {
        return dataDeptSource;
    }

    public void setDataDeptSource(ArrayList<UserDeptModel.ListBean> dataDeptSource) {
        this.dataDeptSource = dataDeptSource;
    }


    public String getmUserName() {
        return mUserName;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public String getmEnterpriseName() {
        return mEnterpriseName;
    }

    public void setmEnterpriseName(String mEnterpriseName) {
        this.mEnterpriseName = mEnterpriseName;
    }

    public String getmUpdateName() {
        return mUpdateName;
    }

    public void setmUpdateName(String mUpdateName) {
        this.mUpdateName = mUpdateName;
    }

    /**
     * The first null test skips locking once the instance exists. The second test, inside the
     * lock, stops two threads that both saw null from each creating their own object.
     */
    public static LocalDataModel getInstance() {
        if (instance == null) {
            synchronized (LocalDataModel.class) {
                if (instance == null) {
                    instance = new LocalDataModel();
                }
            }
        }
        return instance;
    }

    public String getmGraduationNum() {
        return mGraduationNum;
    }

    public void setmGraduationNum(String mGraduationNum) {
        this.mGraduationNum = mGraduationNum;
    }

    public String getmEmailAddress() {
        return mEmailAddress;
    }

    public void setmEmailAddress(String mEmailAddress) {
        this.mEmailAddress = mEmailAddress;
    }

    public String getmSkills() {
        return mSkills;
    }

    public void setmSkills(String mSkills) {
        this.mSkills = mSkills;
    }

    /**
     * This pair drops the "m" prefix that the neighbouring profile accessors keep, so callers use
     * getEmployeeNum and setEmployeeNum.
     */
    public String getEmployeeNum() {
        return mEmployeeNum;
    }

    public void setEmployeeNum(String mEmployeeNum) {
        this.mEmployeeNum = mEmployeeNum;
    }

    public String getmWorkAge() {
        return mWorkAge;
    }

    public void setmWorkAge(String mWorkAge) {
        this.mWorkAge = mWorkAge;
    }

    public String getmInstroduction() {
        return mInstroduction;
    }

    public void setmInstroduction(String mInstroduction) {
        this.mInstroduction = mInstroduction;
    }

    public String getmBirthday() {
        return mBirthday;
    }

    public void setmBirthday(String mBirthday) {
        this.mBirthday = mBirthday;
    }

    public List<QueryModel.ListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<QueryModel.ListBean> dataList) {
        this.dataList = dataList;
    }

    public List<QueryPartDataModel.ListBean> getPartDataList() {
        return partDataList;
    }

    public void setPartDataList(List<QueryPartDataModel.ListBean> partDataList) {
        this.partDataList = partDataList;
    }

    public List<QueryRepairRecordModel.ListBean> getRepairDataList() {
        return repairDataList;
    }

    public void setRepairDataList(List<QueryRepairRecordModel.ListBean> repairDataList) {
        this.repairDataList = repairDataList;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getmDeprtName() {
        return mDeprtName;
    }

    public void setmDeprtName(String m) {
        this.mDeprtName = m;
    }

    public boolean isChildDept() {
        return isChildDept;
    }

    public void setChildDept(boolean chidlDept) {
        isChildDept = chidlDept;
    }

    public String getmParentDeprtName() {
        return mParentDeprtName;
    }

    public void setmParentDeprtName(String mParentDeprtName) {
        this.mParentDeprtName = mParentDeprtName;
    }

    public String getmUserPhoneNum() {
        return mUserPhoneNum;
    }

    public void setmUserPhoneNum(String mUserPhoneNum) {
        this.mUserPhoneNum = mUserPhoneNum;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isNeedRefresh() {
        return isNeedRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        isNeedRefresh = needRefresh;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }
}
