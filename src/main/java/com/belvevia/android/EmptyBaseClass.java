/*
 * An empty public class that can be subclassed and has no fields or methods.
 */
package com.belvevia.android;

public class EmptyBaseClass {
}
