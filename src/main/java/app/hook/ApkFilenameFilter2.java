/*
 * Accepts files whose names end in ".apk", for directory listings.
 */
package app.hook;

import java.io.File;
import java.io.FilenameFilter;

public final class ApkFilenameFilter2 implements FilenameFilter
{
    @Override
    public boolean accept(File directory, String filename)
    {
        // The match is case-sensitive, so a name ending in ".APK" is rejected.
        return filename.endsWith(".apk");
    }

}
