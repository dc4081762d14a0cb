/*
 * Takes calls on the process's application-thread binder stub and hands each one to the shared
 * AppBootstrap. Some calls become numbered messages on its handlers. Others go straight to
 * AppThreadScheduler against bootstrap.serviceSource. The calls that schedule a create or a
 * receiver first wait on bootstrap.ready, but they go on after the timeout whether or not the
 * bootstrap is ready. Most scheduler calls drop every exception, so a failed schedule is silent;
 * setProcessList does not catch anything.
 */
package app.hook;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.Message;

import java.util.ArrayList;

public final class AppThreadImpl extends ApplicationThreadStub {
  /**
   * Set once in the constructor; every method reaches the process's handlers, its service source
   * and its readiness signal through this one object.
   */
  public final AppBootstrap bootstrap;
  // Code 13 looks a system service up by name in this process.
  public ServiceManagerHelper serviceManager;
  @Override
  public final void releaseBinder(IBinder binder) {
    // Returns as soon as the message is posted, before it is handled; the binder travels as the
    // message object.
    bootstrap.postMessage(10, binder);
  }
  
  @Override
  public final IBinder getProviderBinder(String authority, ProviderInfo info) {
    try {
      return bootstrap.acquireProvider(info);
    } catch (Exception e) {
      return null;
    }
  }
  
  @Override
  public final void reset() {
    bootstrap.postMessage(12, null);
  }
  
  @Override
  public final void addPackage(String processName, ApplicationInfo appInfo, ArrayList providers) {
    AppBindData data = new AppBindData();
    data.processName = processName;
    data.appInfo = appInfo;
    data.providers = providers;
    // Sending to the front of the queue makes this bind data run before any messages already
    // waiting on mainHandler.
    Message msg = bootstrap.mainHandler.obtainMessage(2, data);
    bootstrap.mainHandler.sendMessageAtFrontOfQueue(msg);
  }
  
  @Override
  public final void serviceDone(IBinder token, Intent intent, boolean rebind, int userId) {
    try {
      // Schedules a bind with the rebind flag and user id passed through unchanged; exceptions are
      // dropped, so the caller gets no sign of failure.
      AppThreadScheduler.scheduleBindService(bootstrap.serviceSource, token, intent, rebind, userId);
    } catch (Exception ignored) {
    }
  }
  
  @Override
  public final boolean bindIntent(Intent intent, ServiceConnectionListener listener, int flags) {
    // The proxy pairs the intent with the listener, and workHandler handles it later. True is
    // returned before any bind is tried, so the result never reports a failure.
    ServiceConnectionProxy connectionProxy = new ServiceConnectionProxy(intent, listener);
    Message msg = Message.obtain();
    msg.what = 13;
    msg.obj = connectionProxy;
    bootstrap.workHandler.sendMessage(msg);
    return true;
  }
  
  @Override
  public final void scheduleService(IBinder token, ServiceInfo info, int processState) {
    // Waits with a 3000 timeout only when not yet ready. The create is scheduled whether the wait
    // ended in readiness or in timeout.
    if (!bootstrap.isReady()) {
      bootstrap.ready.block(3000L);
    }
    try {
      AppThreadScheduler.scheduleCreateService(
          bootstrap.serviceSource,
          token,
          info,
          bootstrap.cachedDelegate,
          processState);
    } catch (Exception ignored) {
    }
  }
  
  @Override
  public final void bindService(Intent intent, IBinder binder, String extra) {
    AppBootstrap host = bootstrap;
    IntentHolder holder = new IntentHolder();
    holder.who = extra;
    holder.binder = binder;
    holder.intent = intent;
    host.postMessage(11, holder);
  }
  
  @Override
  public final void startActivity(Intent intent, ActivityInfo info) {
    // Uses the same bounded wait as scheduleService, then schedules the intent as a receiver
    // delivery with the cached delegate.
    if (!bootstrap.isReady()) {
      bootstrap.ready.block(3000L);
    }
    try {
      AppThreadScheduler.scheduleReceiver(
          bootstrap.serviceSource,
          intent,
          info,
          bootstrap.cachedDelegate);
    } catch (Exception ignored) {
    }
  }
  
  @Override
  public final void setProcessList(IBinder token, ArrayList infoList) {
    // From API 26 all start arguments go in one list slice; older releases take one call per
    // entry. For example, three entries mean one call on 26+ and three calls below it.
    if (BuildUtils.isOreoOrAbove()) {
      ArrayList<Object> startArgsList = new ArrayList<>(infoList.size());
      for (int i = 0; i < infoList.size(); ++i) {
        // Each element must be an InfoParcel or a ClassCastException is thrown, and nothing in
        // this method catches it.
        InfoParcel unwrapped = (InfoParcel) infoList.get(i);
        Object startArgs = ServiceStartArgsRef.newServiceStartArgs(
            unwrapped.restart,
            unwrapped.startId,
            unwrapped.flags,
            unwrapped.intent);
        startArgsList.add(startArgs);
      }
      // An empty infoList still produces one scheduling call with an empty slice, while the pre-26
      // branch makes no call at all.
      Object listSlice = ParceledListSliceReflect.newParceledListSlice(startArgsList);
      AppThreadScheduler.scheduleServiceArgsWithData(token, bootstrap.serviceSource, listSlice);
    } else {
      for (int index = 0; index < infoList.size(); ++index) {
        InfoParcel infoParcel = (InfoParcel) infoList.get(index);
        AppThreadScheduler.scheduleServiceArgs(
            bootstrap.serviceSource,
            token,
            infoParcel.restart,
            infoParcel.startId,
            infoParcel.flags,
            infoParcel.intent);
      }
    }
  }
  
  @Override
  public final void unbindService(IBinder token) {
    try {
      // Schedules a stop for the service identified by token; any failure is dropped.
      AppThreadScheduler.scheduleStopService(bootstrap.serviceSource, token);
    } catch (Exception ignored) {
    }
  }
  
  @Override
  public final boolean unbindConnection(ServiceConnectionListener wrapper, int flags) {
    // Lookup and removal happen under the pendingCreates lock as one step. A listener with no
    // entry, because it was already removed or never added, gets false and no message is sent.
    synchronized (bootstrap.pendingCreates) {
      ServiceConnectionProxy connectionProxy =
          (ServiceConnectionProxy) bootstrap.pendingCreates.remove(wrapper.asBinder());
      if (connectionProxy != null) {
        Message msg = Message.obtain();
        msg.what = 14;
        msg.obj = connectionProxy;
        bootstrap.workHandler.sendMessage(msg);
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final void publishService(IBinder token, Intent intent) {
    try {
      // Schedules an unbind with token and intent; failures are dropped.
      AppThreadScheduler.scheduleUnbindService(bootstrap.serviceSource, token, intent);
    } catch (Exception ignored) {
    }
  }
  
  public AppThreadImpl(AppBootstrap app) {
    bootstrap = app;
  }
}
