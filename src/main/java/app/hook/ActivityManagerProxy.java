/*
 * Client-side Binder proxy that turns each IActivityManager call into a transaction on a remote
 * IBinder. Every method follows one pattern: obtain a request and a reply Parcel, write the
 * interface token, write the arguments in a fixed wire order, call transact with a per-method
 * code, let readException rethrow any error the server recorded, then decode the reply. Parcelable
 * results come back behind an int presence flag, where nonzero means an object follows and zero
 * maps to null. Parcels are recycled in finally blocks so they return to the pool even when
 * transact or readException throws. The only shared state is the remote binder, set once in the
 * constructor.
 */
package app.hook;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method's transaction code and argument write order form a contract with the receiving
 * side's dispatch. Changing the order in one place and not the other shifts every later read, so
 * the server would decode ints as strings or take values from the wrong slots.
 */
public final class ActivityManagerProxy
  implements IActivityManager
{
  /**
   * Target of every transaction, and also the value asBinder hands back. Being final, a proxy
   * never switches targets after construction.
   */
  public final IBinder remote;
  
  public ActivityManagerProxy(IBinder remote)
  {
    // No null check is made here, so a null binder only surfaces as a NullPointerException on the
    // first call that reaches transact.
    this.remote = remote;
  }
  
  @Override
  public final boolean stopServiceToken(ComponentName component, IBinder token, int value, int userId)
    throws RemoteException
  {
    // Request parcel. The interface token goes in first so the receiving side can check it against
    // its own descriptor before it reads any argument.
    Parcel parcel = Parcel.obtain();
    // Reply parcel, filled by the server during the synchronous transact and read only after the
    // call returns.
    Parcel parcel2 = Parcel.obtain();
    try
    {
      // From here, component, token, value and userId are written in parameter order, which is
      // also the order the server reads them.
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      ParcelHelper.writeParcelable(parcel, component, 0);
      parcel.writeStrongBinder(token);
      parcel.writeInt(value);
      parcel.writeInt(userId);
      // Flags value 0 makes the call synchronous: transact blocks until the server has written the
      // reply.
      remote.transact(16, parcel, parcel2, 0);
      // readException must be the first read on the reply. It consumes the status header and
      // rethrows any exception the server wrote; skipping it would make the next readInt return
      // that header instead of the result.
      parcel2.readException();
      // Booleans travel as ints, and any nonzero value reads as true, e.g. a reply int of 1 gives
      // true and 0 gives false.
      return parcel2.readInt() != 0;
    }
    finally
    {
      // Both parcels are released here on success and on failure alike; neither may be read or
      // written after recycle.
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final boolean publishService(IBinder token, Intent intent, IBinder binder)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // Wire order is token, intent, then binder, where the last one is a live binder object the
      // server can call into.
      parcel.writeStrongBinder(token);
      ParcelHelper.writeParcelable(parcel, intent, 0);
      parcel.writeStrongBinder(binder);
      remote.transact(8, parcel, parcel2, 0);
      parcel2.readException();
      return parcel2.readInt() != 0;
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final boolean bindServiceToProcess(int userId, Intent intent, String type)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // userId is the first parameter but goes last on the wire, after the intent and the type
      // string; the server has to read in this order, not in parameter order.
      ParcelHelper.writeParcelable(parcel, intent, 0);
      parcel.writeString(type);
      parcel.writeInt(userId);
      remote.transact(54, parcel, parcel2, 0);
      parcel2.readException();
      return parcel2.readInt() != 0;
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final boolean finishActivityAffinity(int userId, IBinder token)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // Token is written before userId, the reverse of the parameter order.
      parcel.writeStrongBinder(token);
      parcel.writeInt(userId);
      remote.transact(33, parcel, parcel2, 0);
      parcel2.readException();
      return parcel2.readInt() != 0;
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final int checkPermission(String packageName, int uid, int pid, String operation, String tag, int userId)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // Six values go out, alternating strings and ints: package, uid, pid, operation, tag, then
      // userId.
      parcel.writeString(packageName);
      parcel.writeInt(uid);
      parcel.writeInt(pid);
      parcel.writeString(operation);
      parcel.writeString(tag);
      parcel.writeInt(userId);
      remote.transact(55, parcel, parcel2, 0);
      parcel2.readException();
      // The server's int is returned as is; no mapping to a boolean or constant happens on this
      // side.
      return parcel2.readInt();
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final int isProviderRunning(int userId, String permission)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // The string goes before userId, and the reply is the raw int, not a boolean as in the other
      // query methods.
      parcel.writeString(permission);
      parcel.writeInt(userId);
      remote.transact(6, parcel, parcel2, 0);
      parcel2.readException();
      return parcel2.readInt();
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final void preloadProcess(int pid, int uid, String packageName)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // packageName is the last parameter but is written first, followed by pid and uid.
      parcel.writeString(packageName);
      parcel.writeInt(pid);
      parcel.writeInt(uid);
      remote.transact(2, parcel, parcel2, 0);
      // Even with no result to read, the exception header is still consumed so server-side
      // failures reach the caller as exceptions.
      parcel2.readException();
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final void attachApplication(IActivityManagerInterface client, long startTime)
  {
    // The whole call sits in a catch-all because this method declares no checked exceptions; a
    // RemoteException or any other throwable is passed to sneakyThrow and leaves with its original
    // type.
    try
    {
      Parcel parcel = Parcel.obtain();
      Parcel parcel2 = Parcel.obtain();
      try
      {
        parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
        // writeStrongInterface writes the client's binder, giving the server a handle it can use
        // to call back into this process.
        parcel.writeStrongInterface(client);
        // startTime is sent as a 64-bit long, so it is not truncated to an int.
        parcel.writeLong(startTime);
        remote.transact(4, parcel, parcel2, 0);
        parcel2.readException();
      }
      finally
      {
        parcel2.recycle();
        parcel.recycle();
      }
    }
    catch (Throwable thrown)
    {
      // sneakyThrow never returns; the throw keyword only tells the compiler the path ends here.
      throw sneakyThrow(thrown);
    }
  }
  
  @Override
  public final boolean registerConnection(String packageName, IntentSenderData data, int userId)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // The IntentSenderData written here is the same type that getConnectionRecord later reads
      // back from the server.
      parcel.writeString(packageName);
      ParcelHelper.writeParcelable(parcel, data, 0);
      parcel.writeInt(userId);
      remote.transact(41, parcel, parcel2, 0);
      parcel2.readException();
      return parcel2.readInt() != 0;
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final IBinder asBinder()
  {
    // Hands out the raw remote binder, not a new wrapper, so writing this proxy into another
    // parcel passes the server's binder along.
    return remote;
  }
  
  @Override
  public final ComponentName getBoundComponent(int userId, IBinder token)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // Token before userId; getActivityPackage sends the same pair in the opposite order under
      // its own code.
      parcel.writeStrongBinder(token);
      parcel.writeInt(userId);
      remote.transact(34, parcel, parcel2, 0);
      parcel2.readException();
      // Presence flag: a reply of status then 0 yields null, while status then 1 followed by the
      // component fields yields a ComponentName built by its CREATOR.
      if (parcel2.readInt() != 0)
      {
        return (ComponentName)ComponentName.CREATOR.createFromParcel(parcel2);
      }
      return null;
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final String getActivityPackage(int userId, IBinder token)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // userId comes before the token here, unlike getBoundComponent and getCallerPackage, which
      // write the token first.
      parcel.writeInt(userId);
      parcel.writeStrongBinder(token);
      remote.transact(39, parcel, parcel2, 0);
      parcel2.readException();
      // readString returns null when the server wrote a null string, so callers must allow for a
      // null package.
      return parcel2.readString();
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final String getPackageForProcess(int pid)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // Only the pid is sent; the reply is a single string.
      parcel.writeInt(pid);
      remote.transact(51, parcel, parcel2, 0);
      parcel2.readException();
      return parcel2.readString();
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final ComponentName getServiceComponentName(int userId, IBinder token)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      parcel.writeStrongBinder(token);
      parcel.writeInt(userId);
      remote.transact(35, parcel, parcel2, 0);
      parcel2.readException();
      if (parcel2.readInt() != 0)
      {
        return (ComponentName)ComponentName.CREATOR.createFromParcel(parcel2);
      }
      return null;
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final ContentProviderHolder getContentProvider(String authority, String packageName, ProviderInfo info, int userId)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // Two strings, then the ProviderInfo, then userId, in that wire order.
      parcel.writeString(authority);
      parcel.writeString(packageName);
      ParcelHelper.writeParcelable(parcel, info, 0);
      parcel.writeInt(userId);
      remote.transact(5, parcel, parcel2, 0);
      parcel2.readException();
      // A zero flag means no provider holder was returned, and the method returns null.
      if (parcel2.readInt() != 0)
      {
        return (ContentProviderHolder)ContentProviderHolder.CREATOR.createFromParcel(parcel2);
      }
      return null;
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final int getUidForPid(int pid)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      parcel.writeInt(pid);
      // The reply int is passed through as the uid; no sentinel check is made here.
      remote.transact(47, parcel, parcel2, 0);
      parcel2.readException();
      return parcel2.readInt();
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final String getPackageForUid(int pid, int uid, String packageName)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // The parameter named pid is written first, then uid, then packageName, matching parameter
      // order.
      parcel.writeInt(pid);
      parcel.writeInt(uid);
      parcel.writeString(packageName);
      remote.transact(57, parcel, parcel2, 0);
      parcel2.readException();
      return parcel2.readString();
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final AppTaskInfo getServiceState(int pid)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      parcel.writeInt(pid);
      remote.transact(37, parcel, parcel2, 0);
      parcel2.readException();
      // Same presence-flag rule as the other parcelable results: nonzero means an AppTaskInfo
      // follows.
      if (parcel2.readInt() != 0)
      {
        return (AppTaskInfo)AppTaskInfo.CREATOR.createFromParcel(parcel2);
      }
      return null;
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final IntentSenderData getConnectionRecord(String packageName, IBinder token, int userId)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      parcel.writeString(packageName);
      parcel.writeStrongBinder(token);
      parcel.writeInt(userId);
      remote.transact(43, parcel, parcel2, 0);
      parcel2.readException();
      // Decodes the IntentSenderData shape that registerConnection sends, or null when the flag is
      // zero.
      if (parcel2.readInt() != 0)
      {
        return (IntentSenderData)IntentSenderData.CREATOR.createFromParcel(parcel2);
      }
      return null;
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final String getCallerPackage(int userId, IBinder token)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // Token first, then userId, the same layout as getBoundComponent but a different transaction
      // code.
      parcel.writeStrongBinder(token);
      parcel.writeInt(userId);
      remote.transact(36, parcel, parcel2, 0);
      parcel2.readException();
      return parcel2.readString();
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final Bundle getCachedBundle(int userId, String packageName)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      parcel.writeString(packageName);
      parcel.writeInt(userId);
      remote.transact(40, parcel, parcel2, 0);
      parcel2.readException();
      // The Bundle is rebuilt through Bundle.CREATOR only when the flag is nonzero.
      if (parcel2.readInt() != 0)
      {
        return (Bundle)Bundle.CREATOR.createFromParcel(parcel2);
      }
      return null;
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final String getConnectionTag(IBinder token, String packageName)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // No userId is sent; only the token and the package name.
      parcel.writeStrongBinder(token);
      parcel.writeString(packageName);
      remote.transact(44, parcel, parcel2, 0);
      parcel2.readException();
      return parcel2.readString();
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final int getProcessId()
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      // No arguments follow the token; the request carries nothing but the interface check.
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      remote.transact(1, parcel, parcel2, 0);
      parcel2.readException();
      return parcel2.readInt();
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final boolean isPackageRunning(int userId, String name)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      parcel.writeString(name);
      parcel.writeInt(userId);
      remote.transact(50, parcel, parcel2, 0);
      parcel2.readException();
      return parcel2.readInt() != 0;
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final IBinder peekService(int userId, Intent intent, String resolvedType, String packageName)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // Intent, resolved type, package name, then userId, in that order.
      ParcelHelper.writeParcelable(parcel, intent, 0);
      parcel.writeString(resolvedType);
      parcel.writeString(packageName);
      parcel.writeInt(userId);
      remote.transact(19, parcel, parcel2, 0);
      parcel2.readException();
      // readStrongBinder yields the server's binder, or null if the server wrote none.
      return parcel2.readStrongBinder();
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final ArrayList getRunningAppProcesses(int userId, String packageName, List processes)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // The package name and userId come first, then the typed list of processes.
      parcel.writeString(packageName);
      parcel.writeInt(userId);
      // writeTypedList writes an element count followed by each element, so the server reads the
      // count first.
      parcel.writeTypedList(processes);
      remote.transact(52, parcel, parcel2, 0);
      parcel2.readException();
      // The result is a fresh list rebuilt through RunningAppProcessInfo.CREATOR; the processes
      // list passed in is not filled or changed by the reply.
      return parcel2.createTypedArrayList(ActivityManager.RunningAppProcessInfo.CREATOR);
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final ArrayList getRunningServices(int maxNum, int flags, int userId, String packageName)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // maxNum and flags are written before the package name and userId, matching parameter order
      // except for the last two.
      parcel.writeInt(maxNum);
      parcel.writeInt(flags);
      parcel.writeString(packageName);
      parcel.writeInt(userId);
      remote.transact(18, parcel, parcel2, 0);
      parcel2.readException();
      // readArrayList uses this class's loader to resolve the classes of elements written by
      // value; a loader that cannot see those classes fails while unmarshalling.
      return parcel2.readArrayList(ActivityManagerProxy.class.getClassLoader());
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final boolean finishActivity(IBinder token, int code, int userId)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // Token, code, userId in parameter order. reorderService sends the same three values under a
      // different transaction code.
      parcel.writeStrongBinder(token);
      parcel.writeInt(code);
      parcel.writeInt(userId);
      remote.transact(30, parcel, parcel2, 0);
      parcel2.readException();
      return parcel2.readInt() != 0;
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final boolean reorderService(IBinder token, int code, int userId)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // Same wire layout as finishActivity; only the transaction code tells the two requests
      // apart.
      parcel.writeStrongBinder(token);
      parcel.writeInt(code);
      parcel.writeInt(userId);
      remote.transact(26, parcel, parcel2, 0);
      parcel2.readException();
      return parcel2.readInt() != 0;
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final boolean setConnectionFlag(IBinder token, int code, int flags, int userId)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // Four values: token, code, flags, userId, each int written at fixed width.
      parcel.writeStrongBinder(token);
      parcel.writeInt(code);
      parcel.writeInt(flags);
      parcel.writeInt(userId);
      remote.transact(29, parcel, parcel2, 0);
      parcel2.readException();
      return parcel2.readInt() != 0;
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final boolean isServiceBinder(IBinder token)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // The token is the only argument, and the reply is read as a nonzero boolean.
      parcel.writeStrongBinder(token);
      remote.transact(20, parcel, parcel2, 0);
      parcel2.readException();
      return parcel2.readInt() != 0;
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final boolean hasProcessForBinder(int userId, IBinder token)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // Token before userId even though userId is the first parameter.
      parcel.writeStrongBinder(token);
      parcel.writeInt(userId);
      remote.transact(15, parcel, parcel2, 0);
      parcel2.readException();
      return parcel2.readInt() != 0;
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final boolean onActivityCreated(IBinder token, IBinder binder, int code, int userId)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // Two binders are written back to back, then the two ints; their order must match the
      // server's reads.
      parcel.writeStrongBinder(token);
      parcel.writeStrongBinder(binder);
      parcel.writeInt(code);
      parcel.writeInt(userId);
      remote.transact(25, parcel, parcel2, 0);
      parcel2.readException();
      return parcel2.readInt() != 0;
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final void setServiceIntentFlag(IBinder token, Intent intent, boolean enabled)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      parcel.writeStrongBinder(token);
      ParcelHelper.writeParcelable(parcel, intent, 0);
      // The boolean is encoded as 1 or 0, the same convention the boolean replies use.
      parcel.writeInt(enabled ? 1 : 0);
      remote.transact(9, parcel, parcel2, 0);
      parcel2.readException();
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final void sendAppMessage(String packageName, ServiceInfoParcel info, int userId)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // Package name, the parcelable info, then userId.
      parcel.writeString(packageName);
      ParcelHelper.writeParcelable(parcel, info, 0);
      parcel.writeInt(userId);
      remote.transact(58, parcel, parcel2, 0);
      parcel2.readException();
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final void serviceDoneExecuting(IBinder token, int code, int flags, int userId)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    try
    {
      // The transaction flag 1 is one-way: transact returns once the request is queued, so no
      // result or server exception reaches this caller, which is why there is no readException
      // here.
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      parcel.writeStrongBinder(token);
      parcel.writeInt(code);
      parcel.writeInt(flags);
      parcel.writeInt(userId);
      // one-way call, no reply parcel
      remote.transact(7, parcel, null, 1);
    }
    finally
    {
      // With no reply parcel obtained, only the request needs releasing.
      parcel.recycle();
    }
  }
  
  @Override
  public final void putSetting(int uid, int userId, String packageName, String status)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // Two ints first, then two strings, matching parameter order.
      parcel.writeInt(uid);
      parcel.writeInt(userId);
      parcel.writeString(packageName);
      parcel.writeString(status);
      remote.transact(56, parcel, parcel2, 0);
      parcel2.readException();
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final void setServiceForeground(ComponentName component, IBinder token, int id, Notification notification, int flags, int type, int userId)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // Component, token, id, notification, then the three ints, in parameter order.
      ParcelHelper.writeParcelable(parcel, component, 0);
      parcel.writeStrongBinder(token);
      parcel.writeInt(id);
      ParcelHelper.writeParcelable(parcel, notification, 0);
      parcel.writeInt(flags);
      parcel.writeInt(type);
      parcel.writeInt(userId);
      remote.transact(17, parcel, parcel2, 0);
      parcel2.readException();
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final void setPackageEnabled(int uid, int flags, String packageName, String name)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // The package name is written first although it is the third parameter, then uid, flags and
      // name.
      parcel.writeString(packageName);
      parcel.writeInt(uid);
      parcel.writeInt(flags);
      parcel.writeString(name);
      remote.transact(49, parcel, parcel2, 0);
      parcel2.readException();
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final int startActivities(String packageName, Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle options, int userId)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      parcel.writeString(packageName);
      // writeTypedArray and writeStringArray each write a length before their elements, so either
      // array may be of any size and the server reads them back one after the other.
      parcel.writeTypedArray(intents, 0);
      parcel.writeStringArray(resolvedTypes);
      parcel.writeStrongBinder(resultTo);
      ParcelHelper.writeParcelable(parcel, options, 0);
      parcel.writeInt(userId);
      remote.transact(23, parcel, parcel2, 0);
      parcel2.readException();
      // The server's int status is returned unchanged.
      return parcel2.readInt();
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final int startService(IActivityManagerInterface caller, IBinder token, Intent intent, String resolvedType, IBinder resultTo, int requestCode, String resultWho, String packageName, int userId)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // The caller's interface binder leads the request, then the token, intent and remaining
      // values in parameter order.
      parcel.writeStrongInterface(caller);
      parcel.writeStrongBinder(token);
      ParcelHelper.writeParcelable(parcel, intent, 0);
      parcel.writeString(resolvedType);
      parcel.writeStrongBinder(resultTo);
      parcel.writeInt(requestCode);
      parcel.writeString(resultWho);
      parcel.writeString(packageName);
      parcel.writeInt(userId);
      remote.transact(13, parcel, parcel2, 0);
      parcel2.readException();
      return parcel2.readInt();
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final int startActivityDefault(String packageName, int uid, Intent intent, Bundle options, int userId)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // Package, uid, intent, options, then userId.
      parcel.writeString(packageName);
      parcel.writeInt(uid);
      ParcelHelper.writeParcelable(parcel, intent, 0);
      ParcelHelper.writeParcelable(parcel, options, 0);
      parcel.writeInt(userId);
      remote.transact(24, parcel, parcel2, 0);
      parcel2.readException();
      return parcel2.readInt();
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final int startActivity(String packageName, Intent intent, IBinder resultTo, Bundle options, String resultWho, int requestCode, int flags, Intent resultIntent, Bundle extras)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    // Declared outside the try so it can be returned after the finally block has released both
    // parcels.
    int result;
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      parcel.writeString(packageName);
      ParcelHelper.writeParcelable(parcel, intent, 0);
      parcel.writeStrongBinder(resultTo);
      ParcelHelper.writeParcelable(parcel, options, 0);
      parcel.writeString(resultWho);
      parcel.writeInt(requestCode);
      parcel.writeInt(flags);
      ParcelHelper.writeParcelable(parcel, resultIntent, 0);
      ParcelHelper.writeParcelable(parcel, extras, 0);
      remote.transact(22, parcel, parcel2, 0);
      parcel2.readException();
      // The first int after the status is the result code; a second int follows as the presence
      // flag for the updated intent.
      result = parcel2.readInt();
      // the remote side may write the result intent back
      if (parcel2.readInt() != 0) {
        // readFromParcel overwrites the caller's own resultIntent object in place, so the caller
        // sees the server's changes without a new return value.
        resultIntent.readFromParcel(parcel2);
      }
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
    return result;
  }
  
  @Override
  public final ComponentName startServiceWithUser(IActivityManagerInterface caller, Intent intent, String resolvedType, boolean foreground, String packageName, int userId)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      parcel.writeStrongInterface(caller);
      ParcelHelper.writeParcelable(parcel, intent, 0);
      parcel.writeString(resolvedType);
      // foreground is sent as 1 or 0.
      parcel.writeInt(foreground ? 1 : 0);
      parcel.writeString(packageName);
      parcel.writeInt(userId);
      remote.transact(10, parcel, parcel2, 0);
      parcel2.readException();
      // A nonzero flag means the server returned the started component; zero means it returned
      // none and the method returns null.
      if (parcel2.readInt() != 0)
      {
        return (ComponentName)ComponentName.CREATOR.createFromParcel(parcel2);
      }
      return null;
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  @Override
  public final int startServiceInBackground(IActivityManagerInterface caller, Intent intent, String resolvedType, int userId)
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try
    {
      parcel.writeInterfaceToken("com.container.lvms.client.ipc.ILActivityManager");
      // Same leading caller binder as startServiceWithUser, but the reply here is a plain int
      // rather than a component.
      parcel.writeStrongInterface(caller);
      ParcelHelper.writeParcelable(parcel, intent, 0);
      parcel.writeString(resolvedType);
      parcel.writeInt(userId);
      remote.transact(11, parcel, parcel2, 0);
      parcel2.readException();
      return parcel2.readInt();
    }
    finally
    {
      parcel2.recycle();
      parcel.recycle();
    }
  }
  
  // Rethrows any throwable, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    // The cast to T is unchecked and erased, so no check happens at runtime and the throwable
    // propagates as is. The RuntimeException return type exists only so callers can write throw
    // sneakyThrow(...).
    throw (T)thrown;
  }
}
