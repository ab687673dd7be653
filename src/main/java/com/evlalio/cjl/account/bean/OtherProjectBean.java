/*
 * Holds a reply listing named entries, each an integer baseDataId with a name and a remark, beside
 * the reply's code and message.
 */
package com.evlalio.cjl.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /app/orderService/orderList.
 */
public class OtherProjectBean implements Serializable {

    private int code;
    /**
     * Null, not empty, until set; callers iterating it must check first.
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
         * An int that reads 0 when absent; unlike the String ids of the parts and item beans, it
         * can be compared with ==.
         */
        private int baseDataId;
        private String name;
        private String remark;

        public int getBaseDataId() {
            return baseDataId;
        }

        public void setBaseDataId(int baseDataId) {
            this.baseDataId = baseDataId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
