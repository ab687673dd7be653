/*
 * Models a car series list reply: one ListBean per series with an int id and a name, read from the
 * list key like the brand and model replies.
 */
package com.evlalio.cjl.menu.repair.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of app/dropDownList/series.
 */
public class CarSeriesSelectModel implements Serializable {

    private int code;
    private List<ListBean> list;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class ListBean implements Serializable {

        /**
         * An absent id reads as 0; carSeriesId is an int here while CheckCarIsExistModel keeps
         * seriesId as text, so matching the two needs a conversion.
         */
        private int carSeriesId;
        private String carSeriesName;

        public int getCarSeriesId() {
            return carSeriesId;
        }

        public void setCarSeriesId(int carSeriesId) {
            this.carSeriesId = carSeriesId;
        }

        public String getCarSeriesName() {
            return carSeriesName;
        }

        public void setCarSeriesName(String carSeriesName) {
            this.carSeriesName = carSeriesName;
        }
    }
}
