/*
 * Declares an empty public class with no fields or methods.
 */
package com.belvevia.android.log;

public class LogConstants
{
}
