package app.hook;

import android.os.Parcel;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link ParcelFileStore} whose state is written to the parcel as a JSON
 * document, XOR-masked with a fixed key.
 */
public abstract class JsonParcelable extends ParcelFileStore implements JsonCallback {
    @Override
    public final void writeInternal(Parcel parcel) {
        // A JSONException from onParsed is ignored, and whatever was filled in up to that point is
        // still written.
        JSONObject json = new JSONObject();
        try {
            onParsed(json);
        } catch (JSONException ignored) {
        }
        // getBytes and new String both use the platform default charset, so both sides must run
        // with the same default.
        byte[] bytes = json.toString().getBytes();
        for (int i = 0; i < bytes.length; i++) {
            // The byte cast keeps only the low 8 bits, so the mask is 0xA9. For example, '{'
            // (0x7B) becomes 0xD2. XOR-ing again restores the original byte.
            bytes[i] = (byte) (bytes[i] ^ 2404009/*0x2492a9*/);
        }
        // The explicit length lets readInternal size the array before readByteArray, which must
        // match it exactly.
        parcel.writeInt(bytes.length);
        parcel.writeByteArray(bytes);
    }

    @Override
    public final void readInternal(Parcel parcel) {
        try {
            // Any failure, including a bad length or invalid JSON, skips readJson and leaves the
            // current state unchanged.
            int length = parcel.readInt();
            byte[] bytes = new byte[length];
            parcel.readByteArray(bytes);
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ 2404009/*0x2492a9*/);
            }
            String json = new String(bytes);
            JSONObject jsonObject = new JSONObject(json);
            readJson(jsonObject);
        } catch (Throwable ignored) {
            // Malformed data is ignored
        }
    }

    /**
     * Reads the state from the decoded JSON document.
     */
    public abstract void readJson(JSONObject json) throws JSONException;

    /**
     * Creates a JsonParcelable with the given backing {@link File}.
     */
    public JsonParcelable(File file) {
        super(file);
    }
}
