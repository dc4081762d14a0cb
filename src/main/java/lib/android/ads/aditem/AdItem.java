/*
 * Holds one loaded ad object with its shown flag and load time, treats it as fresh for 55 minutes,
 * and leaves releasing it to each subclass's destroy2.
 */
package lib.android.ads.aditem;

import java.util.concurrent.TimeUnit;

public abstract class AdItem<T> {
   public Object ad;
   public boolean shown;
   public long loadTime;

   public AdItem(Object item) {
      this.ad = item;
      this.shown = false;
      this.loadTime = System.currentTimeMillis();
   }

   // A loaded ad counts as usable for 55 minutes
   public boolean isFresh() {
      long delta = System.currentTimeMillis() - this.loadTime;
      return delta < TimeUnit.MINUTES.toMillis(55L);
   }

   public abstract void destroy2();
}
