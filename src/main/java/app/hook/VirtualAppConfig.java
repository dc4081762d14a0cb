/*
 * Carries one virtualized app's process settings and its six service binders between processes as
 * a Parcelable. writeToParcel and readFromParcel have to keep the same field order. While reading,
 * each binder is turned back into a service interface: the local object is used when its interface
 * matches, and a new proxy is used otherwise. applyToContext then installs the context and those
 * six services into the client-side singletons, so calls to those services go through the received
 * binders.
 */
package app.hook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class VirtualAppConfig implements Parcelable
{
	public int uid;
	public String processName;
	public int pid;
	// The clone's app id.
	public int version;
	public boolean persistent;
	public int userId;
	public long installTime;
	public boolean debuggable;
	public String packageName;
	public String targetPackage;
	public ApplicationInfo appInfo;
	/**
	 * Written with writeTypedList and read back with createTypedArrayList, so a null list comes
	 * back as null.
	 */
	public ArrayList<ProviderInfo> providers;
	/**
	 * Each of the six service fields may be null, and a null service is written and read back as a
	 * null binder.
	 */
	public IPackageService packageManager;
	public IActivityManager activityManager;
	public RemoteJobService jobScheduler;
	public IUriGrantService contentService;
	public PackageChecker deviceInfoManager;
	public IAccountManager accountManager;

	/**
	 * Created in the static initializer as a VirtualAppConfigCreator.
	 */
	public static final Creator<VirtualAppConfig> CREATOR;

	/**
	 * Reads in writeToParcel's order: four ints, install time, two int-coded booleans, three
	 * strings, providers, ApplicationInfo, then the six binders in their fixed sequence.
	 */
	public final void readFromParcel(Parcel parcel)
	{
		this.userId = parcel.readInt();
		this.uid = parcel.readInt();
		this.pid = parcel.readInt();
		this.version = parcel.readInt();
		this.installTime = parcel.readLong();
		// Each boolean is written as 1 or 0, and any nonzero value reads back as true.
		this.debuggable = (parcel.readInt() != 0);
		this.persistent = (parcel.readInt() != 0);
		this.packageName = parcel.readString();
		this.targetPackage = parcel.readString();
		this.processName = parcel.readString();
		this.providers = parcel.createTypedArrayList(ProviderInfo.CREATOR);
		// This read matches the writeParcelable call with flags 0 and loads the class through
		// ApplicationInfo's class loader.
		this.appInfo = parcel.readParcelable(ApplicationInfo.class.getClassLoader());
		IBinder binder = parcel.readStrongBinder();
		int packageManagerStubValue = PackageManagerStub.FLAGS_NONE;
		IPackageService packageManager;
		if (binder == null)
		{
			packageManager = null;
		}
		else
		{
			// queryLocalInterface returns an object only for a binder in this process with that
			// descriptor. The instanceof test also sends a local object of some other type to the
			// proxy path.
			IInterface iInterface = binder.queryLocalInterface("com.container.lvms.client.ipc.ILPackageManager");
			if (iInterface == null || !(iInterface instanceof IPackageService)) {
				packageManager = new PackageManagerProxy(binder);
			} else {
				packageManager = (IPackageService) iInterface;
			}
		}
		this.packageManager = packageManager;
		// The next five reads repeat the same lookup. They have to follow the writer's exact
		// order: activity manager, job scheduler, content service, device info manager, then
		// account manager.
		binder = parcel.readStrongBinder();
		int activityManagerStubValue = ActivityManagerStub.DEFAULT_VALUE;
		IActivityManager activityManager;
		if (binder == null)
		{
			activityManager = null;
		}
		else
		{
			IInterface iInterface = binder.queryLocalInterface("com.container.lvms.client.ipc.ILActivityManager");
			if (iInterface == null || !(iInterface instanceof IActivityManager)) {
				activityManager = new ActivityManagerProxy(binder);
			} else {
				activityManager = (IActivityManager) iInterface;
			}
		}
		this.activityManager = activityManager;
		binder = parcel.readStrongBinder();
		int jobSchedulerStubValue = JobSchedulerStub.value;
		RemoteJobService jobScheduler;
		if (binder == null)
		{
			jobScheduler = null;
		}
		else
		{
			IInterface iInterface = binder.queryLocalInterface("com.container.lvms.client.ipc.ILJobScheduler");
			if (iInterface == null || !(iInterface instanceof RemoteJobService)) {
				jobScheduler = new JobSchedulerProxy(binder);
			} else {
				jobScheduler = (RemoteJobService) iInterface;
			}
		}
		this.jobScheduler = jobScheduler;
		binder = parcel.readStrongBinder();
		int contentServiceStubValue = ContentServiceStub.value;
		IUriGrantService contentService;
		if (binder == null)
		{
			contentService = null;
		}
		else
		{
			IInterface iInterface = binder.queryLocalInterface("com.container.lvms.client.ipc.ILContentService");
			if (iInterface == null || !(iInterface instanceof IUriGrantService)) {
				contentService = new ContentServiceProxy(binder);
			} else {
				contentService = (IUriGrantService) iInterface;
			}
		}
		this.contentService = contentService;
		binder = parcel.readStrongBinder();
		int deviceInfoManagerStubValue = DeviceInfoManagerStub.value;
		PackageChecker deviceInfoManager;
		if (binder == null)
		{
			deviceInfoManager = null;
		}
		else
		{
			IInterface iInterface = binder.queryLocalInterface("com.container.lvms.client.ipc.ILDeviceInfoManager");
			if (iInterface == null || !(iInterface instanceof PackageChecker)) {
				deviceInfoManager = new DeviceInfoManagerProxy(binder);
			} else {
				deviceInfoManager = (PackageChecker) iInterface;
			}
		}
		this.deviceInfoManager = deviceInfoManager;
		binder = parcel.readStrongBinder();
		int accountManagerStubValue = AccountManagerStub.NO_FLAGS;
		IAccountManager accountManager;
		if (binder == null)
		{
			accountManager = null;
		}
		else
		{
			IInterface iInterface = binder.queryLocalInterface("com.container.lvms.client.ipc.ILAccountManager");
			if (iInterface == null || !(iInterface instanceof IAccountManager)) {
				accountManager = new AccountManagerProxy(binder);
			} else {
				accountManager = (IAccountManager) iInterface;
			}
		}
		this.accountManager = accountManager;
	}

	/**
	 * Copies the config's services into their singletons and gives the context only to the package
	 * manager and activity helpers. Any service that is null in the config becomes null in its
	 * singleton, so this should be called after the config is fully read.
	 */
	public static void applyToContext(Context context, VirtualAppConfig config) {
		PackageManagerHelper packageManagerHelper = PackageManagerHelper.getInstance();
		IPackageService packageService = config.packageManager;
		packageManagerHelper.context = context;
		packageManagerHelper.packageManagerProxy = packageService;
		ActivityHelper activityHelper = ActivityHelper.getInstance();
		activityHelper.service = config.activityManager;
		activityHelper.context = context;
		ServiceClient.getInstance().service = config.jobScheduler;
		((HookHolder) HookHolder.INSTANCE.get()).service = config.contentService;
		ServiceLocator.getInstance().resolver = config.deviceInfoManager;
		AccountManagerWrapper.getInstance().manager = config.accountManager;
	}

	@Override
	public final int describeContents() {
		// No file descriptors are flagged, so the value is 0.
		return 0;
	}

	@Override
	public final String toString() {
		return super.toString();
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(this.userId);
		parcel.writeInt(this.uid);
		parcel.writeInt(this.pid);
		parcel.writeInt(this.version);
		parcel.writeLong(this.installTime);
		parcel.writeInt(this.debuggable ? 1 : 0);
		parcel.writeInt(this.persistent ? 1 : 0);
		parcel.writeString(this.packageName);
		parcel.writeString(this.targetPackage);
		parcel.writeString(this.processName);
		parcel.writeTypedList(this.providers);
		parcel.writeParcelable(this.appInfo, 0);
		// Each service is written as its binder, in the order readFromParcel expects. If that
		// order changes, every later binder is read into the wrong field.
		parcel.writeStrongBinder(this.packageManager != null ? this.packageManager.asBinder() : null);
		parcel.writeStrongBinder(this.activityManager != null ? this.activityManager.asBinder() : null);
		parcel.writeStrongBinder(this.jobScheduler != null ? this.jobScheduler.asBinder() : null);
		parcel.writeStrongBinder(this.contentService != null ? this.contentService.asBinder() : null);
		parcel.writeStrongBinder(this.deviceInfoManager != null ? this.deviceInfoManager.asBinder() : null);
		parcel.writeStrongBinder(this.accountManager != null ? this.accountManager.asBinder() : null);
	}

	public VirtualAppConfig() {
	}

	public VirtualAppConfig(Parcel parcel) {
		// Reads every field starting at the parcel's current position, so the parcel has to be
		// positioned at the start of a block that writeToParcel produced.
		this.readFromParcel(parcel);
	}

	static {
		CREATOR = new VirtualAppConfigCreator();
	}
}
