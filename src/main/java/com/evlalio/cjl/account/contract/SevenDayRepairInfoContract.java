/*
 * Declares a seven-day intake request that takes a map of parameters, and a View2 that gets one
 * entry per day, a message, or tokenExpire.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.bean.SevenDayRepairInfoBean;
import com.evlalio.cjl.base.MvpContract;

import java.util.List;
import java.util.Map;

/**
 * Loads the car intakes of the last 7 days, grouped by day.
 */
public interface SevenDayRepairInfoContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        /**
         * The map is typed String to String, unlike the Object-valued maps of the edit contracts,
         * so numbers must be put in as text.
         */
        void getSevenDayRepairInfoRequestOperation(Map<String, String> map);
    }

    interface View2 extends MvpContract.MvpView {
        void getSevenDayRepairInfoSuccess(List<SevenDayRepairInfoBean.DataBean> list);

        void getMsgFail(String msg);

        void tokenExpire();
    }
}
