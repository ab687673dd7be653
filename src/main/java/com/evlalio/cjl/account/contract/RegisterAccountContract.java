package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.model.RegisterAccountModel;
import com.evlalio.cjl.base.MvpContract;

import java.util.ArrayList;

/**
 * Contract for enterprise account registration and the pre-check on whether an account can be
 * registered.
 */
public interface RegisterAccountContract {
    interface Presenter<T> extends MvpContract.Presenter<T> {//这里用于网络请求操作
        /**
         * Both licensNo and licenseNo are passed and are separate parameters, so callers must
         * supply each. The urls and paperTypes are passed as given.
         */
        void getRegisterAccountRequestOperation(String userName, String password, String mobileNo, String checkCode,
                                                String entName, String licensNo, String contacts,
                                                String legalPerson, String licenseNo,
                                                String province, String city, String district,
                                                String entAddress, String entIndustry,
                                                ArrayList<String> urls,
                                                String longitude, String latitude, String map,
                                                Integer[] paperTypes);

        /**
         * verifyType is a plain string here, so any check on its value has to happen in the
         * implementation.
         */
        void getCheckAccountIsExistRequestOperation(String userName, String mobileNo, String checkCode, String verifyType);
    }


    /**
     * Registration success carries both the returned data and the server message, so the view can
     * show the message alongside the result.
     */
    interface View2 extends MvpContract.MvpView {

        /**
         * 注册账户成功
         */
        void registerAccountSuccess(RegisterAccountModel.DataBean data,String msg);

        /**
         * 账户可以使用
         */
        void checkAccountCanUse();

        /**
         * 显示数据错误
         */
        void getMsgFail(String errorMsg);

        /**
         * 给用户展示
         * 企业审核状态
         *
         * @param entProofStatus
         */
        void showOperationPopupWindow(String entProofStatus);

        /**
         * 关闭弹窗
         */
        void closingPopupWindow();
    }
}
