/*
 * A chart marker that, when a point is highlighted, shows the y value of the first data set at
 * that point. It is placed centred horizontally just above the point. The value can be cut to its
 * integer part.
 */
package com.evlalio.cjl.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.app.config.R;

import java.text.DecimalFormat;
import java.util.List;

public class LineChartMarkView extends MarkerView {
    private TextView valueText;
    private TextView dateText;
    private TextView titleText;
    private com.github.mikephil.charting.formatter.IAxisValueFormatter highlightSource;
    private boolean integerOnly;
    DecimalFormat decimalFormat = new DecimalFormat("0");

    /**
     * Inflates the marker layout. It keeps only the value text view, and the integerOnly flag
     * decides whether decimals are cut.
     */
    public LineChartMarkView(Context context, com.github.mikephil.charting.formatter.IAxisValueFormatter highlightSource, boolean integerOnly) {
        super(context, R.layout.layout_markview);
        this.highlightSource = highlightSource;
        this.valueText = (TextView) findViewById(R.id.tv_value0);
        this.integerOnly = integerOnly;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Chart<?> chartView = getChartView();
        if (chartView instanceof LineChart) {
            List dataSets = ((LineChart) chartView).getLineData().getDataSets();
            for (int i = 0; i < dataSets.size(); i++) {
                LineDataSet dataSet = (LineDataSet) dataSets.get(i);
                // Treats the highlighted x as a list index, so x values must equal entry
                // positions. Every data set needs at least x + 1 entries, or get throws.
                Entry entry = dataSet.getValues().get((int) e.getX());
                String showValue = String.valueOf(entry.getY());
                // Each data set is read, but only the first one's value is displayed.
                if (i == 0) {
                    if (integerOnly) {
                        if (showValue.contains(".")) {
                            // Truncates rather than rounds. For example, String.valueOf(12.7f)
                            // gives "12.7", which becomes "12".
                            showValue = showValue.substring(0, showValue.indexOf("."));

                        }
                    }

                    valueText.setText(showValue);
                }
            }
        }
        // Lets the superclass measure and lay out the marker with the new text.
        super.refreshContent(e, highlight);
    }


    @Override
    public MPPointF getOffset() {
        // Half the width to the left and the full height up, so the marker's bottom centre sits on
        // the highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

}
