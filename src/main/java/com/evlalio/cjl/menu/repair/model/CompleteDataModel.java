/*
 * Holds the data for completing a repair order, grouped under one service id into three nested
 * parts. Settlement holds the discounts and the unpaid amount, cashier holds the payment details
 * with a list of per-type payments, and out data holds the outgoing mileage and time. Every amount
 * here is a String, so callers do any arithmetic or formatting. All classes, nested ones included,
 * implement Serializable, so an instance can be passed whole between components. Any new nested
 * type must also be Serializable for that to keep working.
 */
package com.evlalio.cjl.menu.repair.model;

import java.io.Serializable;
import java.util.List;

public class CompleteDataModel implements Serializable {

    /**
     * Numeric id of the service order that the three parts belong to. As a primitive int it reads
     * 0 until set.
     */
    private int serviceId;
    private settlementDataBean settlementData;
    private cashierDataBean cashierData;
    private outDataBean outData;

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public settlementDataBean getSettlementData() {
        return settlementData;
    }

    public void setSettlementData(settlementDataBean settlementData) {
        this.settlementData = settlementData;
    }

    public cashierDataBean getCashierData() {
        return cashierData;
    }

    public void setCashierData(cashierDataBean cashierData) {
        this.cashierData = cashierData;
    }

    public outDataBean getOutData() {
        return outData;
    }

    public void setOutData(outDataBean outData) {
        this.outData = outData;
    }

    /**
     * Settlement figures. Each field name starts with a capital letter while its accessors use
     * camel case. JavaBeans-style mapping therefore names the properties materialsPrivileges,
     * laborHoursPrivileges and notPayPrice, but mapping that reads fields directly sees the
     * capitalized names.
     */
    public static class settlementDataBean implements Serializable{

        private String MaterialsPrivileges;
        private String LaborHoursPrivileges;
        private String NotPayPrice;

        public String getNotPayPrice() {
            return NotPayPrice;
        }

        public void setNotPayPrice(String notPayPrice) {
            NotPayPrice = notPayPrice;
        }

        public String getLaborHoursPrivileges() {
            return LaborHoursPrivileges;
        }

        public void setLaborHoursPrivileges(String laborHoursPrivileges) {
            LaborHoursPrivileges = laborHoursPrivileges;
        }

        public String getMaterialsPrivileges() {
            return MaterialsPrivileges;
        }

        public void setMaterialsPrivileges(String materialsPrivileges) {
            MaterialsPrivileges = materialsPrivileges;
        }

    }

    /**
     * Cashier details: ticket type and number, the amounts due, paid and given back, the cash
     * type, and how the payment splits across types.
     */
    public static class cashierDataBean implements Serializable{

        private String serviceTicketTypeId;
        /**
         * The accessors are isMember and setMember, so under JavaBeans naming the property is
         * called member, not isMember. As a primitive boolean it reads false until set.
         */
        private boolean isMember;
        private String actualPayedMoney;
        private String shouldPayMoney;
        private String changeMoney;
        private String serviceTicketNo;
        private String serviceCashType;
        /**
         * Stays null until setServiceCashs is called. The getter hands back the same list object,
         * so changes made through it show up in this bean.
         */
        private List<serviceCashsBean> serviceCashs;

        public boolean isMember() {
            return isMember;
        }

        public void setMember(boolean member) {
            isMember = member;
        }

        public String getServiceCashType() {
            return serviceCashType;
        }

        public void setServiceCashType(String serviceCashType) {
            this.serviceCashType = serviceCashType;
        }

        public String getServiceTicketTypeId() {
            return serviceTicketTypeId;
        }

        public void setServiceTicketTypeId(String serviceTicketTypeId) {
            this.serviceTicketTypeId = serviceTicketTypeId;
        }

        public String getServiceTicketNo() {
            return serviceTicketNo;
        }

        public void setServiceTicketNo(String serviceTicketNo) {
            this.serviceTicketNo = serviceTicketNo;
        }

        public String getActualPayedMoney() {
            return actualPayedMoney;
        }

        public void setActualPayedMoney(String actualPayedMoney) {
            this.actualPayedMoney = actualPayedMoney;
        }

        public String getShouldPayMoney() {
            return shouldPayMoney;
        }

        public void setShouldPayMoney(String shouldPayMoney) {
            this.shouldPayMoney = shouldPayMoney;
        }

        public String getChangeMoney() {
            return changeMoney;
        }

        public void setChangeMoney(String changeMoney) {
            this.changeMoney = changeMoney;
        }

        public List<serviceCashsBean> getServiceCashs() {
            return serviceCashs;
        }

        public void setServiceCashs(List<serviceCashsBean> serviceCashs) {
            this.serviceCashs = serviceCashs;
        }

        /**
         * One payment line: an id, a key and an amount, all kept as strings.
         */
        public static class serviceCashsBean implements Serializable {

            private String typeid;
            private String typekey;
            private String typemoney;

            public String getTypemoney() {
                return typemoney;
            }

            public void setTypemoney(String typemoney) {
                this.typemoney = typemoney;
            }

            public String getTypeid() {
                return typeid;
            }

            public void setTypeid(String typeid) {
                this.typeid = typeid;
            }

            public String getTypekey() {
                return typekey;
            }

            public void setTypekey(String typekey) {
                this.typekey = typekey;
            }
        }
    }

    /**
     * Data recorded when the vehicle leaves: mileage and time, both free-form strings that are not
     * parsed here.
     */
    public static class outDataBean implements Serializable {

        private String factoryMileage;
        private String outTime;

        public String getFactoryMileage() {
            return factoryMileage;
        }

        public void setFactoryMileage(String factoryMileage) {
            this.factoryMileage = factoryMileage;
        }

        public String getOutTime() {
            return outTime;
        }

        public void setOutTime(String outTime) {
            this.outTime = outTime;
        }
    }
}
