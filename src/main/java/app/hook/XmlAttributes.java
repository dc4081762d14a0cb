package app.hook;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

/**
 * Typed attribute reads and writes for the install session file. A missing or malformed number
 * reads as 0; a null string is not written.
 */
public final class XmlAttributes {
    private XmlAttributes() {
    }

    public static int readIntAttribute(XmlPullParser parser, String name) {
        return (int) readLongAttribute(parser, name);
    }

    public static long readLongAttribute(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static boolean readBooleanAttribute(XmlPullParser parser, String name, boolean defaultValue) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public static void writeIntAttribute(XmlSerializer serializer, String name, int value) throws IOException {
        serializer.attribute(null, name, Integer.toString(value));
    }

    public static void writeStringAttribute(XmlSerializer serializer, String name, CharSequence value) throws IOException {
        if (value != null) {
            serializer.attribute(null, name, value.toString());
        }
    }
}
