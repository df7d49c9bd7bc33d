package com.zendetra.authy.ui.textviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a one-time code split in two groups ("123 456") so it reads easily; what is copied is the
 * code itself, not this text.
 */
public class TokenTextView extends AppCompatTextView {

    public TokenTextView(Context context) {
        super(context);
    }

    public TokenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null && text.length() >= 6 && text.toString().matches("\\d+")) {
            int half = text.length() / 2;
            text = text.subSequence(0, half) + " " + text.subSequence(half, text.length());
        }
        super.setText(text, type);
    }
}
