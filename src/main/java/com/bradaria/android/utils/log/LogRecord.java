/*
 * Declares an abstract base with two nested subclasses. TimestampedLogRecord builds a date format
 * in its constructor and keeps no reference to it.
 */
package com.bradaria.android.utils.log;

import java.text.SimpleDateFormat;

public abstract class LogRecord {

    public static class TimestampedLogRecord extends LogRecord {

        public TimestampedLogRecord() {
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
        }
    }

    public static class PlainLogRecord extends LogRecord {

        public PlainLogRecord() {
        }
    }

}
