/*
 * Watches content changes and, on each one, recomputes the music stream volume as a fraction of
 * its maximum. It passes that fraction to the listener only when it differs from the last value
 * held. The volume field is the only state carried between callbacks.
 */
package app.audio;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import com.iab.omid.library.vungle.internal.i_2;

public final class VolumeObserver extends ContentObserver {

    public final Context context;
    public final AudioManager audioManager;
    public final VolumeTarget target;
    public final VolumeListener listener;
    /**
     * Last reported fraction, starting at 0.0f, so a first change that leaves the stream silent
     * notifies nothing.
     */
    public float volume;

    public VolumeObserver(Handler handler, Context context, VolumeTarget target, i_2 listener) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.target = target;
        this.listener = listener;
    }

    public final float getVolume() {
        float volume = 0.0f;
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A zero maximum or zero current level yields 0.0f and avoids dividing by zero. For
        // example, level 7 of max 15 gives about 0.467, and the clamp keeps every result at most
        // 1.0f.
        if (streamMaxVolume > 0 && streamVolume > 0) {
            volume = ((float) streamVolume) / streamMaxVolume;
            if (volume > 1.0f) {
                volume = 1.0f;
            }
        }
        return volume;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float newVolume = getVolume();
        // Repeated callbacks without a real level change are filtered out here, so the listener
        // sees each distinct value once.
        if (newVolume != volume) {
            volume = newVolume;
            // Notify listener with the volume
            listener.onVolumeChanged(newVolume);
        }
    }

}
