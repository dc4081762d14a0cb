package app.hook;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The share chooser's rows: the caller's initial intents, the targets of the intent in the user's
 * virtual space, then the device's own apps (pinned), each shown with the chooser layout.
 */
public final class ShareTargetAdapter extends BaseAdapter {
    public final ChooserDialog dialog;
    public final Activity activity;
    public final Intent targetIntent;
    public final List<ResolveInfoEntry> items = new ArrayList<>();

    public ShareTargetAdapter(ChooserDialog dialog, Activity activity, Intent targetIntent, Intent[] initialIntents) {
        this.dialog = dialog;
        this.activity = activity;
        this.targetIntent = targetIntent;
        PackageManager pm = activity.getPackageManager();
        HashSet<String> seen = new HashSet<>();
        if (initialIntents != null) {
            for (Intent initial : initialIntents) {
                List virtual = dialog.resolver.queryIntentActivities(0, dialog.userId, initial, initial.resolveTypeIfNeeded(activity.getContentResolver()));
                if (virtual != null && !virtual.isEmpty()) {
                    add((ResolveInfo) virtual.get(0), false, initial, seen);
                } else {
                    ResolveInfo info = pm.resolveActivity(initial, 0);
                    if (info != null) {
                        add(info, true, initial, seen);
                    }
                }
            }
        }
        List virtual = dialog.resolver.queryIntentActivities(0, dialog.userId, targetIntent, targetIntent.resolveTypeIfNeeded(activity.getContentResolver()));
        if (virtual != null) {
            for (Object info : virtual) {
                add((ResolveInfo) info, false, null, seen);
            }
        }
        for (ResolveInfo info : pm.queryIntentActivities(targetIntent, 0)) {
            // The host's own activities (this chooser among them) are not targets.
            if (!activity.getPackageName().equals(info.activityInfo.packageName)) {
                add(info, true, null, seen);
            }
        }
    }

    private void add(ResolveInfo info, boolean pinned, Intent intent, HashSet<String> seen) {
        if (info == null || info.activityInfo == null) {
            return;
        }
        String key = (pinned ? "d:" : "v:") + info.activityInfo.packageName + "/" + info.activityInfo.name;
        if (!seen.add(key)) {
            return;
        }
        CharSequence label = pinned ? info.loadLabel(activity.getPackageManager()) : dialog.helper.getResolveLabel(dialog.userId, info);
        ResolveInfoEntry entry = new ResolveInfoEntry(pinned, info, label, info.activityInfo.packageName, intent);
        entry.icon = pinned ? info.loadIcon(activity.getPackageManager()) : dialog.helper.getResolveIcon(dialog.userId, info);
        items.add(entry);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(dialog.layoutId, parent, false);
        ResolveInfoEntry entry = items.get(position);
        ((ImageView) view.findViewById(AppLabels.cachedIconId)).setImageDrawable(entry.icon);
        ((TextView) view.findViewById(AppLabels.cachedNameId)).setText(entry.label);
        ((TextView) view.findViewById(AppLabels.cachedLabelId)).setText(entry.nonLocalizedLabel);
        return view;
    }
}
