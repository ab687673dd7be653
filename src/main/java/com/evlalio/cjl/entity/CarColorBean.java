/*
 * Pairs a name with a value code and a checked flag; the only constructor sets just the two
 * strings, so every entry starts unchecked and changes only through setCheck.
 */
package com.evlalio.cjl.entity;

/**
 * One plate colour of the colour picker: its name, its value code and whether it is checked.
 */
public class CarColorBean {

    private String colorName;
    private String colorValue;
    /**
     * Primitive, so it starts false; nothing in this class clears other entries when one is set,
     * so any single-choice rule has to live with the caller.
     */
    private boolean check;

    public CarColorBean(String colorName, String colorValue) {
        this.colorName = colorName;
        this.colorValue = colorValue;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getColorValue() {
        return colorValue;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
