/*
 * Styles a MPAndroidChart BarChart and fills it with one data set. The constructor only caches the
 * axes; all styling happens in initChart, which showBarChart calls first on every call, so the
 * settings are reapplied and animations restart each time new data is shown.
 */
package com.evlalio.cjl.helper;

import android.graphics.Color;
import android.graphics.Matrix;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarChartHelper {
    private BarChart chart;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;

    /**
     * No styling happens here; the chart keeps library defaults until showBarChart runs.
     */
    public BarChartHelper(BarChart barChart) {
        this.chart = barChart;
        leftAxis = chart.getAxisLeft();
        rightAxis = chart.getAxisRight();
        xAxis = chart.getXAxis();
    }

    private void initChart() {
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        chart.setDrawBorders(true);
        // Both axes animate for 1000 ms at linear speed; the animateY(800) at the end then starts
        // another y animation.
        chart.animateY(1000, Easing.EasingOption.Linear);
        chart.animateX(1000, Easing.EasingOption.Linear);

        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setTextSize(20);
        l.setTextColor(Color.BLUE);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.BLUE);
        xAxis.setTextSize(10);
        xAxis.setDrawGridLines(false);

        // Bars grow from 0 on both y axes.
        leftAxis.setAxisMinimum(0f);
        rightAxis.setAxisMinimum(0f);

        chart.invalidate();

        // Scaling x by 2 zooms the viewport so only about half the x range is visible at once, and
        // the user scrolls for the rest; y stays unscaled.
        Matrix m = new Matrix();
        m.postScale(2f, 1f);
        chart.getViewPortHandler().refresh(m, chart, false);
        chart.animateY(800);
    }

    /**
     * groupSpaces gives each bar's x position and countList its height at the same index, so
     * countList must be at least as long as groupSpaces.
     */
    public void showBarChart(List<Float> groupSpaces, List<Float> countList, String distanceType, int barColor) {
        initChart();
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        for (int i = 0; i < groupSpaces.size(); i++) {
            yVals1.add(new BarEntry(groupSpaces.get(i), countList.get(i)));
        }
        BarDataSet set1;
        set1 = new BarDataSet(yVals1, distanceType);
        set1.setColor(barColor);
        set1.setValueTextSize(9);
        set1.setFormLineWidth(1f);
        set1.setFormSize(15.f);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        // One fewer label than bars, e.g. 8 bars ask for 7 labels; false lets the axis place them
        // freely.
        xAxis.setLabelCount(yVals1.size() - 1, false);
        chart.setData(data);
    }
}
