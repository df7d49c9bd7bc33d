/*
 * Custom View that draws a round countdown from values set through its setters. Each setter stores
 * its value and calls invalidate(), so onDraw runs again with the new state. All geometry is
 * worked out from the view's size at draw time, and nothing is kept between draws.
 */
package com.zendetra.authy.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round countdown: a background disc, an arc for the time left (currentTime of totalTime, in
 * milliseconds) ending in a dot, and a text (the seconds) in the middle.
 */
public class AuthyTimer extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    private String text = "";
    private int currentTime;
    private int totalTime = 30000;
    private int timerBackgroundColor = Color.TRANSPARENT;

    public AuthyTimer(Context context) {
        this(context, null);
    }

    public AuthyTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The arc is stroked as an outline, while the dot and text are filled. All three start in
        // one fixed colour until the colour setters change them.
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.parseColor("#0088C7"));
        dotPaint.setColor(Color.parseColor("#0088C7"));
        textPaint.setColor(Color.parseColor("#0088C7"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
        invalidate();
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
        invalidate();
    }

    public int getTimerBackgroundColor() {
        return timerBackgroundColor;
    }

    public void setTimerBackgroundColor(int color) {
        timerBackgroundColor = color;
        invalidate();
    }

    public void setArcColor(int color) {
        arcPaint.setColor(color);
        invalidate();
    }

    public void setDotColor(int color) {
        dotPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // A view with no width or height draws nothing, which also keeps the sizes below from
        // being zero or negative.
        if (size <= 0) return;
        // Example: a 160 by 200 view gives size 160, stroke and dot radius 10, and arc radius 70.
        // The dot's outer edge then reaches 80, just touching the background disc.
        float stroke = size / 16f;
        float dotRadius = stroke;
        float radius = size / 2f - dotRadius;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;

        backgroundPaint.setColor(timerBackgroundColor);
        canvas.drawCircle(cx, cy, size / 2f, backgroundPaint);

        // A zero or negative total gives an empty arc instead of dividing by zero. Otherwise the
        // share is clamped to 0..1: 15000 of 30000 gives 0.5 and a 180 degree sweep, and 40000 of
        // 30000 gives a full circle.
        float fraction = totalTime <= 0 ? 0f : Math.max(0f, Math.min(1f, currentTime / (float) totalTime));
        float sweep = 360f * fraction;
        arcPaint.setStrokeWidth(stroke);
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Starting at -90 degrees puts the arc's start at the top; a positive sweep runs
        // clockwise.
        canvas.drawArc(arcBounds, -90f, sweep, false, arcPaint);

        // Places the dot at the arc's end. With a sweep of 180 the angle is 90 degrees, so cos is
        // 0 and sin is 1, and the dot lands straight below the centre.
        double angle = Math.toRadians(sweep - 90f);
        canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), dotRadius, dotPaint);

        textPaint.setTextSize(size / 3f);
        // ascent is negative and descent positive, so subtracting their mean lowers the baseline
        // by half the glyph height and centres the text on cy.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
