/*
 * Memberless class implementing DataMarker, adding no fields or methods itself.
 */
package app.data;

public class SessionRecord implements DataMarker {
}
