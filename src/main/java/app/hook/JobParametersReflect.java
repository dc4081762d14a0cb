package app.hook;

import android.app.job.JobParameters;
import android.os.IBinder;

/**
 * The hidden fields of JobParameters that the job engine rewrites before handing a job to the
 * clone: its callback binder and its job id.
 */
public abstract class JobParametersReflect {
    @FieldAlias(name = "callback")
    public static FieldAccessor callback;
    @FieldAlias(name = "jobId")
    public static FieldAccessor jobId;

    static {
        ReflectionHelper.bindStaticFields(JobParametersReflect.class, JobParameters.class);
    }

    public static IBinder getCallbackBinder(JobParameters params) {
        return callback != null ? (IBinder) callback.get(params) : null;
    }

    public static void setCallbackBinder(JobParameters params, IBinder binder) {
        if (callback != null) {
            callback.set(params, binder);
        }
    }

    public static void setJobId(JobParameters params, int id) {
        if (jobId != null) {
            jobId.set(params, id);
        }
    }
}
