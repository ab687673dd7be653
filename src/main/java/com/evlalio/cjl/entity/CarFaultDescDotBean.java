/*
 * Carries one point's x and y position as doubles; a coordinate that is never set stays 0, so the
 * point reads as lying on that axis.
 */
package com.evlalio.cjl.entity;

import java.io.Serializable;

/**
 * One damage point on the car drawing of the H5 page, as the page and the order detail exchange
 * it in JSON: {"x": .., "y": ..}, the point's position on the drawing.
 */
public class CarFaultDescDotBean implements Serializable {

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
