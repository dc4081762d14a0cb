package app.data;

/** Marker interface of the data records. */
public interface DataTag {
}
