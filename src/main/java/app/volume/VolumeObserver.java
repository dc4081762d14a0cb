/*
 * Watches content changes and turns each one into the music stream's volume as a fraction from 0
 * to 1, calling the listener only when that fraction differs from the last one reported. The
 * AudioManager is fetched once in the constructor and reused on each change. currentVolume is the
 * only mutable state and starts at 0, so the first change at a nonzero volume is reported, and any
 * change at zero volume is not.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import com.iab.omid.library.mmadbridge.internal.i_2;

/**
 * 音量变化监听器（用于使用 StreamVolume）
 */
public final class VolumeObserver extends ContentObserver {

    public final Context context;
    public final AudioManager audioManager;
    /**
     * Kept from the constructor; getVolumeFraction reads STREAM_MUSIC without consulting it.
     */
    public final VolumeSource volumeSource;
    public final VolumeChangeCallback listener;

    /**
     * Last fraction sent to the listener.
     */
    public float currentVolume;

    /**
     * @param handler      用于监听线程的 Handler
     * @param context      上下文
     * @param listener     音量变化回调
     */
    public VolumeObserver(Handler handler, Context context,
                          VolumeSource volumeSource,
                          i_2 listener) {
        // The handler decides which thread onChange runs on.
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.volumeSource = volumeSource;
        this.listener = listener;
    }

    /**
     * 获取当前音量的占比（0f ~ 1f）
     */
    public final float getVolumeFraction() {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // A volume of 7 out of 15 gives 7/15, about 0.467; a maximum of 0 or a current volume of 0
        // gives 0, and min caps the result at 1.
        return (maxVolume > 0 && currentVolume > 0)
                ? Math.min((float) currentVolume / maxVolume, 1.0f)
                : 0f;
    }

    /**
     * 当 ContentObserver 监听到音量变化时调用
     */
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float newVolume = getVolumeFraction();
        // Exact float comparison: an unchanged step count gives the same fraction, so repeated
        // notifications at one level call the listener only once.
        if (newVolume != currentVolume) {
            currentVolume = newVolume;
            listener.onVolumeChanged(currentVolume);
        }
    }
}
