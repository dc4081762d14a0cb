package com.bradaria.android.utils;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the names that contain the given text. A null name is rejected by the null test alone.
 */
class FileNameFilter implements FilenameFilter {
    private final String text;

    FileNameFilter(String text) {
        this.text = text;
    }

    @Override
    public final boolean accept(File t, String str) {
        return str != null && str.contains(text);
    }
}
