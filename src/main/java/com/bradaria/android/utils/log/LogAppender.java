/*
 * Declares an abstract base with three empty nested subclasses. Only LevelLogAppender checks its
 * argument: it throws InvalidParameterException on a null level and stores nothing.
 */
package com.bradaria.android.utils.log;

import java.security.InvalidParameterException;

public abstract class LogAppender {

    public static class ConsoleLogAppender extends LogAppender {
    }

    public static class NullLogAppender extends LogAppender {
    }

    public static class LevelLogAppender extends LogAppender {

        public LevelLogAppender(AppLogger.LogLevel logLevel) {
            if (logLevel == null) {
                throw new InvalidParameterException("level is null or not valid.");
            }
        }
    }


}
