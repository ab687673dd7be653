package com.github.mikephil.charting.interfaces.datasets;

/**
 * Stand-in for MPAndroidChart's line data set type (data.LineDataSet is the one kind).
 */
public interface ILineDataSet {
}
