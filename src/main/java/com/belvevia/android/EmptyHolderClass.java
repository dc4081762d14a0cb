/*
 * An empty public class with only the implicit default constructor.
 */
package com.belvevia.android;

public class EmptyHolderClass {
}
