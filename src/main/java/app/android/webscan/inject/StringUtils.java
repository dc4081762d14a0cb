package app.android.webscan.inject;

import java.nio.charset.StandardCharsets;

/**
 * Decodes the platform-default bytes of a string as UTF-8.
 */
public class StringUtils
{
    public static String toUtf8(
        String str)
    {
        return new String(str.getBytes(), StandardCharsets.UTF_8);
    }
}
