/*
 * Fills the static language from the application's configuration locale, using "en" when it is
 * empty. Fills country from the SIM country ISO, falling back to the default locale's country,
 * both upper-cased.
 */
package app.agreement;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.belvevia.android.VmApplication;

import java.util.Locale;

/**
 * Device language and upper-case country code, resolved once when the class is loaded.
 */
public class DeviceLocale {

    public static String language;
    public static String country;

    static {
        // Runs on first use of the class, so VmApplication.instance must already be set by then.
        language = VmApplication.instance.getResources().getConfiguration().locale.getLanguage();
        if (TextUtils.isEmpty(language)) {
            language = "en";
        }

        TelephonyManager tm = (TelephonyManager)
                VmApplication.instance.getSystemService(Context.TELEPHONY_SERVICE);

        // With no telephony service returned, country stays null.
        if (null != tm) {
            country = tm.getSimCountryIso().toUpperCase();
            if (TextUtils.isEmpty(country)) {
                country = Locale.getDefault().getCountry().toUpperCase();
            }
        }
    }
}
