/*
 * Drives a once-a-second callback on the main thread for one token and reports when that token's
 * code period changes. start records the current period, ticks at once and then keeps
 * rescheduling. Each tick divides the corrected time by the timer length and, when the result
 * differs from the stored period, calls onTokenTimerElapsed before onTimerTick. stop cancels the
 * pending tick, and start always stops first.
 */
package com.zendetra.authy.models.tokens;

import android.os.Handler;
import android.os.Looper;

import com.zendetra.authy.models.movingFactor.MovingFactor;

/**
 * Ticks every second for the shown token and tells when its code changes, at the
 * server-corrected time (codes change at multiples of the token's timer length).
 */
public class TokenTimer {

    private static final long TICK_MILLIS = 1000;

    public interface OnTimerListener {
        void onTimerTick(TokenTimer tokenTimer);

        void onTokenTimerElapsed(TokenTimer tokenTimer);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    private OnTimerListener listener;
    private Token token;
    private long currentPeriod = -1;
    private boolean running;

    public void setOnTimerListener(OnTimerListener listener) {
        this.listener = listener;
    }

    public void start(Token token) {
        stop();
        this.token = token;
        if (token == null) return;
        running = true;
        // Recording the period before the first tick means start itself never reports an elapsed
        // period.
        currentPeriod = period();
        onTick();
    }

    /**
     * Starts again with the current token, if there is one.
     */
    public void restart() {
        start(token);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public Token getToken() {
        return token;
    }

    public int getTimerLength() {
        // With no token, 30 seconds is used so the remaining-time getters still work.
        return token == null ? 30 : token.getTimerLength();
    }

    public int getRemainingMillis() {
        long length = getTimerLength() * 1000L;
        // E.g. length 30000 and corrected time 65000: 65000 % 30000 = 5000, so 25000 ms are left;
        // the result always lies between 1 and the length.
        return (int) (length - MovingFactor.Corrector.getCurrentTime() % length);
    }

    public int getRemainingSeconds() {
        return getRemainingMillis() / 1000;
    }

    private long period() {
        return MovingFactor.Corrector.getCurrentTime() / (getTimerLength() * 1000L);
    }

    private void onTick() {
        if (!running) return;
        long period = period();
        if (period != currentPeriod) {
            currentPeriod = period;
            if (listener != null) listener.onTokenTimerElapsed(this);
        }
        if (listener != null) listener.onTimerTick(this);
        handler.removeCallbacks(tick);
        // Waiting at most the remaining time makes the next tick land at the period boundary, e.g.
        // 400 ms left gives a 400 ms delay instead of 1000.
        handler.postDelayed(tick, Math.min(TICK_MILLIS, getRemainingMillis()));
    }
}
