/*
 * Exposes a language string and a time zone id, both marked ExposedText.
 */
package locale;

import app.annotations.ExposedText;

import kotlin.j0_2;

@j0_2

public interface LocaleInfo {


    @ExposedText
    String getLanguage();

    @ExposedText
    String getTimeZoneId();
}
