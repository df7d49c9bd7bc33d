/*
 * View that fills, from the left, the share of its width equal to the part of a TokenTimer's
 * period still left. updateTimer works out that share, and onDraw paints the background colour and
 * then the bar over it.
 */
package com.zendetra.authy.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zendetra.authy.models.tokens.TokenTimer;

/**
 * A bar showing the part of the code's lifetime that is left.
 */
public class ProgressIndicator extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int backgroundColor = Color.TRANSPARENT;
    private float fraction;

    public ProgressIndicator(Context context) {
        this(context, null);
    }

    public ProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.parseColor("#0088C7"));
    }

    public void updateTimer(TokenTimer tokenTimer) {
        int total = tokenTimer.getTimerLength() * 1000;
        // The length is in seconds and the remaining time in milliseconds. A 30 second timer with
        // 12000 ms left gives 0.4, a bar 40% wide. A length of zero or less gives no bar.
        fraction = total <= 0 ? 0f : tokenTimer.getRemainingMillis() / (float) total;
        invalidate();
    }

    public void setColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        canvas.drawRect(0, 0, getWidth() * fraction, getHeight(), barPaint);
    }
}
