/*
 * Keeps at most one heartbeat timer; starting again replaces the old one.
 */
package matrix.sdk.util;

import java.util.Timer;

/**
 * Sends a heartbeat every period while logged in.
 */
public class HeartBeat {
    private static Timer timer;

    public static synchronized void startTimer(int delaySecond, int periodSecond) {
        // Cancelling first keeps a second start from leaving two timers sending heartbeats.
        stopTimer();
        // A daemon thread, so a pending heartbeat never keeps the JVM alive.
        timer = new Timer("heartbeat", true);
        // Seconds are converted to milliseconds as long; for example 5 and 30 give 5000 ms and
        // 30000 ms.
        timer.schedule(new HeartbeatTask(), delaySecond * 1000L, periodSecond * 1000L);
    }

    public static synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
