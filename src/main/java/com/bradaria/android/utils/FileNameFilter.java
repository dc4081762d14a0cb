package com.bradaria.android.utils;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A null name is rejected by the null test alone.
 */
class FileNameFilter implements FilenameFilter {

    @Override
    public final boolean accept(File t, String str) {
        return str != null && str.contains(null);
    }
}
