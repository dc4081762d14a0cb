package app.audio;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.iab.omid.library.vungle.internal.i_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VolumeObserverTest {

    @Test
    public void reportsOnlyChangedMusicVolumeFractions() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        List<Float> reported = new ArrayList<>();
        i_2 listener = reported::add;
        VolumeObserver observer = new VolumeObserver(new Handler(Looper.getMainLooper()), context, null, listener);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        observer.onChange(false);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0);
        observer.onChange(false);
        observer.onChange(false);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        observer.onChange(false);

        assertEquals(List.of((float) (max / 2) / max, 1.0f), reported);
    }
}
