/*
 * Wraps a static field of a class, located through the FieldAlias name on a hint field, for
 * reflective reads and writes.
 */
package app.hook;

import java.lang.reflect.Field;

public final class StaticFieldAccessor {

    public final Field field;

    public StaticFieldAccessor(Class clazz, Field hint) throws NoSuchFieldException {
        // A hint without FieldAlias is rejected with NoSuchFieldException naming the hint, and
        // getDeclaredField throws the same if the alias matches no field.
        if (hint.isAnnotationPresent(FieldAlias.class)) {
            this.field = clazz.getDeclaredField(hint.getAnnotation(FieldAlias.class).name());
            this.field.setAccessible(true);
            return;
        }
        throw new NoSuchFieldException(hint.getName());
    }

    public final Object get() {
        try {
            return this.field.get(null);
        } catch (Exception e) {
            // Any failure reads as null, which cannot be told apart from a stored null.
            return null;
        }
    }

    public final void set(Object obj) {
        try {
            // Failed writes are dropped silently.
            this.field.set(null, obj);
        } catch (Exception ignored) {
        }
    }
}
