package app.data;

public class SessionInfo implements Comparable {
    @Override
    public final int compareTo(final Object o) {
        // the cast rejects objects of any other type
        final SessionInfo sessionInfo = (SessionInfo) o;
        // Every SessionInfo compares equal, so a TreeSet keeps only one, and null also gives 0.
        return 0;
    }

    @Override
    public final String toString() {
        return "SessionInfo[null]";
    }
}
