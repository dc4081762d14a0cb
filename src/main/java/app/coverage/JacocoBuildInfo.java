package app.coverage;

import java.util.ResourceBundle;

public final class JacocoBuildInfo {

    // Reads the JaCoCo build properties; the values are not kept.
    static {
        // A missing bundle or key, or a COMMITID shorter than 7 characters, throws here and fails
        // class initialization.
        ResourceBundle bundle = ResourceBundle.getBundle("org.jacoco.core.jacoco");
        bundle.getString("VERSION");
        bundle.getString("COMMITID").substring(0, 7);
        bundle.getString("HOMEURL");
        bundle.getString("RUNTIMEPACKAGE");
    }

}
