/*
 * Function type with no parameters whose invoke returns an untyped Object.
 */
package function;

import kotlin.Function;
import kotlin.j0_2;

@j0_2

public interface Function0<R> extends Function<R> {
    Object invoke();

}
