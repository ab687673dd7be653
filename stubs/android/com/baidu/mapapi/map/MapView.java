package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu MapView: a blank Web-Mercator map around the BaiduMap's centre and zoom
 * that draws the "my location" point and the scale bar, and turns a tap into the LatLng under it.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean scaleControl;
    private boolean zoomControls = true;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
        scaleControl = show;
        invalidate();
    }

    /** Kept only: this map has no zoom buttons to show. */
    public void showZoomControls(boolean show) {
        zoomControls = show;
    }

    /**
     * onResume and onPause do nothing in this stub, unlike the Baidu MapView, whose map they
     * resume and pause with the host's lifecycle.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.setOnMapClickListener(null);
    }

    private double worldSize() {
        return 256 * getResources().getDisplayMetrics().density * Math.pow(2, map.zoom);
    }

    private double[] toWorld(double lat, double lng) {
        double size = worldSize();
        double sin = Math.sin(Math.toRadians(lat));
        return new double[]{(lng + 180) / 360 * size, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    private LatLng fromScreen(float x, float y) {
        double size = worldSize();
        double[] c = toWorld(map.target.latitude, map.target.longitude);
        double wx = c[0] + x - getWidth() / 2f;
        double wy = c[1] + y - getHeight() / 2f;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size)))), wx / size * 360 - 180);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        canvas.drawColor(Color.rgb(245, 243, 239));
        MyLocationData me = map.myLocation;
        if (map.myLocationEnabled && me != null) {
            double[] c = toWorld(map.target.latitude, map.target.longitude);
            double[] p = toWorld(me.latitude, me.longitude);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(33, 150, 243));
            canvas.drawCircle((float) (p[0] - c[0] + getWidth() / 2f), (float) (p[1] - c[1] + getHeight() / 2f), 7 * dp, paint);
        }
        if (scaleControl) {
            double metres = 156543.03 * Math.cos(Math.toRadians(map.target.latitude)) / Math.pow(2, map.zoom) * 60;
            float y = getHeight() - 16 * dp;
            paint.setColor(Color.DKGRAY);
            paint.setStrokeWidth(2 * dp);
            paint.setTextSize(11 * dp);
            canvas.drawLine(12 * dp, y, 72 * dp, y, paint);
            canvas.drawText(Math.round(metres) + "m", 12 * dp, y - 4 * dp, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            map.performMapClick(fromScreen(event.getX(), event.getY()));
            performClick();
        }
        return true;
    }
}
