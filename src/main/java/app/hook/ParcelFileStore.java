/*
 * Persists a subclass's state in a file as a marshalled Parcel. write builds a header, a fixed
 * four-char magic array and an int 0, appends the payload from writeInternal, and saves the bytes.
 * read loads the file, checks the header and hands the rest to readInternal. readInternal must
 * consume exactly what writeInternal produced. Every exception is swallowed, so callers get no
 * signal of failure.
 */
package app.hook;

import android.os.Parcel;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public abstract class ParcelFileStore {
    public final File baseFile;
    public final Object lock = new Object();
    public final File tempFile;
    /**
     * Header written before the payload; read rejects a file whose leading char array differs from
     * it.
     */
    public static final char[] magic = {108, 118, 109, 115};


    public ParcelFileStore(File file) {
        this.baseFile = file;
        // The temp file sits beside the base file with a .tmp suffix, so the rename in write stays
        // within one directory.
        this.tempFile = new File(file.getParent(), file.getName() + ".tmp");
    }

    public abstract void writeInternal(Parcel parcel);

    public abstract void readInternal(Parcel parcel);

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
                // ignore
            }
        }
    }

    public final void write() {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeCharArray(magic);
            boolean renamed = false;
            // Reserved int that read skips without checking.
            parcel.writeInt(0);
            writeInternal(parcel);
            // The payload is marshalled before the lock is taken, so subclass serialization does
            // not hold it.
            byte[] data = parcel.marshall();
            // Serializes concurrent write calls on this store so two writers cannot interleave
            // into the temp file.
            synchronized (this.lock) {
                File file = this.tempFile;
                if (file != null) {
                    // write to the temp file first, then move it over the base file
                    FileOutputStream tempOut = null;
                    try {
                        tempOut = new FileOutputStream(this.tempFile);
                        tempOut.write(data);
                        // sync forces the bytes to disk before the rename, so only fully written
                        // data replaces the base file.
                        tempOut.getFD().sync();
                        renamed = this.tempFile.renameTo(this.baseFile);
                    } catch (Exception ignored) {
                    } finally {
                        closeQuietly(tempOut);
                    }
                    // If writing the temp file or renaming it failed, the same bytes are written
                    // directly into the base file.
                    if (!renamed) {
                        FileOutputStream out = null;
                        try {
                            out = new FileOutputStream(this.baseFile);
                            out.write(data);
                            out.getFD().sync();
                        } catch (Exception ignored) {
                        } finally {
                            closeQuietly(out);
                        }
                    }
                } else {
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(this.baseFile);
                        out.write(data);
                        out.getFD().sync();
                    } catch (Exception ignored) {
                    } finally {
                        closeQuietly(out);
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            // Recycles the parcel on every path, including exceptions.
            parcel.recycle();
        }
    }

    public final void read() {
        Parcel parcel = Parcel.obtain();
        FileInputStream in = null;
        try {
            if (!this.baseFile.exists()) {
                return;
            }
            int length = (int) this.baseFile.length();
            byte[] data = new byte[length];
            in = new FileInputStream(this.baseFile);
            // The whole file is read in one call; if it returns fewer bytes than the file length,
            // nothing is loaded.
            if (length != in.read(data)) {
                return;
            }
            parcel.unmarshall(data, 0, length);
            parcel.setDataPosition(0);
            // nothing is loaded when the header does not match
            if (!Arrays.equals(parcel.createCharArray(), magic)) {
                return;
            }
            // Skips the reserved int written by write.
            parcel.readInt();
            readInternal(parcel);
        } catch (Exception ignored) {
        } finally {
            parcel.recycle();
            // closeQuietly accepts null, which covers the early return before the stream is
            // opened.
            closeQuietly(in);
        }
    }
}
