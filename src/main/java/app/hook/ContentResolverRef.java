package app.hook;

/**
 * ContentResolver's cached IContentService (sContentService); dropping it makes the next lookup
 * go through ServiceManager, which then hands out the hooked "content" service.
 */
public abstract class ContentResolverRef {
    @FieldAlias(name = "sContentService")
    public static StaticFieldAccessor contentService;

    static {
        ReflectionHelper.bindStaticFieldsByName(ContentResolverRef.class, "android.content.ContentResolver");
    }

    public static void resetContentService() {
        if (contentService != null) {
            contentService.set(null);
        }
    }
}
