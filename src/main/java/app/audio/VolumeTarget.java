package app.audio;

/** What the observed volume belongs to. */
public interface VolumeTarget {
}
