/*
 * Wraps a raw activity component object. It pulls out the ActivityInfo through ActivityFields and
 * wraps each raw intent filter in an ActivityIntentInfo that points back to this wrapper.
 */
package app.hook;

import android.content.pm.ActivityInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActivityInfoWrapper extends ComponentRecord {

	public final ActivityInfo activityInfo;

	public ActivityInfoWrapper(PackageHookState packageHookState,Object activityInfo) {
		super(packageHookState,activityInfo);
		this.activityInfo = (ActivityInfo) ActivityFields.getInfo(activityInfo);
		List intents = ComponentFields.getIntents(activityInfo);
		// When isEmptyCollection reports the list empty, items is left as the superclass set it.
		if (!ObjectUtils2.isEmptyCollection(intents)) {
			// Presized to the filter count, since one entry is added per raw filter.
			this.items = new ArrayList<>(intents.size());
			Iterator iterator = intents.iterator();
			while (iterator.hasNext()) {
				Object rawIntent = iterator.next();
				this.items.add(new ActivityIntentInfo(this, rawIntent));
			}
		}
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
