/*
 * Hands out rising serial numbers and runs periodic ticks delivered to a listener on the main
 * thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class TimerHelper {

    /**
     * Shared by all callers. The first nextSerial returns 1 and each later call returns one more,
     * even across threads.
     */
    private static final AtomicInteger serial = new AtomicInteger();

    public static int nextSerial() {
        return serial.incrementAndGet();
    }

    /**
     * Ticks every periodMs on the main thread, counting from 1, until the returned Timer is
     * cancelled.
     */
    public static Timer schedule(long periodMs, final CountdownListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final AtomicInteger count = new AtomicInteger();
        // A daemon timer, so it does not keep the process alive. The first tick comes after one
        // full period, not at once.
        Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                final int tick = count.incrementAndGet();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTick(tick);
                    }
                });
            }
        }, periodMs, periodMs);
        return timer;
    }
}
