/*
 * Builds an alert that shows a permission rationale and, on its positive button, opens this app's
 * system details settings page for a result. Builder collects a host (an Activity or either
 * Fragment type), that host's context, the message and any optional texts, negative listener and
 * request code. build() hands these to the private constructor, which creates the AlertDialog at
 * once, and show() only displays it. The result returns to the host's onActivityResult under the
 * chosen request code.
 */
package com.evlalio.cjl.view.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

/**
 * Dialog has provided routines for jumping to settings when permissions are requested.
 */
public class PermissionSettingsDialog {

    /**
     * Request code used when the caller sets none, or sets a value of 0 or below.
     */
    public static final int REQUEST_CODE = 16061;

    /**
     * Created once in the constructor; show() only displays it.
     */
    private AlertDialog mDialog;

    private PermissionSettingsDialog(@NonNull final Object host, @NonNull final Context context,
                                     @NonNull String message, @Nullable String title, @Nullable String positiveText,
                                     @Nullable String negativeText, @Nullable DialogInterface.OnClickListener negativeButtonClickListener,
                                     int requestCode) {

        // Create AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);

        // Null or empty button texts fall back to the platform's OK and Cancel strings.
        final String settingsButtonText = TextUtils.isEmpty(positiveText) ? context.getString(android.R.string.ok) : positiveText;
        final String cancelButtonText = TextUtils.isEmpty(negativeText) ? context.getString(android.R.string.cancel) : negativeText;
        final int settingsRequestCode;
        // The builder starts at -1, so unless setRequestCode gave a positive value, 16061 is used.
        // For example, setRequestCode(0) also ends up as 16061.
        if (requestCode > 0) settingsRequestCode = requestCode;
        else settingsRequestCode = REQUEST_CODE;

        builder.setPositiveButton(settingsButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package URI carrying this app's package name points the details screen at this
                // app.
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);

                // Started through the host, not the context, so the result reaches the host's
                // onActivityResult.
                startSettingsForResult(host, intent, settingsRequestCode);
            }
        });
        // The listener may be null, in which case the negative button just closes the dialog.
        builder.setNegativeButton(cancelButtonText, negativeButtonClickListener);

        mDialog = builder.create();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void startSettingsForResult(Object object, Intent intent, int requestCode) {
        // The Builder constructors accept only these three host types, so one branch matches the
        // stored host.
        if (object instanceof Activity) {
            ((Activity) object).startActivityForResult(intent, requestCode);
        } else if (object instanceof Fragment) {
            ((Fragment) object).startActivityForResult(intent, requestCode);
        } else if (object instanceof android.app.Fragment) {
            ((android.app.Fragment) object).startActivityForResult(intent, requestCode);
        }
    }

    public void show() {
        mDialog.show();
    }

    /**
     * The builder has provided routines for jumping
     */
    public static class Builder {

        /**
         * Kept as Object because it may be an Activity, a support Fragment or a framework
         * Fragment.
         */
        private Object mHost;
        private Context mContext;
        private String mPositiveButtonText;
        private String mNegativeButtonText;
        private String mMessage;
        private String mTitle;
        /**
         * -1 means not set; the dialog constructor then substitutes REQUEST_CODE.
         */
        private int mRequestCode = -1;
        private DialogInterface.OnClickListener mNegativeButtonClickListener;

        /**
         * Creates a new Builder of a PermissionSettingsDialog with the given
         * {@link Activity} .
         */
        public Builder(@NonNull Activity activity, @NonNull String rationale) {
            mHost = activity;
            mContext = activity;
            mMessage = rationale;
        }

        /**
         * Creates a new Builder of a PermissionSettingsDialog with the given
         * {@link Fragment} .
         */
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public Builder(@NonNull android.app.Fragment fragment, @NonNull String rationale) {
            mHost = fragment;
            // The context comes from the fragment's activity, so the fragment needs to be attached
            // when this builder is created.
            mContext = fragment.getActivity();
            mMessage = rationale;
        }

        /**
         * Creates a new Builder of a PermissionSettingsDialog with the given
         * {@link Fragment} .
         */
        public Builder(@NonNull Fragment fragment, @NonNull String rationale) {
            mHost = fragment;
            mContext = fragment.getContext();
            mMessage = rationale;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setPositiveButton(String text) {
            mPositiveButtonText = text;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mNegativeButtonText = text;
            mNegativeButtonClickListener = listener;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current fields.
         */
        public PermissionSettingsDialog build() {
            return new PermissionSettingsDialog(mHost, mContext, mMessage, mTitle, mPositiveButtonText,
                    mNegativeButtonText, mNegativeButtonClickListener, mRequestCode);

        }
    }

}
