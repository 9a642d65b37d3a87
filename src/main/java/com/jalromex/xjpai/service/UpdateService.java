/*
 * Declares a started Service that refuses binding and ends itself on every start request.
 */
package com.jalromex.xjpai.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started when the user accepts an update offered by AboutActivity's own version check. The start
 * carries no download address, so there is nothing to fetch: the service stops at once.
 */
public class UpdateService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // stopSelf(startId) stops only if this is the most recent start, so a newer start that
        // arrived meanwhile keeps the service running.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
