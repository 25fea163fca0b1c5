package com.wgni.intelligentaccelerator.common.timer;

/**
 * The last tick of the alive-running timer, kept as JSON by PrefStore.
 */
public class AliveRunningTimerTickInfo {

    // 回调时间（毫秒）
    public long tickTime;
}
