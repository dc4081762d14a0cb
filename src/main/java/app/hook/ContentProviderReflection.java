/*
 * Resolves android.content.IContentProvider by reflection and keeps the returned Class.
 */
package app.hook;

public abstract class ContentProviderReflection {
   public static final Class iContentProviderClass = ReflectionHelper.bindStaticFieldsByName(ContentProviderReflection.class,
         "android.content.IContentProvider");
}
