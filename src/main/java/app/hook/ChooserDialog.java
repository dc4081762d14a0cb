/*
 * Shows a chooser for the target intent carried in the launching intent's extras, then starts the
 * picked app for a chosen user id. showChooser must run first: it reads the user id, target
 * intent, title and initial intents, caches the layout id in AppLabels, and builds the adapter
 * that onClick later reads. With several targets it shows a list dialog, with none a message
 * dialog, and with exactly one it launches that target at once. A launch either goes through the
 * host activity after rewriting data for pinned entries, or through ActivityServiceImpl when the
 * resolver knows the activity for userId; the activity is then finished, as it also is on cancel.
 */
package app.hook;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.widget.CompoundButton;

public final class ChooserDialog implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static final int DEFAULT_VALUE = 0;
    public final Activity activity;
    /**
     * Built in showChooser; onClick reads its items, so it must be set before any click arrives.
     */
    public ShareTargetAdapter adapter;
    public final PackageManagerHelper resolver = PackageManagerHelper.getInstance();
    public final AppResourceLoader helper = AppResourceLoader.getInstance();
    public final Intent intent;
    /**
     * Layout id taken from AppLabels; 0 means the chooser resources were missing, and then no
     * dialog is shown.
     */
    public int layoutId;
    /**
     * User the chosen activity is started for; it stays 0 when the launching intent carries no
     * extras at all.
     */
    public int userId;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        finishActivity();
    }

    /**
     * Turns the tapped row at position witch into an explicit intent. It copies the entry's own
     * intent, or the adapter's target intent when the entry has none, and sets the entry's package
     * and activity name as the component. When there are no items, nothing is launched but the
     * activity still finishes.
     */
    @Override
    public final void onClick(DialogInterface dialog, int witch) {
        Intent intent;
        Intent component;
        boolean z = false;
        if (this.adapter.items != null) {
            ResolveInfo resolveInfo = ((ResolveInfoEntry) this.adapter.items.get(witch)).resolveInfo;
        }
        ShareTargetAdapter shareTargetAdapter = this.adapter;
        if (shareTargetAdapter.items == null) {
            component = null;
        } else {
            ResolveInfoEntry item = (ResolveInfoEntry) shareTargetAdapter.items.get(witch);
            if (item.intent != null) {
                intent = item.intent;
            } else {
                intent = shareTargetAdapter.targetIntent;
            }
            component = new Intent(intent);
            // This is the same flag value that showChooser adds on its single-target path.
            component.addFlags(50331648);
            component.setComponent(new ComponentName(item.resolveInfo.activityInfo.applicationInfo.packageName, item.resolveInfo.activityInfo.name));
        }
        if (this.adapter.items != null) {
            z = ((ResolveInfoEntry) this.adapter.items.get(witch)).pinned;
        }
        if (component != null) {
            // Pinned entries have the intent and its data URI rewritten for userId and the host
            // package, then are started by the host activity itself.
            if (z) {
                IntentDataRewriter.rewriteIntent(this.userId, component, this.activity.getPackageName());
                Uri uri = IntentDataRewriter.rewriteUri(this.userId, component.getData(), this.activity.getPackageName());
                // A null result from rewriteUri keeps the original data and type.
                if (uri != null) {
                    component.setDataAndType(uri, component.getType());
                }
                this.activity.startActivity(component);
            } else {
                Activity activity = this.activity;
                // The token is read through a field accessor and is null when that accessor is
                // unavailable.
                FieldAccessor fieldAccessor = ActivityFields.token;
                IBinder token = fieldAccessor != null ? (IBinder) fieldAccessor.get(activity) : null;
                // When the resolver finds the activity for userId, the launch goes through
                // ActivityServiceImpl with that user and the token; otherwise the host activity
                // starts it directly.
                if (this.resolver.getActivityInfo(component, this.userId) != null) {
                    ActivityServiceImpl instance = ActivityServiceImpl.getInstance();
                    instance.startActivity(null, component, token, null, null, -1, this.userId, null, null);
                } else {
                    this.activity.startActivity(component);
                }
            }
        }
        // The host activity is hidden and finished whether or not anything was launched.
        this.activity.setVisible(false);
        finishActivity();
    }

    public final void finishActivity() {
        if (this.activity != null) {
            this.activity.finish();
        }
    }

    public ChooserDialog(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    /**
     * Reads the request from intent. It then either shows a dialog and returns, leaving the finish
     * to onClick or onCancel, or it launches or gives up and finishes the activity right away.
     */
    public final void showChooser() {
        Intent intent;
        boolean z = false;
        BaseBundle extras = this.intent.getExtras();
        if (extras != null) {
            // A missing user id key falls back to the current user id from UserHandleCompat.
            this.userId = extras.getInt("choose.android.intent.extra.userid", UserHandleCompat.myUserId());
        }
        Parcelable parcelableExtra = this.intent.getParcelableExtra("android.intent.extra.INTENT");
        // Without an Intent under EXTRA_INTENT there is nothing to choose from, so the activity
        // finishes.
        if (!(parcelableExtra instanceof Intent)) {
            finishActivity();
            return;
        }
        Intent intent2 = (Intent) parcelableExtra;
        CharSequence charSequenceExtra = this.intent.getCharSequenceExtra("android.intent.extra.TITLE");
        if (charSequenceExtra == null) {
            charSequenceExtra = "Choose An Action";
        }
        Parcelable[] parcelableArrayExtra = this.intent.getParcelableArrayExtra("android.intent.extra.INITIAL_INTENTS");
        Intent[] intentArr2 = null;
        if (parcelableArrayExtra != null) {
            Intent[] intentArr = new Intent[parcelableArrayExtra.length];
            for (int i = 0; i < parcelableArrayExtra.length; i++) {
                // A single non-Intent element aborts the whole chooser rather than being skipped.
                if (!(parcelableArrayExtra[i] instanceof Intent)) {
                    finishActivity();
                    return;
                }
                intentArr[i] = (Intent) parcelableArrayExtra[i];
            }
            intentArr2 = intentArr;
        }
        Context context = this.activity;
        // Resolve the chooser layout and view ids once; all are reset to 0 if any is missing
        synchronized (AppLabels.class) {
            // The lookup runs only while the cached value is -1. Afterwards it holds the layout id
            // or 0, so a missing resource is not looked up again.
            if (AppLabels.cachedStatus == -1) {
                Resources resources2 = context.getResources();
                String packageName = context.getPackageName();
                AppLabels.cachedStatus = resources2.getIdentifier("host_vm_choose_activity", "layout", packageName);
                if (AppLabels.cachedStatus != 0) {
                    AppLabels.cachedIconId = resources2.getIdentifier("vm_choose_id_icon", "id", packageName);
                    AppLabels.cachedNameId = resources2.getIdentifier("vm_choose_id_text1", "id", packageName);
                    AppLabels.cachedLabelId = resources2.getIdentifier("vm_choose_id_text2", "id", packageName);
                }
                if (AppLabels.cachedStatus == 0 || AppLabels.cachedNameId == 0 || AppLabels.cachedIconId == 0 || AppLabels.cachedLabelId == 0) {
                    AppLabels.cachedLabelId = 0;
                    AppLabels.cachedIconId = 0;
                    AppLabels.cachedNameId = 0;
                    AppLabels.cachedStatus = 0;
                }
            }
        }
        this.layoutId = AppLabels.cachedStatus;
        // With layoutId 0 no dialog is built, and the method falls through to finish.
        if (this.layoutId != 0) {
            AlertDialog.Builder title = new AlertDialog.Builder(this.activity).setTitle(charSequenceExtra);
            this.adapter = new ShareTargetAdapter(this, this.activity, intent2, intentArr2);
            int count = this.adapter.getCount();
            Dialog show;
            // For example, 3 matching targets give a list dialog whose clicks call onClick and
            // whose cancel calls onCancel; 0 targets give a message dialog instead.
            if (count > 1) {
                title.setAdapter(this.adapter, this);
                show = title.show();
                show.setOnCancelListener(this);
                show.show();
                return;
            } else if (count != 1) {
                title.setMessage("No apps can perform this action.");
                show = title.show();
                show.setOnCancelListener(this);
                show.show();
                return;
            } else {
                // Exactly one target is launched without any dialog, using the same steps as
                // onClick does for position 0.
                ShareTargetAdapter shareTargetAdapter = this.adapter;
                if (shareTargetAdapter.items == null) {
                    intent = null;
                } else {
                    ResolveInfoEntry item = (ResolveInfoEntry) shareTargetAdapter.items.get(0);
                    Intent intent3;
                    if (item.intent != null) {
                        intent3 = item.intent;
                    } else {
                        intent3 = shareTargetAdapter.targetIntent;
                    }
                    intent = new Intent(intent3);
                    intent.addFlags(50331648);
                    intent.setComponent(new ComponentName(item.resolveInfo.activityInfo.applicationInfo.packageName, item.resolveInfo.activityInfo.name));
                }
                if (this.adapter.items != null) {
                    z = ((ResolveInfoEntry) this.adapter.items.get(0)).pinned;
                }
                if (z) {
                    IntentDataRewriter.rewriteIntent(this.userId, intent, this.activity.getPackageName());
                    Uri uri = IntentDataRewriter.rewriteUri(this.userId, intent.getData(), this.activity.getPackageName());
                    if (uri != null) {
                        intent.setDataAndType(uri, intent.getType());
                    }
                    this.activity.startActivity(intent);
                } else {
                    Activity activity2 = this.activity;
                    FieldAccessor fieldAccessor = ActivityFields.token;
                    IBinder token = fieldAccessor != null ? (IBinder) fieldAccessor.get(activity2) : null;
                    if (this.resolver.getActivityInfo(intent, this.userId) != null) {
                        ActivityServiceImpl instance = ActivityServiceImpl.getInstance();
                        instance.startActivity(null, intent, token, null, null, -1, this.userId, null, null);
                    } else {
                        this.activity.startActivity(intent);
                    }
                }
            }
        }
        finishActivity();
    }

}
