/*
 * Wraps one MPAndroidChart LineChart so callers can fill and style it without touching the chart
 * API directly. The constructor caches the chart's axes and applies the base styling. The show
 * methods turn lists into LineDataSets whose x value is the list index, style them through
 * styleDataSet and install them with setData, without calling invalidate(). The set methods then
 * change axes, limit lines, description, fill or marker on those cached axes and redraw. Order
 * matters: setChartFillDrawable only acts once data exists, and setMarkerView captures whatever
 * x-axis formatter is current when it is called.
 */
package com.evlalio.cjl.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.app.config.R;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.util.DateFormatUtils;
import com.evlalio.cjl.menu.workboard.model.RepairCountModel;
import com.evlalio.cjl.menu.workboard.model.RepairPayCountModel;
import com.evlalio.cjl.view.LineChartMarkView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LineChartHelper {
    private LineChart chart;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;
    /**
     * Configured in initChart but left disabled there, so no legend is drawn.
     */
    private Legend legend;
    /**
     * Holds only the most recently created limit line; earlier ones stay attached to the left
     * axis.
     */
    private LimitLine limitLine;

    /**
     * Caches the three axes before initChart; initChart fetches the same axis objects again, so
     * the fields end up pointing at the chart's own axes either way.
     */
    public LineChartHelper(LineChart lineChart) {
        this.chart = lineChart;
        leftAxis = lineChart.getAxisLeft();
        rightAxis = lineChart.getAxisRight();
        xAxis = lineChart.getXAxis();
        initChart(lineChart);
    }

    private void initChart(LineChart lineChart) {
        lineChart.setDrawGridBackground(false);
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setDrawBorders(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        // A negative extra top offset pulls the plot area up 10 units, trimming the default top
        // margin.
        lineChart.setExtraTopOffset(-10.f);

        // no description text
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);

        xAxis = lineChart.getXAxis();
        leftAxis = lineChart.getAxisLeft();
        rightAxis = lineChart.getAxisRight();
        xAxis.setDrawGridLines(true);

        // The grid colour comes from the application's resources, so BaseApplication must already
        // be initialised when this helper is built.
        xAxis.setGridColor(BaseApplication.getApp().getResources().getColor(R.color.chart_stroke));
        xAxis.setXOffset(10.f);
        rightAxis.setDrawGridLines(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // The right axis is hidden, yet setYAxisData still mirrors its range onto it so both axes
        // stay consistent.
        rightAxis.setEnabled(false);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Starts x at 0 to match the show methods, which use list indices 0, 1, 2… as x values.
        xAxis.setAxisMinimum(0f);
        // Keeping ticks on whole numbers lets the index-based label formatters cast the axis value
        // to int without landing between list items.
        xAxis.setGranularity(1f);// 刻度最小间隔为1

        leftAxis.setAxisMinimum(0f);
        rightAxis.setAxisMinimum(0f);



        legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setEnabled(false);
    }

    /**
     * Applies the shared look: resetColors clears the default colour list so setColor leaves one
     * colour, circles and value labels are off, and the area under the line is filled. A null mode
     * falls back to CUBIC_BEZIER.
     */
    private void styleDataSet(LineDataSet dataSet, int color, LineDataSet.Mode mode) {
        dataSet.resetColors();
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setLineWidth(1.f);
        dataSet.setCircleRadius(3.f);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawCircleHole(false);
        dataSet.setValueTextSize(10f);
        dataSet.setDrawFilled(true);
        dataSet.setFormLineWidth(1f);
        dataSet.setFormSize(15.f);

        if (mode == null) {
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            dataSet.setMode(mode);
        }
    }

    /**
     * 显示单线图
     */
    public void showOneLineChart(List<Float> checkList, String distanceType, int colorIntegers) {
        // Each value becomes a point at x = its index, e.g. [3, 5, 2] gives (0,3), (1,5), (2,2).
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < checkList.size(); i++) {
            values.add(new Entry(i, checkList.get(i)));
        }

        LineDataSet d;
        d = new LineDataSet(values, distanceType);
        styleDataSet(d, colorIntegers, LineDataSet.Mode.CUBIC_BEZIER);
        LineData lineData = new LineData();
        lineData.addDataSet(d);
        // Installs the data without invalidate(); the caller or a later set method triggers the
        // redraw.
        chart.setData(lineData);
    }

    /**
     * The three lists run in parallel: series i uses label distanceType.get(i) and colour
     * colorIntegers.get(i), so both must be at least as long as checkList. Every series restarts
     * at x = 0, so points line up by index across series.
     */
    public void showMultiNormalLineChart(List<List<Float>> checkList, List<String> distanceType, List<Integer> colorIntegers) {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < checkList.size(); i++) {
            ArrayList<Entry> values = new ArrayList<>();
            for (int j = 0; j < checkList.get(i).size(); j++) {
                values.add(new Entry(j, checkList.get(i).get(j)));
            }

            LineDataSet d;
            d = new LineDataSet(values, distanceType.get(i));
            styleDataSet(d, colorIntegers.get(i), LineDataSet.Mode.CUBIC_BEZIER);
            dataSets.add(d);
        }
        LineData lineData = new LineData(dataSets);
        chart.setData(lineData);

    }

    /**
     * 设置X轴数据,指定最小值和最大值,和显示的刻度数
     */
    public void setXAxisData(float xMin, float xMax, int labelCount) {
        xAxis.setAxisMinimum(xMin);
        xAxis.setAxisMaximum(xMax);
        // Passing false lets the axis place roughly labelCount labels at positions of its own
        // choosing instead of forcing exactly that many.
        xAxis.setLabelCount(labelCount, false);
        chart.invalidate();
    }

    /**
     * Labels come from values by index; the modulo wraps larger indices, e.g. with 5 labels the
     * value 6 shows values.get(1). values must be non-empty since its size is the divisor, and
     * axis values must be non-negative for the index to be valid.
     */
    public void setXAxisData(final List<String> values, int labelCount) {
        xAxis.setLabelCount(labelCount, false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return values.get((int) value % values.size());
            }
        });
        chart.invalidate();
    }

    /**
     * 设置Y轴数据,指定最小值和最大值,和显示的刻度数
     */
    public void setYAxisData(float yMax, float yMin, int labelCount) {
        // The same range and label count go to both y axes so they agree.
        leftAxis.setAxisMaximum(yMax);
        leftAxis.setAxisMinimum(yMin);
        leftAxis.setLabelCount(labelCount, false);

        rightAxis.setAxisMaximum(yMax);
        rightAxis.setAxisMinimum(yMin);
        rightAxis.setLabelCount(labelCount, false);
        chart.invalidate();
    }

    /**
     * Sets the x axis label count and formatter exactly as the list form of setXAxisData does,
     * with the same modulo wrap and non-empty requirement.
     */
    public void setYAxisData(final List<String> values, int labelCount) {
        xAxis.setLabelCount(labelCount, false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return values.get((int) value % values.size());
            }
        });
        chart.invalidate();
    }

    /**
     * 设置LineChart表的高限制线--默认是左边的高限制线
     *
     * @param limit 高线数值
     * @param label 限制线标签
     * @param color 限制线颜色
     */
    public void setHighLimitLine(float limit, String label, int color) {
        // A null label is replaced by a built-in default text.
        if (label == null) {
            label = "高限制线";
        }
        limitLine = new LimitLine(limit, label);
        limitLine.setLineWidth(2f);
        limitLine.setTextSize(10f);
        limitLine.setLineColor(color);
        limitLine.setTextColor(color);
        // Each call adds another line to the left axis; calling it twice draws two lines.
        leftAxis.addLimitLine(limitLine);
        chart.invalidate();
    }

    /**
     * 设置LineChart表的低限制线--默认是左边的低限制线
     *
     * @param limit 低线数值
     * @param label 限制线标签
     * @param color 限制线颜色
     */
    public void setLowLimitLine(float limit, String label, int color) {
        // A null label is replaced by a built-in default text; otherwise this matches
        // setHighLimitLine.
        if (label == null) {
            label = "低限制线";
        }
        limitLine = new LimitLine(limit, label);
        limitLine.setLineWidth(2f);
        limitLine.setTextSize(10f);
        limitLine.setLineColor(color);
        limitLine.setTextColor(color);
        leftAxis.addLimitLine(limitLine);
        chart.invalidate();
    }

    public void setDescription(String description) {
        // A new Description is enabled by default, so this replaces the disabled one from
        // initChart and makes the text visible.
        Description des = new Description();
        des.setText(description);
        chart.setDescription(des);
        chart.invalidate();
    }

    public void setChartFillDrawable(Drawable drawable) {
        // Does nothing until a show method has installed data; only the first data set gets the
        // drawable, and it is cast to LineDataSet.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet data = (LineDataSet) chart.getData().getDataSetByIndex(0);
            data.setDrawFilled(true);
            data.setFillDrawable(drawable);
            chart.invalidate();
        }
    }

    /**
     * Plots each item's repair count at x = its index and labels the x axis with the item's date,
     * reapplying axis styling on every call. startZeroY chooses whether the left axis is pinned at
     * 0.
     */
    public void showLineChart(final List<RepairCountModel.ListBean> items, String label, int color, boolean startZeroY) {
        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            RepairCountModel.ListBean bean = items.get(i);
            // Each entry also carries the circle drawable from resources, fetched once per item.
            values.add(new Entry(i, bean.getRepairCount(), BaseApplication.getApp()
                    .getResources().getDrawable(R.drawable.circle)));
        }
        LineDataSet dataSet;
        dataSet = new LineDataSet(values, label);
        styleDataSet(dataSet, color, LineDataSet.Mode.CUBIC_BEZIER);
        xAxis.setLabelCount(7, false);
        xAxis.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
        xAxis.setTextSize(9f);
        // Shifts the first and last labels inward so they are not cut off at the chart edges.
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setXOffset(12f);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineWidth(1f);
        xAxis.setAxisLineColor(BaseApplication.getApp().getResources().getColor(R.color.chart_stroke));
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Looks up the item for this index, wrapping by list size, and formats its
                // getRptData through DateFormatUtils.formatDateToMD; items must be non-empty.
                return DateFormatUtils.formatDateToMD(items.get((int) value % items.size()).getRptData());
            }
        });
        leftAxis.setLabelCount(5);
        leftAxis.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
        leftAxis.setTextSize(9f);
        // True sets the axis minimum to 0; false resets the minimum so the data decides it,
        // overriding the 0 set in initChart.
        leftAxis.setStartAtZero(startZeroY);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setZeroLineWidth(1f);
        leftAxis.setZeroLineColor(BaseApplication.getApp().getResources().getColor(R.color.chart_stroke));
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setAxisLineColor(BaseApplication.getApp().getResources().getColor(R.color.chart_stroke));
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The int cast truncates toward zero, e.g. 12.9 becomes "12" and -0.5 becomes "0".
                return "" + (int) value;
            }
        });
        dataSet.setValueFormatter(new IValueFormatter() {

            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Pattern "0" rounds to a whole number using half-even rounding, e.g. 2.7 gives
                // "3" and 2.5 gives "2".
                DecimalFormat df = new DecimalFormat("0");
                return df.format(value);
            }
        });
        LineData lineData = new LineData(dataSet);

        chart.setData(lineData);
    }

    /**
     * Same flow as showLineChart but plots each item's getSum, styles the axes before building the
     * data set, and uses different offsets (x -10, left y 5).
     */
    public void showPayLineChart(final List<RepairPayCountModel.ListBean> items, String label, int color, boolean startZeroY) {
        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            RepairPayCountModel.ListBean bean = items.get(i);
            values.add(new Entry(i, bean.getSum(), BaseApplication.getApp()
                    .getResources().getDrawable(R.drawable.circle)));
        }

        xAxis.setLabelCount(7, false);
        xAxis.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
        xAxis.setTextSize(9f);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setXOffset(-10f);
        xAxis.setAxisLineWidth(1f);
        xAxis.setAxisLineColor(BaseApplication.getApp().getResources().getColor(R.color.chart_stroke));
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return DateFormatUtils.formatDateToMD(items.get((int) value % items.size()).getRptData());
            }
        });
        leftAxis.setLabelCount(5);
        leftAxis.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
        leftAxis.setTextSize(9f);
        leftAxis.setStartAtZero(startZeroY);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setZeroLineWidth(1f);
        leftAxis.setZeroLineColor(BaseApplication.getApp().getResources().getColor(R.color.chart_stroke));
        leftAxis.setYOffset(5f);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setAxisLineColor(BaseApplication.getApp().getResources().getColor(R.color.chart_stroke));
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + (int) value;
            }
        });
        LineDataSet dataSet;
        dataSet = new LineDataSet(values, label);
        styleDataSet(dataSet, color, LineDataSet.Mode.CUBIC_BEZIER);

        dataSet.setValueFormatter(new IValueFormatter() {

            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Pattern ".0" keeps one decimal and no forced integer digit, e.g. 3.25 gives
                // "3.2" and 0.5 gives ".5".
                DecimalFormat df = new DecimalFormat(".0");
                return df.format(value);
            }
        });
        LineData lineData = new LineData(dataSet);

        chart.setData(lineData);
    }

    /**
     * 设置MarkerView,在点击的时候提示显示的数据
     *
     * @param isPay   是否是金额
     */
    public void setMarkerView(Context context, boolean isPay) {
        // The marker receives the x-axis formatter current at this moment; a formatter set later
        // is not seen by it, so call this after setXAxisData or a show method.
        LineChartMarkView mv = new LineChartMarkView(context, xAxis.getValueFormatter(), isPay);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv);
        chart.invalidate();
    }
}
