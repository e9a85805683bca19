package com.zalbetro.sdk.juefengsdk.base.utils;

import com.zalbetro.sdk.juefengsdk.JFSDK;

import java.util.TimerTask;

/**
 * Timer task that sends one anti-addiction heartbeat for JFSDK's activity.
 */
public class HeartbeatTask extends TimerTask {

    @Override
    public void run() {
        // This runs on the Timer's thread and uses whatever context JFSDK holds when it fires.
        new HeartbeatUtil().syncHeartbeatUtil(JFSDK.getInstance().getContext());
    }
}
