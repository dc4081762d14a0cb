package androidx.activity;

/**
 * The app's string-joining helpers, called from the engine, the ads and the webscan provider
 * under this name.
 */
public final class a_2 {
    private a_2() {
    }

    public static String z(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    public static String h(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    public static String i(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    public static String i(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    public static String A(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    public static String g(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    public static String p(StringBuilder sb, Object a, Object b) {
        return sb.append(a).append(b).toString();
    }

    public static StringBuilder q(Object a) {
        return new StringBuilder(String.valueOf(a));
    }

    public static StringBuilder r(Object a, Object b, Object c) {
        return new StringBuilder(String.valueOf(a)).append(b).append(c);
    }
}
