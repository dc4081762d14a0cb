/*
 * Binds a Parcel and a map so that each int given to accept is passed with them to
 * DeviceInfoManagerStub.noFlags. This lets an IntConsumer-driven loop or stream do the work.
 */
package activity;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;
import java.util.function.IntConsumer;

import app.hook.DeviceInfoManagerStub;

public final class ParcelMapWriter implements IntConsumer {
   public final Parcel parcel;

   public final Map map;

   public ParcelMapWriter(Parcel p, HashMap m) {
      this.parcel = p;
      this.map = m;
   }
   @Override
   public final void accept(int i) {
      DeviceInfoManagerStub.noFlags(parcel, map, i);
   }
}
