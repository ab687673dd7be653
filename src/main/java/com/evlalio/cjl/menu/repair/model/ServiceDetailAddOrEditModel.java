/*
 * Bundles the four line-item lists of a repair order: items, parts, other charges and temporary
 * parts. The element types are the ones nested in RepairOrderDetailModel.DataBean. It can travel
 * as one nested object, as the serviceDetailAddOrEdit value of a request body does.
 */
package com.evlalio.cjl.menu.repair.model;

import java.io.Serializable;
import java.util.List;

public class ServiceDetailAddOrEditModel implements Serializable{
    private List<RepairOrderDetailModel.DataBean.ServiceItemsBean> serviceItems;//维修项目
    private List<RepairOrderDetailModel.DataBean.ServicePartsBean> serviceParts;//维修配件
    private List<RepairOrderDetailModel.DataBean.ServiceOtherChargesBean> serviceOtherCharges;//其他收费
    private List<RepairOrderDetailModel.DataBean.ServiceTmpPartsBean> serviceTmpParts;//零时配件

    /**
     * The accessors are named ServiceTmpPartsBean while the field is serviceTmpParts. JavaBeans
     * mapping therefore calls this property serviceTmpPartsBean, and field-based mapping calls it
     * serviceTmpParts.
     */
    public List<RepairOrderDetailModel.DataBean.ServiceTmpPartsBean> getServiceTmpPartsBean() {
        return serviceTmpParts;
    }

    public void setServiceTmpPartsBean(List<RepairOrderDetailModel.DataBean.ServiceTmpPartsBean> serviceTmpParts) {
        this.serviceTmpParts = serviceTmpParts;
    }

    public List<RepairOrderDetailModel.DataBean.ServiceItemsBean> getServiceItems() {
        return serviceItems;
    }

    public void setServiceItems(List<RepairOrderDetailModel.DataBean.ServiceItemsBean> serviceItems) {
        this.serviceItems = serviceItems;
    }

    public List<RepairOrderDetailModel.DataBean.ServicePartsBean> getServiceParts() {
        return serviceParts;
    }

    public void setServiceParts(List<RepairOrderDetailModel.DataBean.ServicePartsBean> serviceParts) {
        this.serviceParts = serviceParts;
    }

    public List<RepairOrderDetailModel.DataBean.ServiceOtherChargesBean> getServiceOtherCharges() {
        return serviceOtherCharges;
    }

    public void setServiceOtherCharges(List<RepairOrderDetailModel.DataBean.ServiceOtherChargesBean> serviceOtherCharges) {
        this.serviceOtherCharges = serviceOtherCharges;
    }
}
