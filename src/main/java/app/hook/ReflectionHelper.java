/*
 * Fills static reflection-wrapper fields in holder classes and reads the annotations that name the
 * method a field refers to. bindStaticFields walks a holder's own declared fields and builds a
 * wrapper, bound to the target class, for each recognised wrapper type. bindStaticFieldsByName
 * first looks the target class up by name. resolveAnnotatedMethod turns a field's ClassRef or
 * ReflectedClassAlias annotation into a method name and its parameter types.
 */
package app.hook;

import android.util.Pair;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

public abstract class ReflectionHelper {
  // Fills every static reflection wrapper field of holder with a wrapper bound to target.
  public static Class bindStaticFields(Class holder, Class target) {
    Field[] fields = holder.getDeclaredFields();
    // Non-static fields and fields of any other type are left untouched.
    if (fields != null && fields.length != 0) {
      for (Field field : fields) {
        Class fieldType = field.getType();
        int modifiers = field.getModifiers();
        if (Modifier.isStatic(modifiers)) {
          // If a wrapper constructor or the assignment throws, only that field stays null and the
          // loop moves on to the next field.
          try {
            Object pack = null;
            if (fieldType == ReflectMethodWrapper.class) {
              pack = new ReflectMethodWrapper(target, field);
            } else if (fieldType == MethodInvoker.class) {
              pack = new MethodInvoker(target, field);
            } else if (fieldType == FieldAccessor.class) {
              pack = new FieldAccessor(target, field);
            } else if (fieldType == StaticFieldAccessor.class) {
              pack = new StaticFieldAccessor(target, field);
            } else if (fieldType == ReflectedConstructor.class) {
              pack = new ReflectedConstructor(target, field);
            }
            if (pack != null) {
              field.setAccessible(true);
              // The field is static, so the receiver is null; setAccessible lets private holder
              // fields, such as those in VmRuntimeHelper, be filled.
              field.set(null, pack);
            }
          } catch (Exception ignored) {
          }
        }
      }
    }
    // Returns target unchanged, so a caller can bind and keep the class in one expression.
    return target;
  }
  
  public static Class bindStaticFieldsByName(Class holder, String className) {
    try {
      // If Class.forName fails, null is returned and no field is bound.
      return bindStaticFields(holder, Class.forName(className));
    } catch (Exception e) {
      return null;
    }
  }
  
  public static Pair resolveAnnotatedMethod(Field field) throws ClassNotFoundException, NoSuchMethodException {
    Class[] parameterTypes;
    String name;
    // ClassRef wins when a field carries both annotations.
    if (field.isAnnotationPresent(ClassRef.class)) {
      ClassRef annotation = field.getAnnotation(ClassRef.class);
      name = annotation.name();
      parameterTypes = annotation.value();
    } else if (field.isAnnotationPresent(ReflectedClassAlias.class)) {
      ReflectedClassAlias annotation = field.getAnnotation(ReflectedClassAlias.class);
      HookTarget[] values = annotation.value();
      ArrayList<Class> list = new ArrayList<>();
      // Type 0 adds class literals and type 1 adds classes loaded by name, in order; any other
      // type adds nothing. For example, {type 0: int.class} then {type 1: "android.os.IBinder"}
      // gives (int, IBinder). A name that fails to load throws ClassNotFoundException to the
      // caller.
      for (HookTarget target : values) {
        if (target.type() == 0) {
          Class[] classes = target.classes();
          for (Class clazz : classes) {
            list.add(clazz);
          }
        } else if (target.type() == 1) {
          String[] strings = target.strings();
          for (String className : strings) {
            list.add(Class.forName(className));
          }
        }
      }
      name = annotation.name();
      parameterTypes = list.toArray(new Class[list.size()]);
    } else {
      // A field with neither annotation has no method to resolve, and the exception carries the
      // field name.
      throw new NoSuchMethodException(field.getName());
    }
    return new Pair<>(name, parameterTypes);
  }
}
