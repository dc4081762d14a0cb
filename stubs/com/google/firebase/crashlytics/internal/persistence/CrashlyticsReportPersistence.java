// Stand-in for Firebase Crashlytics' report store (not served here): its two event-file checks,
// under the obfuscated names the app calls. Event files start with "event"; a priority one ends
// with "_".
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

public final class CrashlyticsReportPersistence {
    public static boolean b(File dir, String name) {
        return name.startsWith("event") && !name.endsWith("_");
    }

    public static boolean d(File dir, String name) {
        return name.startsWith("event") && name.endsWith("_");
    }
}
