package com.zendetra.authy.ui.textviews;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A field for a phone number without its country code; callers attach PhoneFormatTextWatcher.
 */
public class PhoneEditText extends AppCompatEditText {

    public PhoneEditText(Context context) {
        super(context);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes every character that is not a digit (spaces, dashes, brackets, a leading +), so the
     * number goes to the server as plain digits; the cursor moves to the end after a change.
     */
    public static class PhoneFormatTextWatcher implements TextWatcher {

        private final EditText editText;

        public PhoneFormatTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String digits = s.toString().replaceAll("[^0-9]", "");
            // Replacing the text calls this again; the second pass finds nothing to change.
            if (!digits.contentEquals(s)) {
                s.replace(0, s.length(), digits);
                editText.setSelection(s.length());
            }
        }
    }
}
