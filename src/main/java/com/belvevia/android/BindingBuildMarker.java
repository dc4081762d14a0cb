/*
 * An empty class that exists only to carry the data binding BindingBuildInfo annotation.
 */
package com.belvevia.android;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class BindingBuildMarker {
}
