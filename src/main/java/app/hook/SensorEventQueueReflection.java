/*
 * Resolves SystemSensorManager$BaseEventQueue by reflection and keeps its Class.
 */
package app.hook;

public abstract class SensorEventQueueReflection {
   public static final Class baseEventQueueClass = ReflectionHelper.bindStaticFieldsByName(SensorEventQueueReflection.class,
         "android.hardware.SystemSensorManager$BaseEventQueue");
}
