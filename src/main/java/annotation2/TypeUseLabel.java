/*
 * This type-use marker keeps the default class retention, so reflection cannot read it.
 */
package annotation2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import meta.Deprecated;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Deprecated
public @interface TypeUseLabel {
}
