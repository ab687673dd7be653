package com.github.mikephil.charting.interfaces.datasets;

/**
 * Stand-in for MPAndroidChart's bar data set type (data.BarDataSet is the one kind).
 */
public interface IBarDataSet {
}
