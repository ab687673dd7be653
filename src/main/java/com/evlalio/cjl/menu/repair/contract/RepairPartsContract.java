package com.evlalio.cjl.menu.repair.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.repair.model.RepairPartsModel;
import com.evlalio.cjl.menu.repair.model.RepairPartsTypeModel;

import java.util.List;

public interface RepairPartsContract {

    interface View2 extends MvpContract.MvpView {

        void getRepairPartsTypeSuccess(List<RepairPartsTypeModel.ListBean> repairPartsTypeList);

        /**
         * totalCount is passed as a String, not a number, so a view needing arithmetic on it must
         * parse it first.
         */
        void getRepairPartsDetailSuccess(List<RepairPartsModel.DataBean> repairPartsList,
                                         String totalCount);

        void getRepairPartsSearchSuccess(List<RepairPartsModel.DataBean> repairPartsList);

        void getMsgFail(String msg);

        void tokenExpire();

    }

    interface Model<T> extends MvpContract.Presenter<T> {

        void getRepairPartsTypeRequestOperation(String id, String key);

        /**
         * All five parameters are Strings, including count, so argument order is not checked by
         * the compiler beyond arity.
         */
        void getRepairPartsDetailRequestOperation(String key, String upCodeId, String typeCodeId, String goodsName, String count);

        void getRepairPartsSearchRequestOperation(String key, String upCodeId, String typeCodeId);

    }

}
