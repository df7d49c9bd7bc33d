/*
 * FrameLayout that slides up from one height below into place and back down, tracking whether it
 * is open. Repeated calls in the same direction are ignored. Each real open or close tells the
 * listener twice: first onOpen or onClose, then onOpened or onClosed once the view is in place or
 * hidden.
 */
package com.zendetra.authy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A panel that slides up over the screen (the selected token's code on the list view) and away.
 */
public class SlidingLayer extends FrameLayout {

    public interface OnInteractListener {
        void onOpen();

        void onClose();

        void onOpened();

        void onClosed();
    }

    private static final long ANIMATION_MILLIS = 250;

    private OnInteractListener listener;
    private boolean opened;

    public SlidingLayer(Context context) {
        this(context, null);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts hidden and becomes visible only in openLayer.
        setVisibility(View.INVISIBLE);
    }

    public void setOnInteractListener(OnInteractListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void openLayer() {
        if (opened) return;
        opened = true;
        if (listener != null) listener.onOpen();
        setVisibility(View.VISIBLE);
        // Placed one full height below before animating to 0. Before layout the height is 0, so
        // there is no visible slide.
        setTranslationY(getHeight());
        animate().translationY(0).setDuration(ANIMATION_MILLIS).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onOpened();
            }
        }).start();
    }

    /**
     * @param smooth animate the slide, else hide at once
     */
    public void closeLayer(boolean smooth) {
        if (!opened) return;
        opened = false;
        if (listener != null) listener.onClose();
        Runnable hide = new Runnable() {
            @Override
            public void run() {
                setVisibility(View.INVISIBLE);
                if (listener != null) listener.onClosed();
            }
        };
        if (smooth) {
            animate().translationY(getHeight()).setDuration(ANIMATION_MILLIS).withEndAction(hide).start();
        } else {
            // Cancels a running slide so its end action, such as onOpened from an opening still
            // under way, does not fire after the close.
            animate().cancel();
            setTranslationY(getHeight());
            hide.run();
        }
    }
}
