/*
 * Models a brand list reply whose entries carry an int id, a name and an image, read from the list
 * key rather than data as in the query replies. Each entry extends the index bar library's pinyin
 * bean so the brands can be sorted and grouped by letter.
 */
package com.evlalio.cjl.menu.repair.model;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /app/dropDownList/mainBrand and app/dropDownList/brand.
 */
public class CarBrandSelectModel implements Serializable {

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

    public static class ListBean extends BaseIndexPinyinBean implements Serializable {

        /**
         * The base bean indexes on the string returned here, so brands sort and group by the
         * pinyin of carBrandName rather than by id or image.
         */
        @Override
        public String getTarget() {
            return carBrandName;
        }


        private int carBrandId;
        private String carBrandName;
        private String img;

        public int getCarBrandId() {
            return carBrandId;
        }

        public void setCarBrandId(int carBrandId) {
            this.carBrandId = carBrandId;
        }

        public String getCarBrandName() {
            return carBrandName;
        }

        public void setCarBrandName(String carBrandName) {
            this.carBrandName = carBrandName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
