/*
 * Declares a seven-day settlement request that takes a map of parameters, and a View2 that gets
 * one entry per day, a message, or tokenExpire.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.bean.SevenDayRepairPayInfoBean;
import com.evlalio.cjl.base.MvpContract;

import java.util.List;
import java.util.Map;

/**
 * Loads the settlements of the last 7 days, grouped by day.
 */
public interface SevenDayRepairPayInfoContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        /**
         * Values must be Strings, for example "7" rather than 7, because the map is typed String
         * to String.
         */
        void getSevenDayRepairPayInfoRequestOperation(Map<String, String> map);
    }

    interface View2 extends MvpContract.MvpView {
        void getSevenDayRepairPayInfoSuccess(List<SevenDayRepairPayInfoBean.DataBean> list);

        void getMsgFail(String msg);

        void tokenExpire();
    }
}
