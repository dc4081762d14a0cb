package androidx.emoji2.text.flatbuffer;

/**
 * The app's own string helper.
 */
public final class a_2 {
    public static StringBuilder m(int capacity, String start) {
        return new StringBuilder(capacity).append(start);
    }

    public static String i(String a, String b, int c) {
        return a + b + c;
    }
}
