package com.github.mikephil.charting.animation;

/**
 * Stand-in for MPAndroidChart's easing options (charts animate linearly).
 */
public class Easing {
    public enum EasingOption {
        /**
         * Only Linear exists here; MPAndroidChart offers many easing curves.
         */
        Linear
    }
}
