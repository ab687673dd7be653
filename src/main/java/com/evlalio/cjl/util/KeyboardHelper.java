/*
 * Builds the key rows from character strings, adds one view per character, and routes every key
 * press through onKey, which either edits the plate field or swaps the rows. The keyboard's tag
 * records which rows are shown. That tag is both the guard against rebuilding the same rows and
 * the state onKey reads to decide what to do.
 */
package com.evlalio.cjl.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlalio.cjl.view.CarPlateEditText;

/**
 * The plate keyboard of the plate-entry screen, built in code and laid over the bottom of the
 * window. It starts with the province characters; after the first character it shows letters,
 * digits and the special endings. "ABC" / "省份" switches by hand, "删除" deletes the character
 * before the cursor. A plate takes at most 8 characters.
 */
public class KeyboardHelper {

    private static final String[] PROVINCE_ROWS = {"京津沪渝冀豫云辽黑", "湘皖鲁新苏浙赣鄂桂", "甘晋蒙陕吉闽贵粤青", "藏川宁琼使领"};
    private static final String[] LETTER_ROWS = {"1234567890", "QWERTYUP", "ASDFGHJKL", "ZXCVBNM", "学警港澳挂"};
    private static final String DELETE = "删除";
    private static final int MAX_LENGTH = 8;

    private final Activity activity;
    private final CarPlateEditText editText;
    private final LinearLayout keyboard;

    public KeyboardHelper(Activity activity, CarPlateEditText editText) {
        this.activity = activity;
        this.editText = editText;
        keyboard = new LinearLayout(activity);
        keyboard.setOrientation(LinearLayout.VERTICAL);
        keyboard.setBackgroundColor(Color.parseColor("#D2D5DB"));
        keyboard.setPadding(dp(3), dp(6), dp(3), dp(6));
        // Clickable, so taps that land between keys are taken by the keyboard instead of reaching
        // the views beneath it.
        keyboard.setClickable(true);
        keyboard.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(keyboard, params);
        changeKeyboard(false);
    }

    /**
     * Shows letters and digits when true, the province characters when false.
     */
    public void changeKeyboard(boolean letters) {
        // The tag starts null, so the first call always builds the rows; later calls for the rows
        // already shown return early.
        if (Boolean.valueOf(letters).equals(keyboard.getTag())) {
            return;
        }
        keyboard.removeAllViews();
        String[] rows = letters ? LETTER_ROWS : PROVINCE_ROWS;
        for (int i = 0; i < rows.length; i++) {
            LinearLayout row = new LinearLayout(activity);
            row.setGravity(Gravity.CENTER);
            for (int j = 0; j < rows[i].length(); j++) {
                addKey(row, String.valueOf(rows[i].charAt(j)), 1f);
            }
            // The last row gets the switch and delete keys at a weight of 1.5, so the province
            // row's 6 keys plus 3 match the 9 keys of the rows above.
            if (i == rows.length - 1) {
                addKey(row, letters ? "省份" : "ABC", 1.5f);
                addKey(row, DELETE, 1.5f);
            }
            keyboard.addView(row);
        }
        keyboard.setTag(letters);
    }

    public void showKeyboard() {
        // An empty field opens on the province rows, and a field with any text opens on letters
        // and digits.
        changeKeyboard(!TextUtils.isEmpty(editText.getTextWithoutSpace()));
        keyboard.setVisibility(View.VISIBLE);
        keyboard.bringToFront();
    }

    public void hideKeyboard() {
        keyboard.setVisibility(View.GONE);
    }

    public boolean isShow() {
        return keyboard.getVisibility() == View.VISIBLE;
    }

    /**
     * Keeps the system keyboard from opening for the plate field, and closes it if open.
     */
    public void hideSoftInputMethod() {
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private void addKey(LinearLayout row, final String key, float weight) {
        TextView view = new TextView(activity);
        view.setText(key);
        view.setTextSize(16);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(4));
        view.setBackground(background);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKey(key);
            }
        });
        // A width of 0 with a weight splits the row by weight, so a 1.5 key is half again as wide
        // as a character key.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(42), weight);
        params.setMargins(dp(3), dp(4), dp(3), dp(4));
        row.addView(view, params);
    }

    private void onKey(String key) {
        boolean letters = Boolean.TRUE.equals(keyboard.getTag());
        // Every character key is one char long, so a longer key is a control key: delete, or one
        // of the two switch labels.
        if (key.length() > 1) {
            if (DELETE.equals(key)) {
                delete();
            } else {
                changeKeyboard(!letters);
            }
            return;
        }
        // Counts without the field's spaces. Once there are 8 characters, such as "京A12345D",
        // further character keys are ignored, while delete and the switch still work.
        if (editText.getTextWithoutSpace().length() >= MAX_LENGTH) {
            return;
        }
        Editable text = editText.getText();
        int cursor = editText.getSelectionStart();
        // A negative selection start means there is no cursor, so the key is appended at the end.
        text.insert(cursor < 0 ? text.length() : cursor, key);
        if (!letters) {
            // Any character typed on the province rows switches to letters, wherever the cursor
            // is; deleting never switches back.
            changeKeyboard(true);
        }
    }

    /**
     * Removes the last character before the cursor that is not one of the field's spaces.
     */
    private void delete() {
        Editable text = editText.getText();
        int cursor = editText.getSelectionStart();
        int end = cursor < 0 ? text.length() : cursor;
        // Spaces before the cursor are skipped: in "京A 123" with the cursor after the space, end
        // moves to 2 and "A" is removed.
        while (end > 0 && text.charAt(end - 1) == ' ') {
            end--;
        }
        if (end > 0) {
            text.delete(end - 1, end);
        }
    }

    private int dp(float value) {
        return ScreenUtils.dip2px(activity, value);
    }
}
