package app.hook;

public abstract class MediaCodecHolder {
   /**
    * Holds the class returned by binding to android.media.MediaCodec.
    */
   public static final Class codecClass = ReflectionHelper.bindStaticFieldsByName(MediaCodecHolder.class,
         "android.media.MediaCodec");
}
