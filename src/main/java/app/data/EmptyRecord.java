/*
 * Class with no fields or methods beyond those inherited from Object.
 */
package app.data;

public class EmptyRecord {
}
