/*
 * Looks up a declared constructor by the parameter types read from a field's annotation and makes
 * it accessible. newInstanceOrNull returns null when construction throws.
 */
package app.hook;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class ReflectedConstructor {
   public final Constructor constructor;

   public ReflectedConstructor(Class owner, Field field) throws ClassNotFoundException, NoSuchMethodException {
      Class[] parameterTypes = (Class[])ReflectionHelper.resolveAnnotatedMethod(field).second;
      this.constructor = owner.getDeclaredConstructor(parameterTypes);
      this.constructor.setAccessible(true);
   }

   public final Object newInstanceOrNull(Object[] args) {
      try {
         return this.constructor.newInstance(args);
      } catch (Exception e) {
         return null;
      }
   }
}
