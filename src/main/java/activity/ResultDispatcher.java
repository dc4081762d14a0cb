/*
 * Routes a ChangeListener callback to one of four target types. The kind code fixed at
 * construction decides which cast and method onChanged applies to the stored target.
 */
package activity;

import app.hook.AccountManagerService;
import app.hook.ChangeListener;
import app.hook.DeviceIdentityManager;
import app.hook.JobSchedulerHelper;
import app.hook.VirtualUserRegistry;

public final class ResultDispatcher implements ChangeListener {
   /**
    * 0 selects DeviceIdentityManager, 1 JobSchedulerHelper, 2 VirtualUserRegistry, and any other
    * value AccountManagerService. The target must be of the matching type, or the cast throws
    * ClassCastException.
    */
   public final int kind;

   public final Object target;

   public ResultDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
   @Override
   public final void onChanged(int i, int i1, String s) {
      int kind = this.kind;
      Object target = this.target;

      // kind selects the target's type and the method to call
      switch (kind) {
         case 0: {
            ((DeviceIdentityManager) target).removeBuildProp(i, i1, s);
            return;
         }
         case 1: {
            ((JobSchedulerHelper) target).cancelJobsForFlags(i, i1, s);
            return;
         }
         case 2: {
            ((VirtualUserRegistry) target).updateUser(i, i1, s);
            return;
         }
         // This branch catches every other kind, for example 3 or -1.
         default: {
            ((AccountManagerService) target).handleChange(i, i1, s);
         }
      }
   }
}
