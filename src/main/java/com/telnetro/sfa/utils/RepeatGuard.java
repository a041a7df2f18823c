/*
 * Process-wide debounce: all callers share one last tag and time, so a call with a different tag
 * always passes and takes over.
 */
package com.telnetro.sfa.utils;

/*
  重复操作拦截器
 */
public class RepeatGuard {
    /**
     * 保存上次触发时间
     */
    private static long lastTime;

    /**
     * 默认最少间隔时间（毫秒）
     */
    private static long interval = 1000;

    /**
     * 上次操作的标记
     */
    private static int lastKey = -1;

    /**
     * 判断是否为重复操作
     * @param tag 标记，可标记一个操作
     * @param milliseconds 最小间隔时间
     * @return 同一标记在间隔时间内再次触发时返回 true
     */
    public static boolean isRepeat(int tag, long milliseconds) {
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - lastTime;

        // lastTime > 0 lets the first call after startup or reset() pass; a blocked call does not
        // update lastTime, so with a 1000 ms window, calls at t, t+500 and t+1100 give false,
        // true, false.
        if(lastKey == tag && lastTime > 0 && duration < milliseconds) {
            return true;
        }

        lastTime = currentTime;
        lastKey = tag;

        return false;
    }

    /**
     * 重置内部保存的时间
     */
    public static void reset() {
        lastTime = 0;
    }
}
