/*
 * Filters file names with one of three checks, chosen by the type set in the constructor. Type 0
 * and type 1 each pick a CrashlyticsReportPersistence check, and every other value picks
 * FileUtils.acceptFile.
 */
package crashreport;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

import app.hook.FileUtils;

public final class ReportFileFilter implements FilenameFilter {
    public final int type;

    public ReportFileFilter(int type) {
        this.type = type;
    }

    @Override
    public final boolean accept(File file, String name) {
        // type selects which file check this filter delegates to
        switch (this.type) {
            case 0:
                return CrashlyticsReportPersistence.b(file, name);
            case 1:
                return CrashlyticsReportPersistence.d(file, name);
            // Any value other than 0 or 1, negative values included, lands here.
            default:
                return FileUtils.acceptFile(file, name);
        }
    }
}
