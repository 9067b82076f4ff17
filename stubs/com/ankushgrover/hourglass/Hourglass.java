// Stand-in for the Hourglass library (not served here): a pausable countdown on the main looper.
package com.ankushgrover.hourglass;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class Hourglass {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long time, interval;
    private long remaining, end;
    private boolean running, paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = end - SystemClock.uptimeMillis();
            if (left <= 0) {
                running = false;
                onTimerFinish();
            } else {
                onTimerTick(left);
                handler.postDelayed(this, Math.min(interval, left));
            }
        }
    };

    public Hourglass(long time, long interval) {
        this.time = time;
        this.interval = interval;
    }

    public abstract void onTimerTick(long timeRemaining);

    public abstract void onTimerFinish();

    public void startTimer() {
        remaining = time;
        resumeTimer();
    }

    public void resumeTimer() {
        handler.removeCallbacks(tick);
        end = SystemClock.uptimeMillis() + remaining;
        running = true;
        paused = false;
        handler.postDelayed(tick, Math.min(interval, remaining));
    }

    public void pauseTimer() {
        if (!running) return;
        handler.removeCallbacks(tick);
        remaining = end - SystemClock.uptimeMillis();
        running = false;
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }
}
