package app.hook;

import java.io.File;
import java.io.FileFilter;

/**
 * Staged files of an install session: every plain file but the "<split>.removed" markers.
 */
public final class StaleFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return !file.isDirectory() && !file.getName().endsWith(".removed");
    }
}
