/*
 * Wraps a field of another class, using the name from the FieldAlias annotation on the declaring
 * field, and makes it accessible once. On any reflective failure get returns null and set does
 * nothing, so a failed read can't be told apart from a null value.
 */
package app.hook;

import java.lang.reflect.Field;

public final class FieldAccessor {
   public final Field field;

   public final Object get(Object receiver) {
      try {
         return this.field.get(receiver);
      } catch (Exception e) {
         return null;
      }
   }

   public final void set(Object receiver, Object value) {
      try {
         this.field.set(receiver, value);
      } catch (Exception e) {
      }
   }

   public FieldAccessor(Class clazz, Field declaration) throws NoSuchFieldException {
      if (declaration.isAnnotationPresent(FieldAlias.class)) {
         this.field = clazz.getDeclaredField(declaration.getAnnotation(FieldAlias.class).name());
         this.field.setAccessible(true);
      } else {
         throw new NoSuchFieldException(declaration.getName());
      }
   }
}
