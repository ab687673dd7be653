// Stands in for NewbieGuide (com.app.hubert.guide): model.HighLight.
package com.app.hubert.guide.model;

import android.view.View;

/** A view to leave uncovered by the guide's dimmed layer, in the given shape. */
public class HighLight {
    public final View view;
    public final Shape shape;

    HighLight(View view, Shape shape) {
        this.view = view;
        this.shape = shape;
    }

    /**
     * Only CIRCLE exists in this stub, while NewbieGuide's HighLight.Shape also has RECTANGLE,
     * OVAL and ROUND_RECTANGLE.
     */
    public enum Shape {
        CIRCLE
    }
}
