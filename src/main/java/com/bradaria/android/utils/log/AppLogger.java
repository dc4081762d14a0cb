/*
 * Writes log lines to logcat through one static method, log, which every wrapper calls with a
 * level, an optional tag, a message and an optional throwable. log finds the calling frame in the
 * current stack trace and remembers its file, method and line in static fields. It then chooses a
 * tag, prefixes the message with "[method:line]" and dispatches on the level to the matching
 * android.util.Log call. The enabled flag turns all of this off, while logcatEnabled suppresses
 * only the final write.
 */
package com.bradaria.android.utils.log;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

public final class AppLogger {

    public static String defaultTag = "";
    public static boolean enabled = true;
    public static String callerFileName;
    public static String callerMethodName;
    public static int callerLineNumber;
    public static boolean logcatEnabled = true;
    public static ArrayList logBuffer;

    public static void debug(String format) {
        log(LogLevel.DEBUG, null, format, null);
    }

    public static void info(String tag, String args) {
        log(LogLevel.INFO, tag, args, null);
    }

    /**
     * Passes a null tag, so the tag becomes the caller's file name when one is found.
     */
    public static void error(String format, Exception e) {
        log(LogLevel.ERROR, null, format, e);
    }

    public static void error(String tag, String message) {
        log(LogLevel.ERROR, tag, message, null);
    }

    public static void errorMessage(String tag, String message) {
        log(LogLevel.ERROR, tag, message, null);
    }

    /** Same message as debugArgs, with the same call depth as the other one-step wrappers. */
    public static void debug(String tag, Object... args) {
        log(LogLevel.DEBUG, tag, TextUtils.join(" , ", args), null);
    }

    public static void log(LogLevel prio, String tag, String args, Throwable e) {
        if (!enabled) {
            return;
        }

        // 取调用方的文件名、方法名和行号
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        // With fewer than six frames, the file, method and line from the previous call are reused,
        // or null, null and 0 if there was none.
        String fileName = callerFileName;
        String methodName = callerMethodName;
        int lineNumber = callerLineNumber;
        if (elements.length >= 6) {
            fileName = elements[5].getFileName();
            methodName = elements[5].getMethodName();
            lineNumber = elements[5].getLineNumber();
            callerFileName = fileName;
            callerMethodName = methodName;
            callerLineNumber = lineNumber;
        }

        // Tag order is the given tag, then the caller's file name, then defaultTag. With the
        // default empty defaultTag and no file name, the tag is null.
        if (TextUtils.isEmpty(tag)) {
            if (!TextUtils.isEmpty(fileName)) {
                tag = fileName;
            } else if (!TextUtils.isEmpty(defaultTag)) {
                tag = defaultTag;
            } else {
                tag = null;
            }
        }

        String msg = "[" + methodName + ":" + lineNumber + "]" + args;
        // The caller fields above are updated even when logcat output is off.
        if (logcatEnabled) {
            switch (prio) {
                case VERBOSE:
                    if (e == null) {
                        Log.v(tag, msg);
                    } else {
                        Log.v(tag, msg, e);
                    }
                    break;
                case DEBUG:
                    if (e == null) {
                        Log.d(tag, msg);
                    } else {
                        Log.d(tag, msg, e);
                    }
                    break;
                case INFO:
                    if (e == null) {
                        Log.i(tag, msg);
                    } else {
                        Log.i(tag, msg, e);
                    }
                    break;
                case WARN:
                    if (e == null) {
                        Log.w(tag, msg);
                    } else {
                        if (TextUtils.isEmpty(msg)) {
                            Log.w(tag, e);
                        } else {
                            Log.w(tag, msg, e);
                        }
                    }
                    break;
                case ERROR:
                    if (e == null) {
                        Log.e(tag, msg);
                    } else {
                        Log.e(tag, msg, e);
                    }
                    break;
                case ASSERT:
                    if (e == null) {
                        Log.wtf(tag, msg);
                    } else {
                        if (TextUtils.isEmpty(msg)) {
                            Log.wtf(tag, e);
                        } else {
                            Log.wtf(tag, msg, e);
                        }
                    }
                    break;
            }
        }
    }

    public static void errorArgs(String tag, Object... args) {
        // Joins with a bare comma, unlike the " , " separator of debugArgs.
        final String message = TextUtils.join(",", args);
        log(LogLevel.ERROR, tag, message, null);
    }

    public static void debugArgs(String tag, Object... args) {
        final String message = TextUtils.join(" , ", args);
        log(LogLevel.DEBUG, tag, message, null);
    }

    /**
     * Each constant pairs an android.util.Log priority with a one-letter code; log switches on the
     * constant itself and reads neither field.
     */
    public enum LogLevel {
        VERBOSE(Log.VERBOSE, "V"),
        DEBUG(Log.DEBUG, "D"),
        INFO(Log.INFO, "I"),
        WARN(Log.WARN, "W"),
        ERROR(Log.ERROR, "E"),
        ASSERT(Log.ASSERT, "A");

        final int level;
        final String levelString;

        /**
         * No constant uses this constructor; it throws AssertionError if one ever does.
         */
        LogLevel() {
            throw new AssertionError();
        }

        LogLevel(int level, String levelString) {
            this.level = level;
            this.levelString = levelString;
        }

        public int getLevel() {
            return level;
        }

        public String getLevelString() {
            return levelString;
        }
    }
}
