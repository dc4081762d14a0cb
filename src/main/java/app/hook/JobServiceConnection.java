/*
 * Drives one job through a bound job service. On connection it starts the job, and if that fails
 * it reports the job finished and posts message 3 to a handler. A null binding or a dead binding
 * goes to ackAndFinish instead.
 */
package app.hook;

import android.app.job.IJobService;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.Message;

public final class JobServiceConnection extends ServiceConnectionStub {
    public final JobCallbackWrapper jobRecord;
    public final JobServiceEngine owner;

    public JobServiceConnection(JobServiceEngine owner, JobCallbackWrapper jobRecord) {
        this.owner = owner;
        this.jobRecord = jobRecord;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        IJobService svc = IJobService.Stub.asInterface(service);
        // Stored before startJob so the reference is kept even when that call throws.
        jobRecord.service = svc;
        try {
            svc.startJob(jobRecord.parameters);
        } catch (Exception e) {
            try {
                // Reports the job done without a reschedule, and any failure here is swallowed so
                // the message below is still sent.
                jobRecord.callback.jobFinished(jobRecord.jobId, false);
            } catch (Exception ex) {
            }
            // 3: stop-job message
            Message.obtain(jobRecord.owner.handler, 3, jobRecord).sendToTarget();
        }
    }
    
    
    
    
    
    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Posts to this connection's owner handler, whereas the failure path above uses
        // jobRecord.owner.
        Message.obtain(owner.handler, 3, jobRecord).sendToTarget();
        jobRecord.service = null;
    }

    @Override
    public final void onNullBinding(ComponentName name) {
        owner.ackAndFinish(jobRecord.callback, jobRecord.jobId);
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        owner.ackAndFinish(jobRecord.callback, jobRecord.jobId);
    }
}
