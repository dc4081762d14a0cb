package app.volume;

/** What the observed volume belongs to. */
public interface VolumeSource {
}
