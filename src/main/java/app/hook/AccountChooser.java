/*
 * Shows an account picker for an intercepted account-choosing intent and returns the pick to the
 * calling activity. loadAccounts reads the allowed accounts and types from the intent and narrows
 * the types to those the account manager has authenticators for. It then filters the caller's
 * accounts into accountMap and accountList and hands the list to showAccountDialog, which builds a
 * multi-choice dialog on the first tracked activity. Checkbox clicks reach toggleAccount, which
 * updates selectedAccounts or pendingSelection, and the OK button reads that state in
 * onAccountChosen. run, as an AccountManager callback, starts the intent found in the result
 * bundle or sends back an error result.
 */
package app.hook;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorDescription;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.ArrayMap;
import android.widget.Toast;

import com.applovin.impl.mediation.debugger.c_2;
import com.applovin.impl.privacy.a.k_2;

import activity.MultiChoiceListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AccountChooser implements AccountManagerCallback {
	/**
	 * Accounts checked in the dialog right now. onAccountChosen returns the first one its iterator
	 * gives, so with several checked the pick follows HashSet order, not click order.
	 */
	public final HashSet selectedAccounts;
	/**
	 * Mirrors the checkbox of the trailing "Add another account" row, which has no Account behind
	 * it in the name table.
	 */
	public boolean pendingSelection;
	public final Intent intent;
	public final int callerUid;
	/**
	 * Set by showAccountDialog; onCancelClick dismisses this field rather than the DialogInterface
	 * it is given.
	 */
	public AlertDialog dialog;
	/**
	 * Filtered accounts in accountMap insertion order, which follows the order getAccounts
	 * returned them in.
	 */
	public ArrayList accountList;
	/**
	 * Null when the intent has no "allowableAccounts" extra, and then any account passes the
	 * filter.
	 */
	public HashSet allowedAccounts;
	public HashSet allowedTypes;
	/**
	 * Each kept account maps to 1; only entries whose value is 3 are left out of accountList.
	 */
	public LinkedHashMap accountMap;

	/**
	 * With token null or a negative requestCode, no result is sent back on either the success or
	 * the error path.
	 */
	public int requestCode;

	public int resultCode = 0;
	public IBinder token;
	public String callingPackage;

	/**
	 * The defaults assigned first are overwritten at once by the parameters, so the passed values
	 * are what the object keeps.
	 */
	public AccountChooser(Intent intent, int callerUid, IBinder token, String callingPackage, int requestCode) {
		super();
		selectedAccounts = new HashSet();
		this.pendingSelection = false;
		this.token = null;
		this.callingPackage = null;
		this.requestCode = -1;

		this.intent = intent;
		this.callerUid = callerUid;
		this.token = token;
		this.callingPackage = callingPackage;
		this.requestCode = requestCode;
	}

	// Entry points for the dialog button listeners.
	public static void handlePositiveClick(AccountChooser chooser, List list, DialogInterface dialog, int which) {
		chooser.onAccountChosen(list, dialog, which);
	}

	public static void handleMultiChoiceClick(AccountChooser chooser, Map map, String[] options, DialogInterface dialog, int which, boolean isChecked) {
		chooser.toggleAccount(map, options, dialog, which, isChecked);
	}

	public static void handleNegativeClick(AccountChooser chooser, DialogInterface dialog, int which) {
		chooser.onCancelClick(dialog, which);
	}

	@Override
	public final void run(AccountManagerFuture future) {
		try {
			Bundle result = (Bundle) future.getResult();
			Intent intent = (Intent) result.getParcelable("intent");
			if (intent != null) {
				resultCode = 2;
				// Clears only FLAG_ACTIVITY_NEW_TASK and keeps every other flag.
				intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_NEW_TASK);
				ActivityHelper instance = ActivityHelper.getInstance();
				int callerUid = this.callerUid;

				// A negative callerUid skips the start; the package name is passed only when
				// remote mode is on.
				if (callerUid >= 0) {
					String desc;
					if (AppEnvironment.isRemoteModeEnabled()) {
						AppEnvironment env = AppEnvironment.getInstance();
						String packageName = env.getEffectivePackageName();
						desc = packageName;
					} else {
						desc = null;
					}

					try {
						instance.service.startActivity(desc, intent, null, null, null, 0, callerUid, null, null);
					} catch (RemoteException e) {
						// A failed start is only passed to handleRemoteException; no error result
						// is sent for it.
						ActivityHelper.handleRemoteException(e);
					}
				}
				// Returns without an error result even when a negative callerUid skipped the
				// start.
				return;
			}
		} catch (OperationCanceledException e) {
			return;
		} catch (IOException | AuthenticatorException e) {
			// Reported below like a missing intent.
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent with result code -1, the value of Activity.RESULT_OK, so the caller can only tell
		// the failure apart by the errorMessage extra.
		Bundle errorBundle = new Bundle();
		errorBundle.putString("errorMessage", "error communicating with server");
		if (token != null && requestCode >= 0) {
			ActivityThreadHooks.sendActivityResult(this.token, this.callingPackage, requestCode, -1, new Intent().putExtras(errorBundle));
		}
	}

	/**
	 * With no intent, it returns before setting any field, so accountMap and accountList keep
	 * their earlier values.
	 */
	public final void loadAccounts() {
		if (intent == null) {
			return;
		}

		ArrayList list = intent.getParcelableArrayListExtra("allowableAccounts");
		HashSet accounts = null;
		if (list != null) {
			accounts = new HashSet(list.size());
			for (Object item : list) {
				accounts.add((Account) item);
			}
		}
		allowedAccounts = accounts;
		String[] allowableTypesArray = intent.getStringArrayExtra("allowableAccountTypes");
		HashSet types = null;

		AccountManagerWrapper manager = AccountManagerWrapper.getInstance();
		AuthenticatorDescription[] descriptions;
		try {
			// Registered authenticator types for the current remote mode; their type strings seed
			// allowedTypes.
			descriptions = manager.manager.getAuthenticatorTypes(AppEnvironment.getInstance().getRemoteMode());
		} catch (Exception e) {
			AccountManagerWrapper.handleRemoteException(e);
			descriptions = null;
		}
		types = new HashSet(descriptions.length);

		for (AuthenticatorDescription desc : descriptions) {
			types.add(desc.type);
		}

		// Intersects the intent's types with the registered ones, e.g. requested {"a","b"} and
		// registered {"b","c"} give {"b"}; without the extra every registered type is allowed.
		if (allowableTypesArray != null) {
			HashSet allowedHashSet = new HashSet();
			Collections.addAll(allowedHashSet, allowableTypesArray);
			boolean retained = allowedHashSet.retainAll(types);
			types = allowedHashSet;
		}

		allowedTypes = types;

		String overrideText = intent.getStringExtra("descriptionTextOverride");
		Account selectedAccount = (Account) intent.getParcelableExtra("selectedAccount");

		resultCode = 0;
		AccountManagerWrapper accountsManager = AccountManagerWrapper.getInstance();
		Account[] userAccounts;
		try {
			// Accounts visible to callerUid; on failure an empty array leaves accountMap empty.
			userAccounts = accountsManager.manager.getAccounts(callerUid, null);
		} catch (Exception e) {
			AccountManagerWrapper.handleRemoteException(e);
			userAccounts = new Account[0];
		}

		LinkedHashMap accountMap = new LinkedHashMap();
		int length = userAccounts.length;
		for (int i = 0; i < length; i++) {
			Account account = userAccounts[i];
			// An account is kept only when both sets accept it, and a null set accepts everything,
			// e.g. with allowedAccounts null and allowedTypes {"b"} only accounts of type "b"
			// remain.
			if (allowedAccounts == null || allowedAccounts.contains(account)) {
				if (allowedTypes == null || allowedTypes.contains(account.type)) {
					int value = 1;
					accountMap.put(account, value);
				}
			}
		}

		this.accountMap = accountMap;

		int mapSize = accountMap.size();
		accountList = new ArrayList(mapSize);
		Set<Map.Entry<Account, Integer>> entrySet = accountMap.entrySet();
		Iterator<Map.Entry<Account, Integer>> iterator = entrySet.iterator();
		while (iterator.hasNext()) {
			Map.Entry<Account, Integer> entry = iterator.next();
			int value = entry.getValue();
			if (value != 3) {
				accountList.add(entry.getKey());
			}
		}

		// When nothing matched and exactly one type is allowed, the add-account flow for that type
		// starts on the first tracked activity instead of offering an empty choice.
		if (resultCode == 0 && accountMap.isEmpty() && allowedTypes.size() == 1) {

			String firstType = (String) allowedTypes.iterator().next();

			Activity currentActivity = null;
			// The current activity is the first record in the ActivityThread's activity map, read
			// through a reflective field; any missing link leaves it null.
			ArrayMap activities = ActivityThreadHooks.getActivities(ActivityThreadHooks.getActivityThread());

			if (activities != null) {
				if (!activities.isEmpty()) {
					Object firstEntry = activities.valueAt(0);
					if (firstEntry == null) {
						currentActivity = null;
					} else {
						FieldAccessor activityLoader = ActivityRecordFields.activityField;
						if (activityLoader == null) {
							currentActivity = null;
						} else {
							currentActivity = (Activity) activityLoader.get(firstEntry);
						}
					}
				} else {
					currentActivity = null;
				}
			} else {
				currentActivity = null;
			}

			Intent newIntent = new Intent();
			AddAccountCallback addAccountHandler = new AddAccountCallback(currentActivity, newIntent);
			addAccountHandler.addAccount(firstType);
		}

		// Runs after the add-account branch too, with whatever accountList holds.
		showAccountDialog(accountList);

	}

	/**
	 * Returns when the list is empty or no tracked activity exists, and then nothing is shown or
	 * sent.
	 */
	public final void showAccountDialog(ArrayList list) {
		if (ObjectUtils2.isEmptyCollection(list)) {
			return;
		}

		// Keyed by account name, so two accounts with the same name collapse to the later one.
		HashMap accountTable = new HashMap();
		boolean[] checkedState = new boolean[list.size() + 1];

		for (Object accountObj : list) {
			Account account = (Account) accountObj;
			accountTable.put(account.name, accountObj);
		}

		// One slot more than the names: the last index holds the add-another row. With two names
		// the array has length 3 and index 2 is "Add another account", which toggleAccount cannot
		// map to an account.
		String[] accountNames = new String[accountTable.size() + 1];
		Iterator nameIterator = accountTable.keySet().iterator();
		int idx = 0;

		// Row order follows HashMap key iteration, not the order of the list.
		while (nameIterator.hasNext()) {
			String key = (String) nameIterator.next();
			int connectorIdx = idx++;
			accountNames[connectorIdx] = key;
		}
		accountNames[idx] = "Add another account";

		ArrayMap activities = ActivityThreadHooks.getActivities(ActivityThreadHooks.getActivityThread());
		Activity targetActivity = null;

		if (activities != null) {
			if (!activities.isEmpty()) {
				Object firstEntry = activities.valueAt(0);
				if (firstEntry == null) {
					targetActivity = null;
				} else {
					FieldAccessor activityLoader = ActivityRecordFields.activityField;
					if (activityLoader == null) {
						targetActivity = null;
					} else {
						targetActivity = (Activity) activityLoader.get(firstEntry);
					}
				}
			} else {
				targetActivity = null;
			}
		}

		if (targetActivity == null) {
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(targetActivity);
		builder.setTitle("Logined Accounts");
		builder.setMultiChoiceItems(accountNames, checkedState, new MultiChoiceListener(this, accountTable, accountNames));
		builder.setPositiveButton("Ok", new k_2(this, list, 1));
		builder.setNegativeButton("Cancel", new c_2(this, 4));
		dialog = builder.show();

	}

	/**
	 * Runs when OK is pressed. A checked account is sent back. Otherwise a checked add row starts
	 * add-account for the type of list.get(0). Otherwise a toast asks for a choice, and the dialog
	 * still closes, as AlertDialog buttons dismiss by default.
	 */
	private void onAccountChosen(List list, DialogInterface dialog, int which) {
		if (!ObjectUtils2.isEmptyCollection(selectedAccounts)) {

			Account selected = null;
			Iterator accountIterator = selectedAccounts.iterator();
			// Only one account is returned even if several are checked.
			selected = (Account) accountIterator.next();


			if (token != null) {
				int _requestCode = requestCode;
				if (_requestCode >= 0) {
					Bundle resultBundle = new Bundle();
					resultBundle.putString("authAccount", selected.name);
					resultBundle.putString("accountType", selected.type);
					Intent resultIntent = new Intent().putExtras(resultBundle);

					// Result extras are authAccount and accountType with result code -1.
					ActivityThreadHooks.sendActivityResult(this.token, this.callingPackage, _requestCode, -1, resultIntent);
				}
			}
		} else if (pendingSelection) {
			// Needs a non-empty list; the add-account type is taken from its first account, not
			// from any row the user picked.
			Account firstAccount = (Account) list.get(0);
			String accountType = firstAccount.type;

			Activity currentActivity = null;
			ArrayMap activities = ActivityThreadHooks.getActivities(ActivityThreadHooks.getActivityThread());

			if (activities != null) {
				if (!activities.isEmpty()) {
					Object firstEntry = activities.valueAt(0);
					FieldAccessor activityLoader;
					if (firstEntry == null) {
						currentActivity = null;
					} else {
						activityLoader = ActivityRecordFields.activityField;
						if (activityLoader == null) {
							currentActivity = null;
						} else {
							activityLoader = ActivityRecordFields.activityField;
							currentActivity = (Activity) activityLoader.get(firstEntry);
						}
					}
				} else {
					currentActivity = null;
				}
			} else {
				currentActivity = null;
			}


			Intent accountIntent = new Intent();

			AddAccountCallback addAccountHandler = new AddAccountCallback(currentActivity, accountIntent);
			addAccountHandler.addAccount(accountType);
		} else {
			Activity currentActivity = null;
			ArrayMap activities = ActivityThreadHooks.getActivities(ActivityThreadHooks.getActivityThread());

			if (activities != null) {
				if (!activities.isEmpty()) {
					Object firstEntry = activities.valueAt(0);
					FieldAccessor activityLoader;
					if (firstEntry == null) {
						currentActivity = null;
					} else {
						activityLoader = ActivityRecordFields.activityField;
						if (activityLoader == null) {
							currentActivity = null;
						} else {
							activityLoader = ActivityRecordFields.activityField;
							currentActivity = (Activity) activityLoader.get(firstEntry);
						}
					}
				} else {
					currentActivity = null;
				}
			} else {
				currentActivity = null;
			}
			// currentActivity may be null here when no activity record is found.
			Toast.makeText(currentActivity, "Please choose an action above", Toast.LENGTH_LONG).show();
		}
	}

	private void onCancelClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
	}

	/**
	 * Looks up the clicked row's label in the name table. A hit adds or removes that account, and
	 * the set ignores duplicates. A miss, which only the add row gives, copies the checked state
	 * into pendingSelection.
	 */
	private void toggleAccount(Map map, String[] options, DialogInterface dialog, int which, boolean isChecked) {
		Account account = (Account) map.get(options[which]);
		if (account != null) {
			if (isChecked) {
				boolean added = selectedAccounts.add(account);
			} else {
				boolean removed = selectedAccounts.remove(account);
			}
		} else {
			pendingSelection = isChecked;
		}
	}
}
