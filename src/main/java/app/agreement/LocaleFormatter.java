/*
 * Empty class; its DefaultLocale lint suppression covers no code inside it.
 */
package app.agreement;

import android.annotation.SuppressLint;

@SuppressLint("DefaultLocale")
public class LocaleFormatter {

}
