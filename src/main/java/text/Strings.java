/*
 * Static helpers that each build one StringBuilder. A null value or null text becomes the word
 * null, while a null prefix throws.
 */
package text;

public abstract class Strings {
    public static String concatObject(String prefix, Object value) {
        return (new StringBuilder(prefix)).append(value).toString();
    }

    public static String concatWithChar(String prefix, String text, char suffix) {
        return (new StringBuilder(prefix)).append(text).append(suffix).toString();
    }
}
