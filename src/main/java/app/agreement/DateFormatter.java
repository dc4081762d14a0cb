/*
 * Adds nothing to DateUtils, so its static date helpers are reachable through this name.
 */
package app.agreement;

import android.text.format.DateUtils;

public class DateFormatter extends DateUtils {

}
