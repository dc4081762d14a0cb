package app.volume;

/** Told of each new volume fraction. */
public interface VolumeChangeCallback {
    void onVolumeChanged(float volume);
}
