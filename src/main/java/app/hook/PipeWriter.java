package app.hook;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Copies what an installer writes into one staged file. The installer gets incomingReadFd, one end
 * of a socket pair, and writes to it with the platform's session stream protocol: 8-byte
 * big-endian headers (command, length), where 1 is write (followed by length bytes), 2 is fsync
 * and 3 is close; fsync and close are answered by echoing the header. The data goes to fd.
 */
public final class PipeWriter extends Thread {
    private static final int CMD_WRITE = 1;
    private static final int CMD_FSYNC = 2;
    private static final int CMD_CLOSE = 3;
    private static final int MSG_LENGTH = 8;

    public FileDescriptor fd;
    public final FileDescriptor pipeFd;
    public final FileDescriptor incomingReadFd;
    public volatile boolean closed;

    public PipeWriter() {
        FileDescriptor server = new FileDescriptor();
        FileDescriptor client = new FileDescriptor();
        try {
            Os.socketpair(OsConstants.AF_UNIX, OsConstants.SOCK_STREAM, 0, server, client);
        } catch (ErrnoException e) {
            throw new RuntimeException("Failed to create bridge", e);
        }
        this.pipeFd = server;
        this.incomingReadFd = client;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[8192];
        try {
            while (readFully(buffer, MSG_LENGTH)) {
                ByteBuffer header = ByteBuffer.wrap(buffer, 0, MSG_LENGTH).order(ByteOrder.BIG_ENDIAN);
                int cmd = header.getInt();
                int len = header.getInt();
                if (cmd == CMD_WRITE) {
                    while (len > 0) {
                        int n = Os.read(pipeFd, buffer, 0, Math.min(buffer.length, len));
                        if (n <= 0) {
                            throw new IOException("Unexpected EOF; still expected " + len + " bytes");
                        }
                        writeFully(buffer, n);
                        len -= n;
                    }
                } else if (cmd == CMD_FSYNC) {
                    Os.fsync(fd);
                    Os.write(pipeFd, buffer, 0, MSG_LENGTH);
                } else if (cmd == CMD_CLOSE) {
                    Os.fsync(fd);
                    FileUtils.closeQuietly(fd);
                    closed = true;
                    Os.write(pipeFd, buffer, 0, MSG_LENGTH);
                    break;
                }
            }
        } catch (ErrnoException | IOException e) {
            // The installer sees its stream fail; the session keeps the file unclosed.
        } finally {
            FileUtils.closeQuietly(pipeFd);
            FileUtils.closeQuietly(incomingReadFd);
        }
    }

    private boolean readFully(byte[] buffer, int count) throws ErrnoException, InterruptedIOException {
        int done = 0;
        while (done < count) {
            int n = Os.read(pipeFd, buffer, done, count - done);
            if (n <= 0) {
                return false;
            }
            done += n;
        }
        return true;
    }

    private void writeFully(byte[] buffer, int count) throws ErrnoException, InterruptedIOException {
        int done = 0;
        while (done < count) {
            done += Os.write(fd, buffer, done, count - done);
        }
    }
}
