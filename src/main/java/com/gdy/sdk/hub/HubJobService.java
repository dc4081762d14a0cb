package com.gdy.sdk.hub;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.hook.JobServiceEngine;

/**
 * The host's job service: the jobs that JobSchedulerHelper schedules for the clones name it, and
 * the system binds it as an IJobService, which is JobServiceEngine's binder.
 */
public final class HubJobService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return ((JobServiceEngine) JobServiceEngine.instance.get()).binder;
    }
}
