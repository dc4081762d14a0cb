package app.hook;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The job engine's thread. Message 3 ends a job (obj: its JobCallbackWrapper): the job leaves the
 * engine's table and the clone's job service is unbound.
 */
public final class JobEngineHandler extends Handler {
    public final JobServiceEngine engine;

    public JobEngineHandler(JobServiceEngine engine, Looper looper) {
        super(looper);
        this.engine = engine;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3: {
                JobCallbackWrapper job = (JobCallbackWrapper) msg.obj;
                synchronized (engine.jobs) {
                    if (engine.jobs.get(job.jobId) == job) {
                        engine.jobs.remove(job.jobId);
                    }
                }
                job.service = null;
                if (job.binder != null) {
                    try {
                        ApplicationThreadStub.asInterface(job.binder).unbindConnection(job.workHelper, job.callingUid);
                    } catch (Exception e) {
                    }
                }
                return;
            }
        }
    }
}
