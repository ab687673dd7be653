/*
 * Defines the registration exchange between presenter and view. The presenter offers an
 * account-availability check and the full enterprise registration request. The view is told the
 * account can be used, receives the created data together with a token, or gets an error message.
 * The view also opens a popup for an enterprise review status string and closes it again.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.model.RegisterAccountModel;
import com.evlalio.cjl.base.MvpContract;

import java.util.ArrayList;

public interface RegisterAccountContract {
    /**
     * The type parameter T is forwarded unchanged to MvpContract.Presenter, and both request
     * methods return nothing, so every result arrives only through View2 callbacks.
     */
    interface Presenter<T> extends MvpContract.Presenter<T> {//这里用于网络请求操作
        /**
         * The photos and brandIds are passed as given.
         */
        void getRegisterAccountRequestOperation(String entFullName, String userName, String password, String mobile,
                                                String checkCode, String entName,
                                                String province, String city, String district,
                                                String addres, String businessPhone, String economicType,
                                                String operatingState, String entLogo,
                                                ArrayList<String> entPhoto,
                                                String longitude, String latitude, String provinceCityDistrict,
                                                Integer[] brandIds);

        /**
         * Its four parameters are the same as, and in the same order as, the first four of the
         * registration request.
         */
        void getCheckAccountIsExistRequestOperation(String userName, String password, String mobile, String checkCode);
    }


    /**
     * Registration success carries both the returned data and the login token of the new account.
     */
    interface View2 extends MvpContract.MvpView {

        /**
         * 注册账户成功
         */
        void registerAccountSuccess(RegisterAccountModel.DataBean data,String token);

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
