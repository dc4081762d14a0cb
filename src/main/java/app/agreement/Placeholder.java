/*
 * Empty final class carrying only the j0_2 annotation.
 */
package app.agreement;

import kotlin.j0_2;

@j0_2
public final class Placeholder {
}
