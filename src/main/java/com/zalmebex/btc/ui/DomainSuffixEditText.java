package com.zalmebex.btc.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Entry for the challenge address. Once anything is typed the text ends with the suffix, and the
 * cursor stays in front of it, so the user only types the first part ("acme" gives
 * "acme.eventsite.example"). Removing the last typed character empties the field again.
 */
public class DomainSuffixEditText extends AppCompatEditText {

    public static String suffix = ".eventsite.example";

    public DomainSuffixEditText(Context context) {
        super(context);
        init();
    }

    public DomainSuffixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DomainSuffixEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change below calls this again, and the second pass finds nothing to do.
                String text = s.toString();
                if (text.equals(suffix)) {
                    s.clear();
                } else if (text.length() > 0 && !text.endsWith(suffix)) {
                    s.append(suffix);
                }
            }
        });
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // Called from the TextView constructor too, before any text exists.
        if (getText() == null) {
            return;
        }
        String text = getText().toString();
        int max = text.endsWith(suffix) ? text.length() - suffix.length() : text.length();
        if (selStart > max || selEnd > max) {
            setSelection(Math.min(selStart, max), Math.min(selEnd, max));
        }
    }
}
