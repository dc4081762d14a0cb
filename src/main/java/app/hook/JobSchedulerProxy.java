package app.hook;

import android.app.job.JobInfo;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Client proxy for ILJobScheduler. Codes and write orders match JobSchedulerStub's reads.
 */
public final class JobSchedulerProxy implements RemoteJobService {
    public final IBinder remote;

    public JobSchedulerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    private static Parcel request(int userOrJob, int second, String namespace) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.container.lvms.client.ipc.ILJobScheduler");
        data.writeInt(userOrJob);
        data.writeInt(second);
        data.writeString(namespace);
        return data;
    }

    @Override
    public final int schedule(JobInfo job, int userId, String namespace, String callingPackage) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILJobScheduler");
            if (job == null) {
                data.writeInt(0);
            } else {
                data.writeInt(1);
                job.writeToParcel(data, 0);
            }
            data.writeInt(userId);
            data.writeString(namespace);
            data.writeString(callingPackage);
            remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void getCallState(int jobId, int userId, String namespace, String callingPackage) throws RemoteException {
        Parcel data = request(jobId, userId, namespace);
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(callingPackage);
            remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void cancelAll(int userId, String namespace, boolean inNamespace, String callingPackage) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILJobScheduler");
            data.writeInt(userId);
            data.writeString(namespace);
            data.writeInt(inNamespace ? 1 : 0);
            data.writeString(callingPackage);
            remote.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final Map getAllPendingJobs(int userId, String namespace, boolean inNamespace, String callingPackage) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILJobScheduler");
            data.writeInt(userId);
            data.writeString(namespace);
            data.writeInt(inNamespace ? 1 : 0);
            data.writeString(callingPackage);
            remote.transact(4, data, reply, 0);
            reply.readException();
            return reply.readHashMap(JobInfo.class.getClassLoader());
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final JobInfo getPendingJob(int jobId, int userId, String namespace, String callingPackage) throws RemoteException {
        Parcel data = request(jobId, userId, namespace);
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(callingPackage);
            remote.transact(5, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? JobInfo.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final int checkPackage(int jobId, int userId, String namespace, String callingPackage) throws RemoteException {
        Parcel data = request(jobId, userId, namespace);
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(callingPackage);
            remote.transact(6, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
