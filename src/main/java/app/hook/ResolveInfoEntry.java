/*
 * Holds a resolved component with its intent, a pinned flag and display labels. Label and icon are
 * the only non-final fields and can be set after construction.
 */
package app.hook;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

public final class ResolveInfoEntry {

	public final boolean pinned;
	public final ResolveInfo resolveInfo;
	public final Intent intent;
	public CharSequence label;
	public final CharSequence nonLocalizedLabel;
	/**
	 * The constructor does not set this field, so it stays null until assigned.
	 */
	public Drawable icon;

	public ResolveInfoEntry(boolean pinned, ResolveInfo resolveInfo, CharSequence label,
			CharSequence nonLocalizedLabel, Intent intent) {
		this.pinned = pinned;
		this.resolveInfo = resolveInfo;
		this.label = label;
		this.nonLocalizedLabel = nonLocalizedLabel;
		this.intent = intent;
	}
}
