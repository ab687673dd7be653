/*
 * Three string values, all set by the single constructor and exposed through plain getters and
 * setters. typemoney is kept as text, so any arithmetic needs it parsed first. Serializable for
 * passing between components.
 */
package com.evlalio.cjl.entity;

import java.io.Serializable;

public class SeviceCashBean  implements Serializable {

    private String typemoney;
    private String typeid;
    private String typekey;

    public SeviceCashBean(String typemoney, String typeid, String typekey) {
        this.typemoney = typemoney;
        this.typeid = typeid;
        this.typekey = typekey;
    }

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
