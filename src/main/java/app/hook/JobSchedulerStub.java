package app.hook;

import android.app.job.JobInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Server side of ILJobScheduler. Codes and read orders match JobSchedulerProxy's writes.
 */
public abstract class JobSchedulerStub extends Binder implements RemoteJobService {

	public static final int value = 0;

	public JobSchedulerStub() {
		attachInterface(this, "com.container.lvms.client.ipc.ILJobScheduler");
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code >= 1 && code <= 16777215) {
			data.enforceInterface("com.container.lvms.client.ipc.ILJobScheduler");
		}
		// Interface descriptor query
		if (code == 1598968902) {
			reply.writeString("com.container.lvms.client.ipc.ILJobScheduler");
			return true;
		}
		switch (code) {
			case 1: {
				JobInfo job = data.readInt() != 0 ? JobInfo.CREATOR.createFromParcel(data) : null;
				int result = schedule(job, data.readInt(), data.readString(), data.readString());
				reply.writeNoException();
				reply.writeInt(result);
				return true;
			}
			case 2: {
				getCallState(data.readInt(), data.readInt(), data.readString(), data.readString());
				reply.writeNoException();
				return true;
			}
			case 3: {
				cancelAll(data.readInt(), data.readString(), data.readInt() != 0, data.readString());
				reply.writeNoException();
				return true;
			}
			case 4: {
				Map jobs = getAllPendingJobs(data.readInt(), data.readString(), data.readInt() != 0, data.readString());
				reply.writeNoException();
				reply.writeMap(jobs);
				return true;
			}
			case 5: {
				JobInfo job = getPendingJob(data.readInt(), data.readInt(), data.readString(), data.readString());
				reply.writeNoException();
				if (job == null) {
					reply.writeInt(0);
				} else {
					reply.writeInt(1);
					job.writeToParcel(reply, 1);
				}
				return true;
			}
			case 6: {
				int reason = checkPackage(data.readInt(), data.readInt(), data.readString(), data.readString());
				reply.writeNoException();
				reply.writeInt(reason);
				return true;
			}
			default:
				return super.onTransact(code, data, reply, flags);
		}
	}
}
