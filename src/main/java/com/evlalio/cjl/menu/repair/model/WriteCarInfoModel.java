/*
 * Holds a response-style object made of an int code, a String msg and one nested DataBean that
 * carries a large set of ids, amounts, times and text values. Both classes are plain mutable
 * beans. Each method either returns a field or overwrites it, with no checks, parsing or derived
 * values. Both implement Serializable, so an outer instance and its DataBean are written by Java
 * serialization as one object graph. Neither class declares serialVersionUID, so the JVM derives
 * one from the class shape. Adding, removing or retyping a field, or changing a public method,
 * makes copies serialized earlier fail to load with InvalidClassException.
 */
package com.evlalio.cjl.menu.repair.model;

import java.io.Serializable;

/**
 * The outer bean has only three fields. Its data field must point to a Serializable type;
 * otherwise serializing an instance whose data is non-null would throw NotSerializableException.
 */
public class WriteCarInfoModel implements Serializable {

    /**
     * Being a primitive int, code reads as 0 until setCode runs, so a caller cannot tell an
     * explicit 0 from a value that was never set.
     */
    private int code;
    /**
     * This stays null until setData is called, so callers of getData must handle null before
     * reading any DataBean field.
     */
    private DataBean data;
    /**
     * This is null by default, like every String field in both classes.
     */
    private String msg;

    /**
     * Returns the stored reference as is. That reference may be null if setMsg was never called or
     * was called with null.
     */
    public String getMsg() {
        return msg;
    }

    /**
     * Accepts any value, including null or an empty string, and replaces the previous message
     * without keeping it.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * Returns whatever int was last stored. There is no set of allowed values defined in this
     * class.
     */
    public int getCode() {
        return code;
    }

    /**
     * Any int is stored unchanged, including negatives. Nothing here checks the value or ties it
     * to msg or data.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the same DataBean instance held by this object, not a copy. Setter calls on the
     * returned bean therefore change what this model holds and what it will serialize.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the caller's reference directly. If the same DataBean is passed to two models, both
     * share it and see each other's changes.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class holds no hidden reference to an outer instance. It can therefore be
     * created, passed around and serialized on its own, without a WriteCarInfoModel.
     */
    public static class DataBean implements Serializable{

        /**
         * Numeric ids such as this one are primitives and default to 0. Other ids further down,
         * such as updateId, repairId and deleteId, are Strings and default to null, so the two
         * groups need different "unset" checks.
         */
        private int carId;
        private int entId;
        private String licenseNo;
        /**
         * Stored as a raw int. This class defines no mapping from the number to any meaning.
         */
        private int licenseColor;
        private int serviceId;
        private String clientSourceId;
        private String clientName;
        private String clientPhone;
        private String clientSourceName;
        private String contactName;
        private String contactPhone;
        /**
         * currentMileage is an int, while factoryMileage and maintainMileage are Strings.
         * Comparing them means parsing the String ones first, and those may be null or
         * non-numeric.
         */
        private int currentMileage;
        private String evaluate;
        private String outerId;
        private String factoryMileage;
        /**
         * A raw int with no constants or checks in this class. Any value can be stored through
         * setStatus.
         */
        private int status;
        /**
         * isDelete is an int flag, while isLossCar, isCompleteUploadToHrb and
         * isCompleteUploadToCity are Strings. Code reading these flags must test them differently,
         * for example `getIsDelete() == 1` versus comparing a String with equals.
         */
        private int isDelete;
        private int createId;
        /**
         * createTime, registerTime and rptTime are longs that default to 0. Other time fields such
         * as updateTime, finishTime, payTime and settlementTime are Strings. No conversion between
         * the two forms happens anywhere in this class.
         */
        private long createTime;
        private String updateId;
        private String updateTime;
        private int registerId;
        private long registerTime;
        private String finisherId;
        private String finishTime;
        private String payerId;
        private String payTime;
        private int repairTypeId;
        private String repairTypeName;
        private String isLossCar;
        private String preOutTime;
        private String outTime;
        private String repairContent;
        private String settlementerId;

        private String remark;
        private String cardItemRebate;
        private String cardPartRebate;
        private String cardOtherRebate;

        /**
         * repairPersonId is an int, but repairId is a String. The two cannot be compared without
         * converting one side.
         */
        private int repairPersonId;
        private String repairPersonName;
        private String visitStatus;
        private String isCompleteUploadToHrb;
        private String isCompleteUploadToCity;

        private String repairId;
        private String repairTime;
        private String vehicleCertificateNumber;

        private String lossTrobleType;

        /**----------上面是车辆基本信息-----------**/

        private String dkSetMeal;
        /**
         * From here on, most values are Strings, including every field whose name ends in Amt or
         * Rate. Arithmetic on them needs parsing, for example `new BigDecimal(getItemAmt())`. That
         * call throws NullPointerException if the field is null and NumberFormatException if the
         * text is empty or not a number.
         */
        private String oldPartProcessId;
        private String oldPartProcessName;
        private String yhManageAmt;
        private String yhPartAmt;
        private String yhItemAmt;
        private String yhSumAmt;
        private String yhFreeAmt;
        private String cashCardId;

        /**
         * No field in this class is computed from others. A sum-like field such as yhSumAmt or
         * shouldSumAmt is not updated when its apparent parts change, so each value must be set
         * explicitly.
         */
        private String manageAmt;
        private String otherAmt;
        private String lossAmt;

        private String dkDiscountAmt;
        private String billYhAmt;
        private String dkSumAmt;
        private String cashYhAmt;

        private String currentOilMass;

        private String normalReceiptId;

        private String currentOweAmt;
        private String taxes;

        private String oweAmt;
        private String factSumAmt;
        private String itemAmt;
        private String partsAmt;
        private String cardAmt;
        private String factOddAmt;
        private String outPayAmt;
        private String factShouldAmt;
        private String shouldSumAmt;
        /**
         * This is the only long among the fields in this lower block. It reads 0 when unset, while
         * settlementTime next to it reads null.
         */
        private long rptTime;
        private String settlementTime;


        private String manageRate;

        private String lossReportNo;
        private String lossPersonName;
        private String reserveId;
        private String lossContactPhone;
        private String lossInsuranceCompany;
        private String lossDate;
        private String lossRate;
        /**
         * outTime2 is a separate field from outTime, and outerId2 is separate from outerId.
         * Setting one never changes the other, so code that writes both must keep them in step
         * itself.
         */
        private String outTime2;
        private String carFailureRemark;
        private String maintainDate;
        private String payOweAmt;
        private String lossCompany;
        private String serviceBillNo;

        private String maintainMileage;
        private String operPersonId;
        private String netOrderId;
        private String lossLicenseNo;
        private String outerId2;
        private String settlementCardId;
        /**
         * deleteId and deleterId are two independent Strings, and isDelete above is a third,
         * int-typed field. None of these setters updates the others.
         */
        private String deleteId;
        private String deleteTime;
        private String deleterId;
        /**
         * Each cancel field pair, a time and an id, is separate from the matching non-cancel
         * fields such as repairTime, finishTime, settlementTime and payTime. Nothing here clears
         * or links them when one side is set.
         */
        private String cancelRepairTime;
        private String cancelRepairId;
        private String cancelFinishTime;
        private String cancelFinisherId;
        private String cancelSettlementTime;
        private String cancelSettlementerId;
        private String cancelPayTime;
        private String cancelPayerId;

        /**
         * The accessors below follow alphabetical order rather than field order. Each one reads or
         * writes exactly the field it is named after.
         */
        public String getBillYhAmt() {
            return billYhAmt;
        }

        /**
         * Like every setter below, it overwrites the field with no validation, so null and empty
         * strings are stored as given.
         */
        public void setBillYhAmt(String billYhAmt) {
            this.billYhAmt = billYhAmt;
        }

        public String getCancelFinishTime() {
            return cancelFinishTime;
        }

        public void setCancelFinishTime(String cancelFinishTime) {
            this.cancelFinishTime = cancelFinishTime;
        }

        public String getCancelFinisherId() {
            return cancelFinisherId;
        }

        public void setCancelFinisherId(String cancelFinisherId) {
            this.cancelFinisherId = cancelFinisherId;
        }

        public String getCancelPayTime() {
            return cancelPayTime;
        }

        public void setCancelPayTime(String cancelPayTime) {
            this.cancelPayTime = cancelPayTime;
        }

        public String getCancelPayerId() {
            return cancelPayerId;
        }

        public void setCancelPayerId(String cancelPayerId) {
            this.cancelPayerId = cancelPayerId;
        }

        public String getCancelRepairId() {
            return cancelRepairId;
        }

        public void setCancelRepairId(String cancelRepairId) {
            this.cancelRepairId = cancelRepairId;
        }

        public String getCancelRepairTime() {
            return cancelRepairTime;
        }

        public void setCancelRepairTime(String cancelRepairTime) {
            this.cancelRepairTime = cancelRepairTime;
        }

        public String getCancelSettlementTime() {
            return cancelSettlementTime;
        }

        public void setCancelSettlementTime(String cancelSettlementTime) {
            this.cancelSettlementTime = cancelSettlementTime;
        }

        public String getCancelSettlementerId() {
            return cancelSettlementerId;
        }

        public void setCancelSettlementerId(String cancelSettlementerId) {
            this.cancelSettlementerId = cancelSettlementerId;
        }

        public String getCarFailureRemark() {
            return carFailureRemark;
        }

        public void setCarFailureRemark(String carFailureRemark) {
            this.carFailureRemark = carFailureRemark;
        }

        /**
         * Returns 0 when setCarId was never called. A 0 here is therefore not proof that a car id
         * of 0 was supplied.
         */
        public int getCarId() {
            return carId;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        /**
         * The value comes back as the same String that was stored, with no trimming or number
         * formatting applied.
         */
        public String getCardAmt() {
            return cardAmt;
        }

        public void setCardAmt(String cardAmt) {
            this.cardAmt = cardAmt;
        }

        public String getCardItemRebate() {
            return cardItemRebate;
        }

        public void setCardItemRebate(String cardItemRebate) {
            this.cardItemRebate = cardItemRebate;
        }

        public String getCardOtherRebate() {
            return cardOtherRebate;
        }

        public void setCardOtherRebate(String cardOtherRebate) {
            this.cardOtherRebate = cardOtherRebate;
        }

        public String getCardPartRebate() {
            return cardPartRebate;
        }

        public void setCardPartRebate(String cardPartRebate) {
            this.cardPartRebate = cardPartRebate;
        }

        public String getCashCardId() {
            return cashCardId;
        }

        public void setCashCardId(String cashCardId) {
            this.cashCardId = cashCardId;
        }

        public String getCashYhAmt() {
            return cashYhAmt;
        }

        public void setCashYhAmt(String cashYhAmt) {
            this.cashYhAmt = cashYhAmt;
        }

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public String getClientPhone() {
            return clientPhone;
        }

        public void setClientPhone(String clientPhone) {
            this.clientPhone = clientPhone;
        }

        public String getClientSourceId() {
            return clientSourceId;
        }

        public void setClientSourceId(String clientSourceId) {
            this.clientSourceId = clientSourceId;
        }

        public String getClientSourceName() {
            return clientSourceName;
        }

        public void setClientSourceName(String clientSourceName) {
            this.clientSourceName = clientSourceName;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public int getCreateId() {
            return createId;
        }

        public void setCreateId(int createId) {
            this.createId = createId;
        }

        /**
         * Returns a long that is 0 by default. This class sets no unit or epoch for it, so callers
         * must agree on the unit with whoever sets it.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * The value cannot be null, unlike the String mileage fields, because it is a primitive
         * int.
         */
        public int getCurrentMileage() {
            return currentMileage;
        }

        public void setCurrentMileage(int currentMileage) {
            this.currentMileage = currentMileage;
        }

        public String getCurrentOilMass() {
            return currentOilMass;
        }

        public void setCurrentOilMass(String currentOilMass) {
            this.currentOilMass = currentOilMass;
        }

        public String getCurrentOweAmt() {
            return currentOweAmt;
        }

        public void setCurrentOweAmt(String currentOweAmt) {
            this.currentOweAmt = currentOweAmt;
        }

        public String getDeleteId() {
            return deleteId;
        }

        public void setDeleteId(String deleteId) {
            this.deleteId = deleteId;
        }

        public String getDeleteTime() {
            return deleteTime;
        }

        public void setDeleteTime(String deleteTime) {
            this.deleteTime = deleteTime;
        }

        public String getDeleterId() {
            return deleterId;
        }

        public void setDeleterId(String deleterId) {
            this.deleterId = deleterId;
        }

        public String getDkDiscountAmt() {
            return dkDiscountAmt;
        }

        public void setDkDiscountAmt(String dkDiscountAmt) {
            this.dkDiscountAmt = dkDiscountAmt;
        }

        public String getDkSetMeal() {
            return dkSetMeal;
        }

        public void setDkSetMeal(String dkSetMeal) {
            this.dkSetMeal = dkSetMeal;
        }

        public String getDkSumAmt() {
            return dkSumAmt;
        }

        public void setDkSumAmt(String dkSumAmt) {
            this.dkSumAmt = dkSumAmt;
        }

        /**
         * Returns 0 when unset, like every other int getter in DataBean.
         */
        public int getEntId() {
            return entId;
        }

        public void setEntId(int entId) {
            this.entId = entId;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public String getFactOddAmt() {
            return factOddAmt;
        }

        public void setFactOddAmt(String factOddAmt) {
            this.factOddAmt = factOddAmt;
        }

        public String getFactShouldAmt() {
            return factShouldAmt;
        }

        public void setFactShouldAmt(String factShouldAmt) {
            this.factShouldAmt = factShouldAmt;
        }

        public String getFactSumAmt() {
            return factSumAmt;
        }

        public void setFactSumAmt(String factSumAmt) {
            this.factSumAmt = factSumAmt;
        }

        public String getFactoryMileage() {
            return factoryMileage;
        }

        public void setFactoryMileage(String factoryMileage) {
            this.factoryMileage = factoryMileage;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public String getFinisherId() {
            return finisherId;
        }

        public void setFinisherId(String finisherId) {
            this.finisherId = finisherId;
        }

        public String getIsCompleteUploadToCity() {
            return isCompleteUploadToCity;
        }

        public void setIsCompleteUploadToCity(String isCompleteUploadToCity) {
            this.isCompleteUploadToCity = isCompleteUploadToCity;
        }

        public String getIsCompleteUploadToHrb() {
            return isCompleteUploadToHrb;
        }

        public void setIsCompleteUploadToHrb(String isCompleteUploadToHrb) {
            this.isCompleteUploadToHrb = isCompleteUploadToHrb;
        }

        /**
         * Reads the int flag as stored. Any int value can appear here, because setIsDelete does
         * not limit the range.
         */
        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        /**
         * Returns a String that may be null. Comparing it with `"1".equals(getIsLossCar())` avoids
         * a NullPointerException when it is unset.
         */
        public String getIsLossCar() {
            return isLossCar;
        }

        public void setIsLossCar(String isLossCar) {
            this.isLossCar = isLossCar;
        }

        public String getItemAmt() {
            return itemAmt;
        }

        public void setItemAmt(String itemAmt) {
            this.itemAmt = itemAmt;
        }

        /**
         * Returns the stored int unchanged, including 0 when the field was never set.
         */
        public int getLicenseColor() {
            return licenseColor;
        }

        public void setLicenseColor(int licenseColor) {
            this.licenseColor = licenseColor;
        }

        public String getLicenseNo() {
            return licenseNo;
        }

        public void setLicenseNo(String licenseNo) {
            this.licenseNo = licenseNo;
        }

        public String getLossAmt() {
            return lossAmt;
        }

        public void setLossAmt(String lossAmt) {
            this.lossAmt = lossAmt;
        }

        public String getLossCompany() {
            return lossCompany;
        }

        public void setLossCompany(String lossCompany) {
            this.lossCompany = lossCompany;
        }

        public String getLossContactPhone() {
            return lossContactPhone;
        }

        public void setLossContactPhone(String lossContactPhone) {
            this.lossContactPhone = lossContactPhone;
        }

        public String getLossDate() {
            return lossDate;
        }

        public void setLossDate(String lossDate) {
            this.lossDate = lossDate;
        }

        public String getLossInsuranceCompany() {
            return lossInsuranceCompany;
        }

        public void setLossInsuranceCompany(String lossInsuranceCompany) {
            this.lossInsuranceCompany = lossInsuranceCompany;
        }

        public String getLossLicenseNo() {
            return lossLicenseNo;
        }

        public void setLossLicenseNo(String lossLicenseNo) {
            this.lossLicenseNo = lossLicenseNo;
        }

        public String getLossPersonName() {
            return lossPersonName;
        }

        public void setLossPersonName(String lossPersonName) {
            this.lossPersonName = lossPersonName;
        }

        /**
         * The rate is kept as text. Using it in a calculation requires parsing it, with the same
         * null and empty-string cases as the amount fields.
         */
        public String getLossRate() {
            return lossRate;
        }

        public void setLossRate(String lossRate) {
            this.lossRate = lossRate;
        }

        public String getLossReportNo() {
            return lossReportNo;
        }

        public void setLossReportNo(String lossReportNo) {
            this.lossReportNo = lossReportNo;
        }

        public String getLossTrobleType() {
            return lossTrobleType;
        }

        public void setLossTrobleType(String lossTrobleType) {
            this.lossTrobleType = lossTrobleType;
        }

        public String getMaintainDate() {
            return maintainDate;
        }

        public void setMaintainDate(String maintainDate) {
            this.maintainDate = maintainDate;
        }

        public String getMaintainMileage() {
            return maintainMileage;
        }

        public void setMaintainMileage(String maintainMileage) {
            this.maintainMileage = maintainMileage;
        }

        public String getManageAmt() {
            return manageAmt;
        }

        public void setManageAmt(String manageAmt) {
            this.manageAmt = manageAmt;
        }

        /**
         * Returns the stored text. No relation to manageAmt is computed or enforced by this class.
         */
        public String getManageRate() {
            return manageRate;
        }

        public void setManageRate(String manageRate) {
            this.manageRate = manageRate;
        }

        public String getNetOrderId() {
            return netOrderId;
        }

        public void setNetOrderId(String netOrderId) {
            this.netOrderId = netOrderId;
        }

        public String getNormalReceiptId() {
            return normalReceiptId;
        }

        public void setNormalReceiptId(String normalReceiptId) {
            this.normalReceiptId = normalReceiptId;
        }

        public String getOldPartProcessId() {
            return oldPartProcessId;
        }

        public void setOldPartProcessId(String oldPartProcessId) {
            this.oldPartProcessId = oldPartProcessId;
        }

        public String getOldPartProcessName() {
            return oldPartProcessName;
        }

        public void setOldPartProcessName(String oldPartProcessName) {
            this.oldPartProcessName = oldPartProcessName;
        }

        public String getOperPersonId() {
            return operPersonId;
        }

        public void setOperPersonId(String operPersonId) {
            this.operPersonId = operPersonId;
        }

        public String getOtherAmt() {
            return otherAmt;
        }

        public void setOtherAmt(String otherAmt) {
            this.otherAmt = otherAmt;
        }

        public String getOutPayAmt() {
            return outPayAmt;
        }

        public void setOutPayAmt(String outPayAmt) {
            this.outPayAmt = outPayAmt;
        }

        public String getOutTime() {
            return outTime;
        }

        public void setOutTime(String outTime) {
            this.outTime = outTime;
        }

        /**
         * Reads only outTime2. A value stored through setOutTime is not visible here.
         */
        public String getOutTime2() {
            return outTime2;
        }

        public void setOutTime2(String outTime2) {
            this.outTime2 = outTime2;
        }

        public String getOuterId() {
            return outerId;
        }

        public void setOuterId(String outerId) {
            this.outerId = outerId;
        }

        public String getOuterId2() {
            return outerId2;
        }

        public void setOuterId2(String outerId2) {
            this.outerId2 = outerId2;
        }

        public String getOweAmt() {
            return oweAmt;
        }

        public void setOweAmt(String oweAmt) {
            this.oweAmt = oweAmt;
        }

        public String getPartsAmt() {
            return partsAmt;
        }

        public void setPartsAmt(String partsAmt) {
            this.partsAmt = partsAmt;
        }

        public String getPayOweAmt() {
            return payOweAmt;
        }

        public void setPayOweAmt(String payOweAmt) {
            this.payOweAmt = payOweAmt;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getPayerId() {
            return payerId;
        }

        public void setPayerId(String payerId) {
            this.payerId = payerId;
        }

        public String getPreOutTime() {
            return preOutTime;
        }

        public void setPreOutTime(String preOutTime) {
            this.preOutTime = preOutTime;
        }

        /**
         * registerId is an int while registerTime is a long, both with zero defaults. An unset
         * pair therefore reads as 0 and 0.
         */
        public int getRegisterId() {
            return registerId;
        }

        public void setRegisterId(int registerId) {
            this.registerId = registerId;
        }

        /**
         * Returns 0 until setRegisterTime is called. There is no check that it is later than
         * createTime.
         */
        public long getRegisterTime() {
            return registerTime;
        }

        public void setRegisterTime(long registerTime) {
            this.registerTime = registerTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRepairContent() {
            return repairContent;
        }

        public void setRepairContent(String repairContent) {
            this.repairContent = repairContent;
        }

        public String getRepairId() {
            return repairId;
        }

        public void setRepairId(String repairId) {
            this.repairId = repairId;
        }

        /**
         * Returns 0 when unset, even though repairPersonName may hold a name. The two are stored
         * independently.
         */
        public int getRepairPersonId() {
            return repairPersonId;
        }

        public void setRepairPersonId(int repairPersonId) {
            this.repairPersonId = repairPersonId;
        }

        public String getRepairPersonName() {
            return repairPersonName;
        }

        public void setRepairPersonName(String repairPersonName) {
            this.repairPersonName = repairPersonName;
        }

        public String getRepairTime() {
            return repairTime;
        }

        public void setRepairTime(String repairTime) {
            this.repairTime = repairTime;
        }

        public int getRepairTypeId() {
            return repairTypeId;
        }

        public void setRepairTypeId(int repairTypeId) {
            this.repairTypeId = repairTypeId;
        }

        public String getRepairTypeName() {
            return repairTypeName;
        }

        public void setRepairTypeName(String repairTypeName) {
            this.repairTypeName = repairTypeName;
        }

        public String getReserveId() {
            return reserveId;
        }

        public void setReserveId(String reserveId) {
            this.reserveId = reserveId;
        }

        /**
         * A long that defaults to 0. It is not derived from settlementTime or any other time
         * field.
         */
        public long getRptTime() {
            return rptTime;
        }

        public void setRptTime(long rptTime) {
            this.rptTime = rptTime;
        }

        public String getServiceBillNo() {
            return serviceBillNo;
        }

        public void setServiceBillNo(String serviceBillNo) {
            this.serviceBillNo = serviceBillNo;
        }

        /**
         * serviceId is a primitive int, unlike serviceBillNo, which is a String and may be null.
         */
        public int getServiceId() {
            return serviceId;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public String getSettlementCardId() {
            return settlementCardId;
        }

        public void setSettlementCardId(String settlementCardId) {
            this.settlementCardId = settlementCardId;
        }

        public String getSettlementTime() {
            return settlementTime;
        }

        public void setSettlementTime(String settlementTime) {
            this.settlementTime = settlementTime;
        }

        public String getSettlementerId() {
            return settlementerId;
        }

        public void setSettlementerId(String settlementerId) {
            this.settlementerId = settlementerId;
        }

        public String getShouldSumAmt() {
            return shouldSumAmt;
        }

        public void setShouldSumAmt(String shouldSumAmt) {
            this.shouldSumAmt = shouldSumAmt;
        }

        /**
         * Returns whatever status int was last stored, or 0 if setStatus was never called.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTaxes() {
            return taxes;
        }

        public void setTaxes(String taxes) {
            this.taxes = taxes;
        }

        /**
         * updateId is a String even though createId is an int. Code that compares creator and
         * updater must convert one of them.
         */
        public String getUpdateId() {
            return updateId;
        }

        public void setUpdateId(String updateId) {
            this.updateId = updateId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getVehicleCertificateNumber() {
            return vehicleCertificateNumber;
        }

        public void setVehicleCertificateNumber(String vehicleCertificateNumber) {
            this.vehicleCertificateNumber = vehicleCertificateNumber;
        }

        public String getVisitStatus() {
            return visitStatus;
        }

        public void setVisitStatus(String visitStatus) {
            this.visitStatus = visitStatus;
        }

        /**
         * Returns the stored amount text, which may be null. Parse it before any arithmetic.
         */
        public String getYhFreeAmt() {
            return yhFreeAmt;
        }

        public void setYhFreeAmt(String yhFreeAmt) {
            this.yhFreeAmt = yhFreeAmt;
        }

        public String getYhItemAmt() {
            return yhItemAmt;
        }

        public void setYhItemAmt(String yhItemAmt) {
            this.yhItemAmt = yhItemAmt;
        }

        public String getYhManageAmt() {
            return yhManageAmt;
        }

        public void setYhManageAmt(String yhManageAmt) {
            this.yhManageAmt = yhManageAmt;
        }

        public String getYhPartAmt() {
            return yhPartAmt;
        }

        public void setYhPartAmt(String yhPartAmt) {
            this.yhPartAmt = yhPartAmt;
        }

        /**
         * Returns the stored text as is. It is not recomputed from yhManageAmt, yhPartAmt,
         * yhItemAmt or yhFreeAmt.
         */
        public String getYhSumAmt() {
            return yhSumAmt;
        }

        /**
         * Overwrites the stored total only. The related yh fields keep their values, so callers
         * that change parts of the total must set this as well.
         */
        public void setYhSumAmt(String yhSumAmt) {
            this.yhSumAmt = yhSumAmt;
        }
    }
}
