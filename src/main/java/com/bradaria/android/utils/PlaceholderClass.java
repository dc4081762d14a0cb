/*
 * Declares an empty public class with no fields or methods.
 */
package com.bradaria.android.utils;

public class PlaceholderClass {
}
