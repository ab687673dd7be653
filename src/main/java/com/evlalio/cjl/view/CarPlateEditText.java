/*
 * A car-plate input field that keeps the typed text in one fixed layout. After any edit that
 * changes the length and leaves more than one character, it strips the spaces and inserts four
 * spaces after the first two characters. A watcher shares state across its three callbacks in the
 * order before, on and after. beforeTextChanged records the old length and space count,
 * onTextChanged copies the new text and decides whether to reformat, and afterTextChanged rewrites
 * the text and moves the cursor. Callers read the plate without spaces through getTextWithoutSpace
 * or the change listener.
 */
package com.evlalio.cjl.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 处理汽车车牌号的输入框
 */
public class CarPlateEditText extends AppCompatEditText {
    /**
     * Optional; when null, edits are simply not reported.
     */
    private OnCarPlateChangeListener listener;

    public CarPlateEditText(Context context) {
        super(context);
        this.addTextChangedListener(new PlateTextWatcher());

    }

    public CarPlateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.addTextChangedListener(new PlateTextWatcher());

    }

    public String getTextWithoutSpace() {
        String text = super.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Removes every space, so the layout spaces added by the watcher never reach callers.
        return text.replace(" ", "");
    }

    public void setOnCarPlateChangeListener(OnCarPlateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * One instance per view. Its fields carry state from one callback to the next within a single
     * edit.
     */
    class PlateTextWatcher implements TextWatcher {
        int previousLength = 0;
        int currentLength = 0;
        boolean needsReformat = false;
        int cursorPos = 0;
        private char[] charBuffer;
        private StringBuffer textBuffer = new StringBuffer();
        int spaceCount = 0;


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            currentLength = s.length();
            textBuffer.append(s.toString());
            // The needsReformat == false test stops endless recursion. The setText in
            // afterTextChanged fires this watcher again while the flag is still true, so the
            // nested pass takes the else branch, clears it and skips reformatting.
            if (currentLength != previousLength
                    && currentLength > 1 && needsReformat == false) {
                // reformat in afterTextChanged
                needsReformat = true;
            } else {
                needsReformat = false;
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousLength = s.length();
            // Emptied here so that the append in onTextChanged leaves the buffer holding only the
            // new text.
            if (textBuffer.length() > 0) {
                textBuffer.delete(0, textBuffer.length());
            }
            // The old space count is used later to decide how far the cursor must shift once
            // spaces are added.
            spaceCount = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ') {
                    spaceCount++;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (needsReformat) {
                cursorPos = getSelectionEnd();


                // Remove all spaces from the StringBuffer
                int position = 0;
                while (position < textBuffer.length()) {
                    if (textBuffer.charAt(position) == ' ') {
                        textBuffer.deleteCharAt(position);
                    } else {
                        position++;
                    }
                }

                // Inserts four spaces at index 2 once, and only if the stripped text has at least
                // three characters. For example, after typing '1' into "AB", the buffer becomes
                // "AB    1", temSpaceCount is 4 against an old count of 0, and the cursor moves
                // from 3 to 7.
                int temSpaceCount = 0;
                for (int i = 0; i < textBuffer.length(); i++) {
                    if (i == 2) {
                        for (int j = 0; j < 4; j++) {
                            textBuffer.insert(i, ' ');
                            temSpaceCount++;
                        }
                    }
                }

                //如果处理之后的字符串空格数量多了，则光标往后移动
                if(temSpaceCount>spaceCount){
                    cursorPos+=(temSpaceCount-spaceCount);
                }

                charBuffer = new char[textBuffer.length()];
                textBuffer.getChars(0, textBuffer.length(), charBuffer, 0);
                String str = textBuffer.toString();

                //越界，统一按末尾处理
                if (cursorPos > str.length()) {
                    cursorPos = str.length();
                    //小于0的话按开头处理
                } else if (cursorPos < 0) {
                    cursorPos = 0;
                }

                // Triggers the watcher again, and that nested pass also notifies the listener.
                setText(str);
                Selection.setSelection(getText(), cursorPos);
                needsReformat = false;
            }
            if (listener != null) {
                listener.onCarPlateChange(getTextWithoutSpace());
            }
        }
    }

    public interface OnCarPlateChangeListener {
        void onCarPlateChange(String carPlate);
    }

}
