/*
 * Mirrors a server reply for a completed repair order. A code and message wrap a data object that
 * carries the service id, a status, and settlement, cashier and out parts in the same shape as the
 * completion request model. Here amounts are doubles and the ticket type id is an int. The cashier
 * part adds a ticket type name, and each payment line carries a text label in place of a key.
 * Every class implements Serializable, so the whole reply can be passed between components as one
 * object.
 */
package com.evlalio.cjl.menu.repair.model;

import java.io.Serializable;
import java.util.List;

public class CompleteOrderModel implements Serializable{

    /**
     * Result code from the server. As a primitive int, a reply without the field leaves it at 0,
     * which reads the same as an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Null when the reply has no data object, so callers reading the nested parts must check it
     * first.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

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

    /**
     * Payload of the reply. serviceId and status sit beside the three parts, and any part missing
     * from the reply stays null.
     */
    public static class DataBean implements Serializable {

        private int serviceId;
        /**
         * Order status as an int code. This class does not define what the values mean.
         */
        private int status;
        private SettlementDataBean settlementData;
        private CashierDataBean cashierData;
        private OutDataBean outData;

        public OutDataBean getOutData() {
            return outData;
        }

        public void setOutData(OutDataBean outData) {
            this.outData = outData;
        }

        public CashierDataBean getCashierData() {
            return cashierData;
        }

        public void setCashierData(CashierDataBean cashierData) {
            this.cashierData = cashierData;
        }

        public int getServiceId() {
            return serviceId;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public SettlementDataBean getSettlementData() {
            return settlementData;
        }

        public void setSettlementData(SettlementDataBean settlementData) {
            this.settlementData = settlementData;
        }

        /**
         * Settlement totals as doubles, each reading 0.0 when absent. It repeats serviceId and
         * status from the enclosing DataBean, so the two copies are set and read separately.
         */
        public static class SettlementDataBean implements Serializable {

            private double factSumAmt;
            private int serviceId;
            private double shouldPayMoney;
            /**
             * The field names are capitalized but the accessors use camel case. JavaBeans mapping
             * calls these laborHoursPrivileges and materialsPrivileges, while field-based mapping
             * sees the capitalized names.
             */
            private double LaborHoursPrivileges;
            private double MaterialsPrivileges;
            private int status;

            public double getFactSumAmt() {
                return factSumAmt;
            }

            public void setFactSumAmt(double factSumAmt) {
                this.factSumAmt = factSumAmt;
            }

            public int getServiceId() {
                return serviceId;
            }

            public void setServiceId(int serviceId) {
                this.serviceId = serviceId;
            }

            public double getShouldPayMoney() {
                return shouldPayMoney;
            }

            public void setShouldPayMoney(double shouldPayMoney) {
                this.shouldPayMoney = shouldPayMoney;
            }

            public double getLaborHoursPrivileges() {
                return LaborHoursPrivileges;
            }

            public void setLaborHoursPrivileges(double laborHoursPrivileges) {
                LaborHoursPrivileges = laborHoursPrivileges;
            }

            public double getMaterialsPrivileges() {
                return MaterialsPrivileges;
            }

            public void setMaterialsPrivileges(double materialsPrivileges) {
                MaterialsPrivileges = materialsPrivileges;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * Cashier part of the reply. The ticket type arrives as both an int id and a readable
         * name.
         */
        public static class CashierDataBean implements Serializable {

            private int serviceTicketTypeId;
            private String serviceTicketTypeName;
            private String serviceTicketNo;
            /**
             * Null until set. The getter returns the stored list itself, not a copy.
             */
            private List<ServiceCashsBean> serviceCashs;

            public String getServiceTicketTypeName() {
                return serviceTicketTypeName;
            }

            public void setServiceTicketTypeName(String serviceTicketTypeName) {
                this.serviceTicketTypeName = serviceTicketTypeName;
            }

            public int getServiceTicketTypeId() {
                return serviceTicketTypeId;
            }

            public void setServiceTicketTypeId(int serviceTicketTypeId) {
                this.serviceTicketTypeId = serviceTicketTypeId;
            }

            public String getServiceTicketNo() {
                return serviceTicketNo;
            }

            public void setServiceTicketNo(String serviceTicketNo) {
                this.serviceTicketNo = serviceTicketNo;
            }

            public List<ServiceCashsBean> getServiceCashs() {
                return serviceCashs;
            }

            public void setServiceCashs(List<ServiceCashsBean> serviceCashs) {
                this.serviceCashs = serviceCashs;
            }

            /**
             * One payment line: a type id, an amount as a double, and a text label for display.
             */
            public static class ServiceCashsBean implements Serializable{

                private String typeid;
                private double typemoney;
                private String typeText;

                public String getTypeText() {
                    return typeText;
                }

                public void setTypeText(String typeText) {
                    this.typeText = typeText;
                }

                public String getTypeid() {
                    return typeid;
                }

                public void setTypeid(String typeid) {
                    this.typeid = typeid;
                }

                public double getTypemoney() {
                    return typemoney;
                }

                public void setTypemoney(double typemoney) {
                    this.typemoney = typemoney;
                }
            }
        }

        /**
         * Outgoing mileage and time as plain strings, the same shape as the out data in the
         * completion request model.
         */
        public static class OutDataBean implements Serializable{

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
}
