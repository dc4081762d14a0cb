/*
 * Maps the Binder caller's process id to the isolatedUid of its ProcessRecord. Returns 0 when no
 * record exists for that pid.
 */
package app.hook;

import android.os.Binder;

public abstract class CallingUidResolver {

   public static int getCallingUid() {
      final ActivityServiceImpl activityServiceImpl = ActivityServiceImpl.getInstance();
      final int pid = Binder.getCallingPid();
      final ProcessRecord process = activityServiceImpl.processRecords.findRecordByPid(pid);
      return process != null ? process.isolatedUid : 0;
   }
}
