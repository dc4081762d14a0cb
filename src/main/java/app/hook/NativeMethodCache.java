package app.hook;

import android.hardware.Camera;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Parcel;

import dalvik.system.DexFile;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Looks up framework native methods and records the shape of their parameter lists.
 */
public abstract class NativeMethodCache {
    public static Method cameraNativeSetup;
    public static int cameraSetupArgMode;
    public static int cameraStringArgIndex;
    public static Method dexOpenNativeMethod;
    public static int dexFileMode;
    public static int dexOpenParamCount;
    public static Method audioRecordSetup;
    public static Method audioRecordPermissionCheck;
    public static int audioRecordArgMode;
    public static int audioRecordParamCount;
    public static int audioRecordPermArgMode;
    public static int audioRecordPermParamCount;
    public static Method mediaRecorderSetup;
    public static int mediaRecorderArgMode;
    public static int mediaRecorderParamCount;
    public static Method mediaPlayerSetup;
    public static int mediaPlayerArgMode;
    public static int mediaPlayerParamCount;
    public static Method nativeCreateMethod;
    public static int nativeCreateMode;
    public static int nativeCreateParamCount;
    public static Method eventQueueInitMethod;
    public static int eventQueueMode;
    public static int eventQueueParamCount;
    public static Method soundPoolSetup;
    public static int soundPoolMode;
    public static int soundPoolParamCount;
    public static Method audioTrackSetup;
    public static int audioTrackMode;
    public static int audioTrackParamCount;

    static {
        Method[] cameraMethods = Camera.class.getDeclaredMethods();
        if (cameraMethods != null) {
            for (Method method : cameraMethods) {
                if (Modifier.isNative(method.getModifiers()) && "native_setup".equals(method.getName())) {
                    cameraNativeSetup = method;
                    break;
                }
            }
        }
        Method cameraSetup = cameraNativeSetup;
        if (cameraSetup != null) {
            Class<?>[] types = cameraSetup.getParameterTypes();
            if (types != null) {
                cameraSetupArgMode = 1;
                int strIndex = -1;
                int i = 0;
                while (true) {
                    if (i >= types.length) {
                        break;
                    }
                    if (types[i].equals(String.class)) {
                        strIndex = i;
                        break;
                    }
                    i++;
                }
                cameraStringArgIndex = strIndex;
                if (strIndex == -1) {
                    int parceIndex = -1;
                    int i2 = 0;
                    while (true) {
                        if (i2 >= types.length) {
                            break;
                        }
                        if (types[i2].equals(Parcel.class)) {
                            parceIndex = i2;
                            break;
                        }
                        i2++;
                    }
                    cameraStringArgIndex = parceIndex;
                    cameraSetupArgMode = 2;
                }
            }
        }
        for (Method method : DexFile.class.getDeclaredMethods()) {
            if (Modifier.isNative(method.getModifiers()) && "openDexFileNative".equals(method.getName())) {
                dexOpenNativeMethod = method;
                break;
            }
        }
        dexFileMode = 1;
        dexOpenParamCount = dexOpenNativeMethod.getParameterTypes().length;
        for (Method method : AudioRecord.class.getDeclaredMethods()) {
            if (Modifier.isNative(method.getModifiers())) {
                if ("native_setup".equals(method.getName())) {
                    audioRecordSetup = method;
                }
                if ("native_check_permission".equals(method.getName())) {
                    audioRecordPermissionCheck = method;
                }
            }
        }
        Class<?>[] audioTypes = audioRecordSetup.getParameterTypes();
        if (audioTypes != null && audioTypes.length >= 9) {
            if (audioTypes[8] == String.class) {
                audioRecordArgMode = 1;
            } else if (audioTypes[8] == Parcel.class) {
                audioRecordArgMode = 2;
            } else {
                audioRecordArgMode = BuildUtils.isSOrAbove() ? 2 : 1;
            }
        }
        audioRecordParamCount = audioTypes.length;
        audioRecordPermArgMode = 1;
        Method permissionCheck = audioRecordPermissionCheck;
        if (permissionCheck != null) {
            audioRecordPermParamCount = permissionCheck.getParameterTypes().length;
        }
        for (Method method : MediaRecorder.class.getDeclaredMethods()) {
            if (Modifier.isNative(method.getModifiers()) && "native_setup".equals(method.getName())) {
                mediaRecorderSetup = method;
            }
        }
        Class<?>[] mrArgs = mediaRecorderSetup.getParameterTypes();
        if (mrArgs != null) {
            if (mrArgs.length >= 2) {
                if (mrArgs[2] == String.class) {
                    mediaRecorderArgMode = 1;
                } else if (mrArgs[2] == Parcel.class) {
                    mediaRecorderArgMode = 2;
                } else {
                    mediaRecorderArgMode = BuildUtils.isSOrAbove() ? 2 : 1;
                }
            }
            mediaRecorderParamCount = mrArgs.length;
        }
        Method[] mpMethods = MediaPlayer.class.getDeclaredMethods();
        if (mpMethods != null && mpMethods.length != 0) {
            for (Method method : mpMethods) {
                if (Modifier.isNative(method.getModifiers()) && "native_setup".equals(method.getName())) {
                    mediaPlayerSetup = method;
                    break;
                }
            }
            Method playerSetup = mediaPlayerSetup;
            if (playerSetup != null) {
                Class<?>[] mpTypes = playerSetup.getParameterTypes();
                if (mpTypes != null && mpTypes.length > 1) {
                    if (mpTypes[1] == String.class) {
                        mediaPlayerArgMode = 1;
                    } else {
                        mediaPlayerArgMode = mpTypes[1] != Parcel.class && !BuildUtils.isSOrAbove() ? 1 : 2;
                    }
                }
                mediaPlayerParamCount = mpTypes.length;
            }
        }
        Class<?> codecClazz = MediaCodecHolder.codecClass;
        if (codecClazz == null) {
            codecClazz = null;
        }
        if (codecClazz != null) {
            Method[] mcMethods = codecClazz.getDeclaredMethods();
            if (mcMethods != null && mcMethods.length != 0) {
                for (Method method : mcMethods) {
                    if (Modifier.isNative(method.getModifiers()) && "nativeCreate".equals(method.getName())) {
                        nativeCreateMethod = method;
                    }
                }
                nativeCreateMode = 1;
                nativeCreateParamCount = nativeCreateMethod.getParameterTypes().length;
            }
        }
        Class<?> eventClazz = SensorEventQueueReflection.baseEventQueueClass;
        if (eventClazz == null) {
            eventClazz = null;
        }
        if (eventClazz != null) {
            Method[] eqMethods = eventClazz.getDeclaredMethods();
            if (eqMethods != null && eqMethods.length != 0) {
                for (Method method : eqMethods) {
                    if (Modifier.isNative(method.getModifiers()) && "nativeInitBaseEventQueue".equals(method.getName())) {
                        eventQueueInitMethod = method;
                    }
                }
                eventQueueMode = 1;
                eventQueueParamCount = eventQueueInitMethod.getParameterTypes().length;
            }
        }
        Method[] spMethods = SoundPool.class.getDeclaredMethods();
        if (spMethods != null && spMethods.length != 0) {
            for (Method method : spMethods) {
                if (Modifier.isNative(method.getModifiers()) && "native_setup".equals(method.getName())) {
                    soundPoolSetup = method;
                }
            }
            soundPoolMode = 1;
            soundPoolParamCount = soundPoolSetup.getParameterTypes().length;
        }
        Method[] atMethods = AudioTrack.class.getDeclaredMethods();
        if (atMethods != null && atMethods.length != 0) {
            for (Method method : atMethods) {
                if (Modifier.isNative(method.getModifiers()) && "native_setup".equals(method.getName())) {
                    audioTrackSetup = method;
                }
            }
            audioTrackMode = 1;
            audioTrackParamCount = audioTrackSetup.getParameterTypes().length;
        }
    }
}
