package com.wireguard.vpn.util;

import android.os.CountDownTimer;

/**
 * A modified version of CountDownTimer that counts up
 * the number of seconds since a given start time.
 * <p>
 * The time interval is always one second.
 */
public abstract class CountUpTimer extends CountDownTimer {

    private static final long INTERVAL_MS = 1000;

    private final long duration;

    /**
     * Timer that counts up the elapsed seconds
     *
     * @param duration The total run time in milliseconds
     */
    public CountUpTimer(long duration) {
        super(duration, INTERVAL_MS);
        this.duration = duration;
    }

    /**
     * Callback fired on regular interval.
     *
     * @param seconds The number of seconds elapsed since the timer started
     */
    public abstract void onTick(int seconds);

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed time is truncated to whole seconds, e.g. duration 10000 ms with 7400 ms left
        // gives 2.
        final int seconds = (int) ((duration - millisUntilFinished) / 1000);
        onTick(seconds);
    }

    @Override
    public void onFinish() {
        // CountDownTimer ends with onFinish rather than a final tick, so this reports the full
        // run, e.g. 10000 ms gives 10.
        final long seconds = duration / 1000;
        onTick((int) seconds);
    }



}
