/*
 * Static helpers that build an ArraySet from a collection and write single public fields of an
 * ActivityManager.RunningTaskInfo, so a task description can be filled field by field.
 */
package activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.util.ArraySet;

import java.util.Collection;

public abstract class TaskInfoUtils {
   public static ArraySet toArraySet(Collection collection) {
      // The new set holds the collection's elements, with duplicates dropped.
      return new ArraySet(collection);
   }

   /**
    * Each setter changes the passed info in place and returns nothing. A null info throws
    * NullPointerException.
    */
   public static void setTopActivity(ActivityManager.RunningTaskInfo info, ComponentName topActivity) {
      info.topActivity = topActivity;
   }

   public static void setBaseIntent(ActivityManager.RunningTaskInfo info, Intent baseIntent) {
      info.baseIntent = baseIntent;
   }

   public static void setBaseActivity(ActivityManager.RunningTaskInfo info, ComponentName baseActivity) {
      info.baseActivity = baseActivity;
   }

   public static void setOrigActivity(ActivityManager.RunningTaskInfo info, ComponentName origActivity) {
      info.origActivity = origActivity;
   }
}
