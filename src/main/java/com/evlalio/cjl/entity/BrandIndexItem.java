/*
 * Index-bar item for the indexlib BaseIndexPinyinBean that groups a list of car brands under one
 * index letter. The constructor sets the index tag directly through setBaseIndexTag.
 * isNeedToPinyin returns false and getTarget returns null, so no text is offered for pinyin
 * conversion. The suspension tag returned by getSuspensionTag is the header text.
 */
package com.evlalio.cjl.entity;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.evlalio.cjl.menu.repair.model.CarBrandSelectModel;

import java.util.List;

public class BrandIndexItem extends BaseIndexPinyinBean {

    private String suspensionTag;
    private List<CarBrandSelectModel.ListBean> brandList;

    public BrandIndexItem(List<CarBrandSelectModel.ListBean> brandList, String suspensionTag, String baseIndexTag) {
        this.brandList = brandList;
        this.suspensionTag = suspensionTag;
        setBaseIndexTag(baseIndexTag);
    }

    /**
     * Returns this so the call can be chained.
     */
    public BrandIndexItem setSuspensionTag(String suspensionTag) {
        this.suspensionTag = suspensionTag;
        return this;
    }

    public List<CarBrandSelectModel.ListBean> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<CarBrandSelectModel.ListBean> brandList) {
        this.brandList = brandList;
    }

    @Override
    public String getTarget() {
        return null;
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }


    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }

}
