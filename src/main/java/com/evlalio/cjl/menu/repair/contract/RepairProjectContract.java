package com.evlalio.cjl.menu.repair.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.repair.model.RepairProjectModel;

import java.util.List;

public interface RepairProjectContract {

    interface View2 extends MvpContract.MvpView {

        /**
         * totalCount is a String, so any numeric use requires parsing by the receiving view.
         */
        void getRepairProjectSuccess(List<RepairProjectModel.DataBean> repairProjectList,
                                     String totalCount);

        void getRepairProjectSearchSuccess(List<RepairProjectModel.DataBean> repairProjectList);

        void getMsgFail(String msg);

        void tokenExpire();

    }

    interface Model<T> extends MvpContract.Presenter<T> {

        void getRepairProjectRequestOperation(String key, String upId, String cateId, String kk);

        void getRepairProjectSearchRequestOperation(String key, String bid);

    }

}
