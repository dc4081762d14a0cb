/*
 * Declares a FileProvider subclass with no members of its own.
 */
package com.belvevia.android.provider;

import androidx.core.content.FileProvider;

import kotlin.Metadata;

@Metadata
public final class AppFileProvider extends FileProvider {
}
