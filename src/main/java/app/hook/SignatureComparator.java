/*
 * Compares two signature arrays and returns a PackageManager SIGNATURE_* code. A null array gives
 * the matching not-signed code, and arrays of different lengths never match. A single signature is
 * compared directly, while longer arrays are compared as sets, so the order of the signatures does
 * not matter.
 */
package app.hook;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.ArraySet;

public abstract class SignatureComparator
{
	public static int compareSignatures(Signature[] first, Signature[] second) {
		if (first == null) {
			if (second != null) {
				return PackageManager.SIGNATURE_FIRST_NOT_SIGNED;
			} else {
				return PackageManager.SIGNATURE_NEITHER_SIGNED;
			}
		}

		if (second == null) {
			return PackageManager.SIGNATURE_SECOND_NOT_SIGNED;
		}

		if (first.length != second.length) {
			return PackageManager.SIGNATURE_NO_MATCH;
		}

		if (first.length == 1) {
			return first[0].equals(second[0]) ?
					PackageManager.SIGNATURE_MATCH : PackageManager.SIGNATURE_NO_MATCH;
		}
		ArraySet firstSet;

		// Sets drop duplicates. For example, {A, A, B} and {A, B, B} have the same length, both
		// become {A, B}, and so they count as a match.
		firstSet = new ArraySet();
		for (Signature signature : first) {
			firstSet.add(signature);
		}
		ArraySet secondSet = new ArraySet();
		for (Signature signature : second) {
			secondSet.add(signature);
		}
		return firstSet.equals(secondSet) ? PackageManager.SIGNATURE_MATCH : PackageManager.SIGNATURE_NO_MATCH;
	}
}
