/*
 * Reflects into android.content.pm.UserInfo. It reads the FLAG_PRIMARY constant and builds
 * instances with the (int, String, int) constructor. Both accessors are bound by name in the
 * static initializer, and each use checks for null first.
 */
package app.hook;

public abstract class UserInfoRef
{
    @FieldAlias(name = "FLAG_PRIMARY")
    private static StaticFieldAccessor 
        flagPrimary;

    @ClassRef(name = "", 
        value= { 
            int.class, 
            String.class, 
            int.class })
    private static ReflectedConstructor
        userInfoCtor;
    
    static
    {
        ReflectionHelper
            .bindStaticFieldsByName(
                UserInfoRef
                    .class,
                "android.content.pm.UserInfo");
    }

    public static int getFlagPrimary() 
    {
        StaticFieldAccessor s = 
            flagPrimary;

        // An unresolved field yields 0, meaning no flag bits at all.
        if (s != null)
            return (int)s.get();

        return 0;
    }

    public static Object createUserInfo(
        int flags)
    {
        ReflectedConstructor ctor = 
            userInfoCtor;

        // Builds a user with id 0, the name "Admin" and the given flags. The result is null when
        // the constructor was not resolved; otherwise it is whatever newInstanceOrNull returns.
        if (ctor != null)
            return ctor.newInstanceOrNull(
                new Object[] {
                    0,
                    "Admin",
                    flags });

        return null;
    }   
}
