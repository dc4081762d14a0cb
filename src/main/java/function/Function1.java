/*
 * One-argument function type whose invoke takes and returns plain Object.
 */
package function;

import kotlin.Function;
import kotlin.j0_2;

@j0_2

public interface Function1<P1, R> extends Function<R> {
    Object invoke(Object p1);

}
