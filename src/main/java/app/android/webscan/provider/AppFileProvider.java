/*
 * Subclasses the AndroidX FileProvider unchanged, so this app declares its own provider class.
 */
package app.android.webscan.provider;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
