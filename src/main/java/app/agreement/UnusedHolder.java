/*
 * Public class with no fields, constructors or methods.
 */
package app.agreement;

public class UnusedHolder {
}
