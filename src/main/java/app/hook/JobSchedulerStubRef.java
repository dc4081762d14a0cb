package app.hook;

import android.os.IBinder;

public abstract class JobSchedulerStubRef {
    /**
     * Binds IJobScheduler.Stub.asInterface(IBinder).
     */
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterfaceRef;

    static {
        ReflectionHelper.bindStaticFieldsByName(JobSchedulerStubRef.class, "android.app.job.IJobScheduler$Stub");
    }
}
