/*
 * Pin entry widget in which the user types into one hidden EditText. Its text is mirrored, one
 * character per box, into a row of non-focusable EditTexts that show bullets. Each edit goes
 * through afterTextChanged. There the OnPinEntered listener can veto entry (which clears the
 * text), is told of each change, and, once the text fills every box, validates the pin after a
 * short delay and clears it on failure. Tapping any box reopens the keyboard on the hidden field,
 * and setPinLength rebuilds both the boxes and the hidden field's length limit.
 */
package com.zendetra.authy.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendetra.authy.R;
import com.zendetra.authy.util.AnimationHelper;
import com.zendetra.authy.util.KeyboardHelper;

public class InputPinView extends LinearLayout
                          implements TextWatcher, View.OnClickListener {


    @BindView(R.id.pinHidden)
    EditText txtHidden;

    @BindView(R.id.pinContainer)
    LinearLayout pinContainer;

    @BindView(R.id.errorTxt)
    public AppCompatTextView errorTxt;

    private OnPinEntered listener;

    /**
     * Default of four boxes until setPinLength supplies another count.
     */
    private int pinLength = 4;

    /**
     * The boxes are only rebuilt when the length really changes, so calling it again with the
     * current value leaves the entered text and boxes untouched.
     */
    public void setPinLength(int length) {
        if (length != pinLength) {
            pinLength = length;
            setupPinViews();
        }
    }

    /**
     * Callback contract: validatePin decides whether a full pin is kept,
     * enteredASinglePinCharacter is sent on every text change, and isDisallowedToEnterPin can
     * block input.
     */
    public interface OnPinEntered {
        boolean validatePin(String pin);
        void enteredASinglePinCharacter();
        boolean isDisallowedToEnterPin();
    }

    public InputPinView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.input_pin_view, this, true);

        // Binding must follow the inflate, since the bound views come from the inflated layout and
        // setupPinViews below needs them.
        ButterKnife.bind(this);

        txtHidden.addTextChangedListener(this);

        setupPinViews();

        // The tint list is used from API 21 on; older versions get a plain transparent background,
        // so in both cases the hidden field draws no visible underline.
        if(Build.VERSION.SDK_INT >= 21) {
            ColorStateList transparentTint = ContextCompat.getColorStateList(context,
                                            R.color.transparent);
            txtHidden.setBackgroundTintList(transparentTint);
        } else {
            txtHidden.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    // Add one EditText per pin digit
    private void setupPinViews() {
        // The hidden field is capped at pinLength characters, so the pin can never be longer than
        // the number of boxes.
        txtHidden.setFilters(new InputFilter[] { new InputFilter.LengthFilter(pinLength) });

        // Old boxes are removed first; without this a length change would append a second row of
        // boxes after the first.
        pinContainer.removeAllViews();
        pinContainer.setWeightSum(pinLength);

        for(int i=0; i<pinLength; i++) {
            pinContainer.addView(createEditTextPin());
        }
    }

    private EditText createEditTextPin() {
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.5f);

        EditText editText = new EditText(getContext());
        editText.setTransformationMethod(new HiddenPassTransformationMethod());
        editText.setTextAppearance(getContext(), R.style.EditText_Pin);
        editText.setGravity(Gravity.CENTER);
        editText.setOnClickListener(this);
        // Boxes are not focusable and hide the cursor, so typing always goes to the hidden field,
        // and a tap only triggers onClick.
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
        editText.setCursorVisible(false);
        editText.setFocusable(false);

        editText.setLayoutParams(params);

        return editText;
    }

    public void setOnPinEntered(OnPinEntered onPinEntered) {
        this.listener = onPinEntered;
    }

    public void clear() {
        txtHidden.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Whitespace is trimmed, so a pin made only of spaces counts as empty.
        final String pin = editable.toString().trim();
        if(listener != null) {
            // An empty pin is never blocked, which lets the clear() call here re-enter this method
            // with "" and blank the boxes instead of looping.
            if (pin.length() > 0 && listener.isDisallowedToEnterPin()) {
                clear();
            } else {
                renderPin(pin);
                listener.enteredASinglePinCharacter();

                // Completion is measured against the boxes actually present; with 4 boxes, the
                // fourth character starts validation.
                if (pin.length() >= pinContainer.getChildCount()) {
                    // Add a delay to show that we have the last char
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If its invalid then clear
                            if (!listener.validatePin(pin)) {
                                clear();
                            }
                        }
                    }, 200);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Open keyboard
        KeyboardHelper.openKeyboard(getContext(), txtHidden);
    }

    private void renderPin(String pin) {
        for (int i = 0; i < pinContainer.getChildCount(); i++) {
            // With pin "12" and four boxes, the boxes get "1", "2", "", "", so boxes past the pin
            // are emptied.
            String s = (i < pin.length()) ? String.valueOf(pin.charAt(i)) : "";
            EditText editText = (EditText) pinContainer.getChildAt(i);
            editText.setText(s);
        }
    }

    private class HiddenPassTransformationMethod implements TransformationMethod {
        /**
         * Bullet character shown in place of every pin character.
         */
        private char DOT = '\u2022';

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PassCharSequence(source);
        }

        @Override
        public void onFocusChanged(View view, CharSequence sourceText, boolean focused,
                                   int direction, Rect previouslyFocusedRect) {

        }

        private class PassCharSequence implements CharSequence {
            private final CharSequence charSequence;

            public PassCharSequence(CharSequence charSequence) {
                this.charSequence = charSequence;
            }

            @Override
            public char charAt(int index) {
                // Every index returns the bullet, while length() keeps the real length so the box
                // shows one dot per entered character.
                return DOT;
            }

            @Override
            public int length() {
                return charSequence.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                final CharSequence seq = charSequence.subSequence(start, end);
                // Sub-sequences are wrapped again so that any slice of the text is also masked.
                return new PassCharSequence(seq);
            }
        }
    }

    public void showError(String error) {
        // The error text fades in from alpha 0 to 1 each time an error is shown.
        AnimationHelper.alphaAnimation(errorTxt, 0, 1);
        errorTxt.setText(error);
    }
}
