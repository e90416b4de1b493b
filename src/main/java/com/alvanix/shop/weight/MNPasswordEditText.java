/*
 * An EditText with numeric, masked input capped at six characters; a watcher reports the full text
 * and whether it is complete after every change.
 */
package com.alvanix.shop.weight;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A 6-digit password box that reports each change and whether all digits are in.
 */
public class MNPasswordEditText extends AppCompatEditText {

    private static final int LENGTH = 6;
    private OnTextChangeListener onTextChangeListener;

    public MNPasswordEditText(Context context) {
        this(context, null);
    }

    public MNPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter keeps the text at most LENGTH chars, so isComplete becomes true
        // exactly when the sixth digit is typed.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangeListener != null) {
                    // Fires after every edit, including setText and deletions, so deleting a digit
                    // reports false again; with no listener set, nothing is reported.
                    onTextChangeListener.onTextChange(s.toString(), s.length() == LENGTH);
                }
            }
        });
    }

    /**
     * Changes made before this is called go unreported; passing null stops reports.
     */
    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public interface OnTextChangeListener {
        /**
         * @param isComplete 是否已输入全部位数
         */
        void onTextChange(String text, boolean isComplete);
    }
}
