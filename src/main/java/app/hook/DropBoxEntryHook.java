package app.hook;

/**
 * getNextEntry and getNextEntryWithAttribution: answered with the given entry (null: none), so a
 * clone reads no device drop box entries.
 */
public final class DropBoxEntryHook extends ConstantResultHook {
    public DropBoxEntryHook(Object entry) {
        super(entry);
    }
}
