package com.bradaria.android.utils;

import java.io.BufferedReader;
import java.io.FileReader;

/** The device's memory, as the kernel reports it. */
public class MemInfoUtils {
    /** The first line of /proc/meminfo ("MemTotal:  3875000 kB"), or "" when it can't be read. */
    public static String readMemInfo() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line = reader.readLine();
            return line == null ? "" : line;
        } catch (Exception e) {
            return "";
        }
    }
}
