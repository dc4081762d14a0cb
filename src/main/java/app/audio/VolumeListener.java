package app.audio;

/** Told of each new volume fraction. */
public interface VolumeListener {
    void onVolumeChanged(float volume);
}
