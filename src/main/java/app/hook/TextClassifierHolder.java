/*
 * Calls getSystemTextClassifierMetadata on a language-request object by reflection.
 */
package app.hook;

import android.view.textclassifier.TextLanguage;

public abstract class TextClassifierHolder
{
    @ClassRef(name="getSystemTextClassifierMetadata", value={})
    private static ReflectMethodWrapper metadataMethod;

    static
    {
        // Binds against the request class itself, not a class looked up by name.
        ReflectionHelper.bindStaticFields(TextClassifierHolder.class, TextLanguage.Request.class);
    }

    public static Object getSystemTextClassifierMetadata(TextLanguage.Request classifiable)
    {
        Object result = null;

        // Returns null when the method could not be bound.
        if(metadataMethod != null)
            result = metadataMethod.invokeMethod(classifiable, new Object[0]);

        return result;
    }
}
