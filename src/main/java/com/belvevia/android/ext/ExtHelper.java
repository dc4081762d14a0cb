/*
 * Declares an empty final Kotlin-annotated class with no members.
 */
package com.belvevia.android.ext;

import kotlin.Metadata;

@Metadata
public final class ExtHelper {
}
