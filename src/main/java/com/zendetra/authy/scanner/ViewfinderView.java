/*
 * Draws a translucent dark mask with a clear centred square over the camera preview. onDraw works
 * out the square from the view's current size on every draw and paints the four rectangles around
 * it, all with the one Paint set up in the constructor.
 */
package com.zendetra.authy.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the camera preview: darkens everything but the square where the QR code goes.
 */
public final class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x60000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(MASK_COLOR);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Example: a 1080 by 1920 view gives side 1080*5/8 = 675, left (1080-675)/2 = 202 and top
        // (1920-675)/2 = 622; integer division rounds down.
        int side = Math.min(width, height) * 5 / 8;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        // The top and bottom bands span the full width and the side bands only the square's
        // height, so no area is painted twice and the mask stays even.
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, top + side, paint);
        canvas.drawRect(left + side, top, width, top + side, paint);
        canvas.drawRect(0, top + side, width, height, paint);
    }
}
