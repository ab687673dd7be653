/*
 * Models one repair order's detail reply: data is a single DataBean holding a BaseBean of
 * order-level facts and four lists for service items, other charges, parts and temporary parts. A
 * reader starts at getData(), takes the header from getBase() and then walks each list on its own;
 * any of them stays null when its key is absent. The list beans keep amounts as double and
 * quantities as float, except ServiceTmpPartsBean, which keeps every value as text, so mixing rows
 * from the two part lists needs parsing.
 */
package com.evlalio.cjl.menu.repair.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of app/repair/getRepairServicePayData.
 */
public class RepairOrderDetailModel implements Serializable {

    private int code;
    /**
     * A single object, not a list; null when absent, so check it before calling getBase() or any
     * list getter.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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
         * Order-level header: car, client, plate, fault remark, damage points, repairer and
         * status.
         */
        private DataBean.BaseBean base;
        /**
         * Service item lines of the order, one ServiceItemsBean each with man hours, price and
         * worker.
         */
        private List<DataBean.ServiceItemsBean> serviceItems;
        private List<DataBean.ServiceOtherChargesBean> serviceOtherCharges;
        /**
         * Two part lists: serviceParts holds numeric rows with an isTmp flag and serviceTmpParts
         * holds all-text rows; serviceTmpPartId is the one field both row types carry.
         */
        private List<DataBean.ServicePartsBean> serviceParts;
        private List<DataBean.ServiceTmpPartsBean> serviceTmpParts;

        public DataBean.BaseBean getBase() {
            return base;
        }

        public void setBase(DataBean.BaseBean base) {
            this.base = base;
        }

        public List<DataBean.ServiceItemsBean> getServiceItems() {
            return serviceItems;
        }

        public void setServiceItems(List<DataBean.ServiceItemsBean> serviceItems) {
            this.serviceItems = serviceItems;
        }

        public List<DataBean.ServiceOtherChargesBean> getServiceOtherCharges() {
            return serviceOtherCharges;
        }

        public void setServiceOtherCharges(List<DataBean.ServiceOtherChargesBean> serviceOtherCharges) {
            this.serviceOtherCharges = serviceOtherCharges;
        }

        public List<DataBean.ServicePartsBean> getServiceParts() {
            return serviceParts;
        }

        public void setServiceParts(List<DataBean.ServicePartsBean> serviceParts) {
            this.serviceParts = serviceParts;
        }

        public List<DataBean.ServiceTmpPartsBean> getServiceTmpParts() {
            return serviceTmpParts;
        }

        public void setServiceTmpParts(List<DataBean.ServiceTmpPartsBean> serviceTmpParts) {
            this.serviceTmpParts = serviceTmpParts;
        }

        public static class BaseBean implements Serializable {

            private String carFailureRemark;
            /**
             * A long here, while CheckCarIsExistModel.DataBean.carId is an int, so moving an id
             * into that class needs a narrowing cast, which wraps silently: (int) 2147483648L
             * gives -2147483648.
             */
            private long carId;
            private String clientName;
            private String licenseNo;
            private String logo;
            /**
             * Damage points on the car drawing; the list holds PointsBean, not
             * CarFaultDescDotBean, so passing them to code that takes the latter means copying x
             * and y point by point.
             */
            private List<DataBean.BaseBean.PointsBean> points;
            private String repairContent;
            /**
             * Text here, so compare with counselor ids as strings or after parsing.
             */
            private String repairPersonId;
            private String repairPersonName;
            private String repairTypeName;
            /**
             * A long, so values beyond the int range fit; an absent value reads as 0.
             */
            private long rptTime;
            /**
             * Order status as an int code; an absent value reads as 0, which can't be told apart
             * from a status whose code is 0.
             */
            private int status;

            public String getCarFailureRemark() {
                return carFailureRemark;
            }

            public void setCarFailureRemark(String carFailureRemark) {
                this.carFailureRemark = carFailureRemark;
            }

            public long getCarId() {
                return carId;
            }

            public void setCarId(long carId) {
                this.carId = carId;
            }

            public String getClientName() {
                return clientName;
            }

            public void setClientName(String clientName) {
                this.clientName = clientName;
            }

            public String getLicenseNo() {
                return licenseNo;
            }

            public void setLicenseNo(String licenseNo) {
                this.licenseNo = licenseNo;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public List<DataBean.BaseBean.PointsBean> getPoints() {
                return points;
            }

            public void setPoints(List<DataBean.BaseBean.PointsBean> points) {
                this.points = points;
            }

            public String getRepairContent() {
                return repairContent;
            }

            public void setRepairContent(String repairContent) {
                this.repairContent = repairContent;
            }

            public String getRepairPersonId() {
                return repairPersonId;
            }

            public void setRepairPersonId(String repairPersonId) {
                this.repairPersonId = repairPersonId;
            }

            public String getRepairPersonName() {
                return repairPersonName;
            }

            public void setRepairPersonName(String repairPersonName) {
                this.repairPersonName = repairPersonName;
            }

            public String getRepairTypeName() {
                return repairTypeName;
            }

            public void setRepairTypeName(String repairTypeName) {
                this.repairTypeName = repairTypeName;
            }

            public long getRptTime() {
                return rptTime;
            }

            public void setRptTime(long rptTime) {
                this.rptTime = rptTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * A damage point, with the same JSON keys as CarFaultDescDotBean.
             */
            public static class PointsBean implements Serializable {

                private double x;
                private double y;

                public double getX() {
                    return x;
                }

                public void setX(double x) {
                    this.x = x;
                }

                public double getY() {
                    return y;
                }

                public void setY(double y) {
                    this.y = y;
                }
            }
        }

        /**
         * One service item line with its man hours, unit price, amount, worker and settlement
         * type; money and hours are doubles, and ids are a mix of int (itemId, settlementTypeId)
         * and text (workerId, itemCode).
         */
        public static class ServiceItemsBean implements Serializable {

            /**
             * amt, manHour and price are separate fields; nothing in this class derives amt from
             * the other two, so editing one leaves the others as they were.
             */
            private double amt;
            private int itemId;
            private String itemName;
            private double manHour;
            private double price;
            private String workerName;
            /**
             * Separate from amt; both default to 0 when the reply omits them, so a 0 here does not
             * show whether the server sent it.
             */
            private double checkHourAmt;
            private String itemCode;
            private String remark;
            /**
             * settlementTypeId pairs with settlementTypeName, while the other line beans name the
             * same pair settlementId and settlementName, so code handling every line type can't
             * read them through one field name.
             */
            private int settlementTypeId;
            private String settlementTypeName;
            /**
             * Text, while itemId is an int; a row with no worker set leaves this null.
             */
            private String workerId;

            public double getAmt() {
                return amt;
            }

            public void setAmt(double amt) {
                this.amt = amt;
            }

            public int getItemId() {
                return itemId;
            }

            public void setItemId(int itemId) {
                this.itemId = itemId;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public double getManHour() {
                return manHour;
            }

            public void setManHour(double manHour) {
                this.manHour = manHour;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getWorkerName() {
                return workerName;
            }

            public void setWorkerName(String workerName) {
                this.workerName = workerName;
            }

            public double getCheckHourAmt() {
                return checkHourAmt;
            }

            public void setCheckHourAmt(double checkHourAmt) {
                this.checkHourAmt = checkHourAmt;
            }

            public String getItemCode() {
                return itemCode;
            }

            public void setItemCode(String itemCode) {
                this.itemCode = itemCode;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getSettlementTypeId() {
                return settlementTypeId;
            }

            public void setSettlementTypeId(int settlementTypeId) {
                this.settlementTypeId = settlementTypeId;
            }

            public String getSettlementTypeName() {
                return settlementTypeName;
            }

            public void setSettlementTypeName(String settlementTypeName) {
                this.settlementTypeName = settlementTypeName;
            }

            public String getWorkerId() {
                return workerId;
            }

            public void setWorkerId(String workerId) {
                this.workerId = workerId;
            }
        }

        /**
         * One extra charge line with cost item id and name, amount, remark and settlement;
         * costItemId and costItemName match OtherChargesTypeModel.DataBean, so a picked charge
         * type can be copied onto a new line.
         */
        public static class ServiceOtherChargesBean implements Serializable {

            /**
             * Double amount; summing lines across the four lists mixes doubles here with text in
             * ServiceTmpPartsBean.amt, which must be parsed first.
             */
            private double amt;
            private String costItemName;
            private int costItemId;
            private String remark;
            /**
             * Int settlement id with its name; ServiceTmpPartsBean keeps the same id as text.
             */
            private int settlementId;
            private String settlementName;

            public double getAmt() {
                return amt;
            }

            public void setAmt(double amt) {
                this.amt = amt;
            }

            public String getCostItemName() {
                return costItemName;
            }

            public void setCostItemName(String costItemName) {
                this.costItemName = costItemName;
            }

            public int getCostItemId() {
                return costItemId;
            }

            public void setCostItemId(int costItemId) {
                this.costItemId = costItemId;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getSettlementId() {
                return settlementId;
            }

            public void setSettlementId(int settlementId) {
                this.settlementId = settlementId;
            }

            public String getSettlementName() {
                return settlementName;
            }

            public void setSettlementName(String settlementName) {
                this.settlementName = settlementName;
            }
        }

        /**
         * One part line of the order with quantity, price, amount, store and settlement; a row can
         * carry an isTmp flag and a serviceTmpPartId, the same id field ServiceTmpPartsBean has.
         */
        public static class ServicePartsBean implements Serializable {

            private double amt;
            /**
             * The accessors are getIsTmp and setIsTmp rather than isTmp and setTmp, so the bean
             * property name stays isTmp and matches the field.
             */
            private boolean isTmp;
            /**
             * num and sum are floats, which hold about seven significant digits: 16777217 is
             * stored as 16777216, and 0.1 is not exact, so quantity times price computed in double
             * still carries the float error.
             */
            private float num;
            private String partName;
            private String partNo;
            /**
             * The part's id as text, while QueryPartDataModel.ListData.partInfoId is an int and
             * spelled with a capital I, so matching a stock row to a part line needs both a parse
             * and the right field name.
             */
            private String partinfoId;
            private double price;
            /**
             * Int here but text in ServiceTmpPartsBean.relatedUserId; an absent value reads as 0
             * here and as null there.
             */
            private int relatedUserId;
            private String serviceTmpPartId;
            /**
             * A part line names its store by id and by name; a missing store shows as storeId 0
             * and a null storeName.
             */
            private int storeId;
            private String storeName;
            private float sum;
            /**
             * Cost next to the selling price; both are doubles defaulting to 0, so a 0 cost can
             * mean the reply left it out.
             */
            private double costPrice;
            private String remark;
            private int settlementId;
            private String settlementName;
            /**
             * Unit of measure for num, as text; ServiceTmpPartsBean has no unit field, so a row
             * built from a temporary part has none unless it is set.
             */
            private String unit;

            public double getAmt() {
                return amt;
            }

            public void setAmt(double amt) {
                this.amt = amt;
            }

            public boolean getIsTmp() {
                return isTmp;
            }

            public void setIsTmp(boolean isTmp) {
                this.isTmp = isTmp;
            }

            public float getNum() {
                return num;
            }

            public void setNum(float num) {
                this.num = num;
            }

            public String getPartName() {
                return partName;
            }

            public void setPartName(String partName) {
                this.partName = partName;
            }

            public String getPartNo() {
                return partNo;
            }

            public void setPartNo(String partNo) {
                this.partNo = partNo;
            }

            public String getPartinfoId() {
                return partinfoId;
            }

            public void setPartinfoId(String partinfoId) {
                this.partinfoId = partinfoId;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getRelatedUserId() {
                return relatedUserId;
            }

            public void setRelatedUserId(int relatedUserId) {
                this.relatedUserId = relatedUserId;
            }

            public String getServiceTmpPartId() {
                return serviceTmpPartId;
            }

            public void setServiceTmpPartId(String serviceTmpPartId) {
                this.serviceTmpPartId = serviceTmpPartId;
            }

            public int getStoreId() {
                return storeId;
            }

            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public float getSum() {
                return sum;
            }

            public void setSum(float sum) {
                this.sum = sum;
            }

            public double getCostPrice() {
                return costPrice;
            }

            public void setCostPrice(double costPrice) {
                this.costPrice = costPrice;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getSettlementId() {
                return settlementId;
            }

            public void setSettlementId(int settlementId) {
                this.settlementId = settlementId;
            }

            public String getSettlementName() {
                return settlementName;
            }

            public void setSettlementName(String settlementName) {
                this.settlementName = settlementName;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }

        /**
         * A temporary part row with every value kept as a String, including amounts, quantity and
         * ids, so arithmetic needs parsing first: Double.parseDouble("12.5") gives 12.5, while a
         * null or non-numeric string throws.
         */
        public static class ServiceTmpPartsBean implements Serializable {

            /**
             * Converting a row into ServicePartsBean means parsing amt and price to double, num to
             * float and relatedUserId and settlementId to int; there is no storeName, storeId,
             * costPrice or unit to carry over.
             */
            private String amt;
            private String num;
            private String partName;
            private String partNo;
            private String price;
            private String relatedUserId;
            /**
             * Also present in ServicePartsBean, and the one value that needs no conversion between
             * the two classes.
             */
            private String serviceTmpPartId;
            private String settlementId;
            private String settlementName;

            public String getAmt() {
                return amt;
            }

            public void setAmt(String amt) {
                this.amt = amt;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPartName() {
                return partName;
            }

            public void setPartName(String partName) {
                this.partName = partName;
            }

            public String getPartNo() {
                return partNo;
            }

            public void setPartNo(String partNo) {
                this.partNo = partNo;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getRelatedUserId() {
                return relatedUserId;
            }

            public void setRelatedUserId(String relatedUserId) {
                this.relatedUserId = relatedUserId;
            }

            public String getServiceTmpPartId() {
                return serviceTmpPartId;
            }

            public void setServiceTmpPartId(String serviceTmpPartId) {
                this.serviceTmpPartId = serviceTmpPartId;
            }

            public String getSettlementId() {
                return settlementId;
            }

            public void setSettlementId(String settlementId) {
                this.settlementId = settlementId;
            }

            public String getSettlementName() {
                return settlementName;
            }

            public void setSettlementName(String settlementName) {
                this.settlementName = settlementName;
            }
        }
    }
}
