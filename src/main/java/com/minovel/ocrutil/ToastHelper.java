/*
 * Shows the message as a short toast in the given context; each call makes a new toast.
 */
package com.minovel.ocrutil;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the scan screens.
 */
public class ToastHelper {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
