/*
 * Callback that TimerHelper.schedule invokes with each tick's count, from 1.
 */
package unnamed;

public interface CountdownListener {
    void onTick(int timerCount);
}
