package app.hook;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.IPackageInstallerCallback;
import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.SparseArray;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

/**
 * The container's package installer: keeps the install sessions of the clones, saves them to
 * system/install_sessions.xml under the data directory (icons beside it) and tells the
 * registered IPackageInstallerCallbacks of each user about their sessions.
 */
public final class PackageInstallerService extends PackageInstallerStub implements HookMarker {
    public final Context context;
    public final ContainerPackageService packageService;
    public final Object lock = new Object();
    public final SparseArray<PackageInstallerSession> sessions = new SparseArray<>();
    // Ids drawn for sessions and alone installs, never handed out twice.
    public final Random random = new SecureRandom();
    public final SparseBooleanArray usedSessionIds = new SparseBooleanArray();
    public final HandlerThread installThread;
    public final Handler installHandler;
    // Messages 1 created, 2 badging changed, 3 active changed, 4 progress, 5 finished; arg1 is the
    // session id, arg2 its user.
    public final Handler callbacks;
    public final SessionHost sessionHost;
    private final RemoteCallbackList<IPackageInstallerCallback> callbackList = new RemoteCallbackList<>();
    private final File sessionsFile;
    private final File sessionsDir;

    public PackageInstallerService(Context context, ContainerPackageService packageService) {
        this.context = context;
        this.packageService = packageService;
        this.installThread = new HandlerThread("PackageInstaller");
        this.installThread.start();
        this.installHandler = new Handler(this.installThread.getLooper());
        this.callbacks = new Handler(this.installThread.getLooper(), this::dispatchCallback);
        this.sessionHost = new SessionHost(this);
        File systemDir = new File(StoragePaths.getDataDir(), "system");
        this.sessionsFile = new File(systemDir, "install_sessions.xml");
        this.sessionsDir = new File(systemDir, "install_sessions");
        this.sessionsDir.mkdirs();
        synchronized (this.lock) {
            readSessionsLocked();
        }
    }

    /**
     * Sends the result extras to the installer's IntentSender.
     */
    public static void sendResult(Context context, Intent fillIn, IntentSender sender) throws IntentSender.SendIntentException {
        sender.sendIntent(context, 0, fillIn, null, null);
    }

    public final PackageInstallerSession getSession(int sessionId) {
        synchronized (this.lock) {
            return this.sessions.get(sessionId);
        }
    }

    private PackageInstallerSession requireSession(int sessionId) {
        PackageInstallerSession session = getSession(sessionId);
        if (session == null) {
            throw new SecurityException("Caller has no access to session " + sessionId);
        }
        return session;
    }

    private int allocateSessionIdLocked() {
        for (int attempts = 0; attempts < 32; attempts++) {
            int sessionId = this.random.nextInt(2147483646) + 1;
            if (!this.usedSessionIds.get(sessionId, false)) {
                this.usedSessionIds.put(sessionId, true);
                return sessionId;
            }
        }
        throw new IllegalStateException("Failed to allocate session ID");
    }

    @Override
    public final int createSession(PackageInstaller.SessionParams params, String installerPackageName, int userId) {
        if (params == null) {
            throw new IllegalArgumentException("Params must not be null");
        }
        synchronized (this.lock) {
            int sessionId = allocateSessionIdLocked();
            File stageDir = new File(new File(StoragePaths.getDataDir(), "app"), "vmdl" + sessionId + ".tmp");
            PackageInstallerSession session = new PackageInstallerSession(this.sessionHost, this.context, this.packageService,
                    this, this.installThread.getLooper(), sessionId, userId, installerPackageName, Binder.getCallingUid(),
                    params, System.currentTimeMillis(), stageDir, false, false, null, -1);
            this.sessions.put(sessionId, session);
            this.callbacks.obtainMessage(1, sessionId, userId).sendToTarget();
            runLocked();
            return sessionId;
        }
    }

    @Override
    public final void setSessionIcon(int sessionId, Bitmap bitmap) {
        PackageInstallerSession session = requireSession(sessionId);
        session.params.setAppIcon(bitmap);
        SessionParamsAccessor.setAppIconLastModified(session.params, -1L);
        this.callbacks.obtainMessage(2, sessionId, session.userId).sendToTarget();
        saveAsync();
    }

    // Sets the label shown for the session.
    @Override
    public final void updateSessionAppLabel(int sessionId, String appLabel) {
        PackageInstallerSession session = requireSession(sessionId);
        session.params.setAppLabel(appLabel);
        this.callbacks.obtainMessage(2, sessionId, session.userId).sendToTarget();
        saveAsync();
    }

    @Override
    public final void abandonSession(int sessionId) {
        requireSession(sessionId).abandon();
    }

    @Override
    public final IBinder openSession(int sessionId) {
        PackageInstallerSession session = requireSession(sessionId);
        session.prepare();
        return session.asBinder();
    }

    @Override
    public final PackageInstaller.SessionInfo getSessionInfo(int sessionId) {
        PackageInstallerSession session = getSession(sessionId);
        return session != null ? session.buildSessionInfo(true) : null;
    }

    @Override
    public final ArrayList getAllSessions(int userId) {
        ArrayList<PackageInstaller.SessionInfo> result = new ArrayList<>();
        synchronized (this.lock) {
            for (int i = 0; i < this.sessions.size(); i++) {
                PackageInstallerSession session = this.sessions.valueAt(i);
                if (session.userId == userId) {
                    result.add(session.buildSessionInfo(false));
                }
            }
        }
        return result;
    }

    @Override
    public final ArrayList getMySessions(int userId, String installerPackageName) {
        ArrayList<PackageInstaller.SessionInfo> result = new ArrayList<>();
        synchronized (this.lock) {
            for (int i = 0; i < this.sessions.size(); i++) {
                PackageInstallerSession session = this.sessions.valueAt(i);
                if (session.userId == userId && android.text.TextUtils.equals(session.installerPackageName, installerPackageName)) {
                    result.add(session.buildSessionInfo(false));
                }
            }
        }
        return result;
    }

    @Override
    public final void registerCallback(int userId, IBinder callback) {
        this.callbackList.register(IPackageInstallerCallback.Stub.asInterface(callback), userId);
    }

    @Override
    public final void unregisterCallback(IBinder callback) {
        this.callbackList.unregister(IPackageInstallerCallback.Stub.asInterface(callback));
    }

    // Code 12 answers setPermissionsResult: the user accepted or rejected the session's
    // permissions.
    @Override
    public final void setSessionStaged(int sessionId, boolean accepted) {
        requireSession(sessionId).respondPermissions(accepted);
    }

    private void saveAsync() {
        this.installHandler.post(new ServiceRunnable(this));
    }

    private boolean dispatchCallback(Message msg) {
        int sessionId = msg.arg1;
        int userId = msg.arg2;
        int count = this.callbackList.beginBroadcast();
        try {
            for (int i = 0; i < count; i++) {
                if ((Integer) this.callbackList.getBroadcastCookie(i) != userId) {
                    continue;
                }
                IPackageInstallerCallback callback = this.callbackList.getBroadcastItem(i);
                try {
                    switch (msg.what) {
                        case 1:
                            callback.onSessionCreated(sessionId);
                            break;
                        case 2:
                            callback.onSessionBadgingChanged(sessionId);
                            break;
                        case 3:
                            callback.onSessionActiveChanged(sessionId, (Boolean) msg.obj);
                            break;
                        case 4:
                            callback.onSessionProgressChanged(sessionId, (Float) msg.obj);
                            break;
                        case 5:
                            callback.onSessionFinished(sessionId, (Boolean) msg.obj);
                            break;
                    }
                } catch (RemoteException e) {
                    // A dead callback is dropped by the RemoteCallbackList.
                }
            }
        } finally {
            this.callbackList.finishBroadcast();
        }
        return true;
    }

    /**
     * Saves every live session; the caller holds lock.
     */
    public final void runLocked() {
        File tempFile = new File(this.sessionsFile.getPath() + ".tmp");
        FileOutputStream stream = null;
        try {
            this.sessionsFile.getParentFile().mkdirs();
            stream = new FileOutputStream(tempFile);
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(stream, StandardCharsets.UTF_8.name());
            serializer.startDocument(null, true);
            serializer.startTag(null, "sessions");
            for (int i = 0; i < this.sessions.size(); i++) {
                this.sessions.valueAt(i).writeToXml(serializer, this.sessionsDir);
            }
            serializer.endTag(null, "sessions");
            serializer.endDocument();
            stream.getFD().sync();
            FileUtils.closeQuietly(stream);
            stream = null;
            tempFile.renameTo(this.sessionsFile);
        } catch (Exception e) {
            Log.e("PackageInstaller", "Failed to write install sessions to " + this.sessionsFile, e);
            FileUtils.closeQuietly(stream);
            tempFile.delete();
        }
    }

    // Sessions saved by an earlier run come back; committed ones whose install never ended are
    // dropped with their stage directories.
    private void readSessionsLocked() {
        if (!this.sessionsFile.exists()) {
            return;
        }
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(this.sessionsFile);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, StandardCharsets.UTF_8.name());
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG && "session".equals(parser.getName())) {
                    PackageInstallerSession session = PackageInstallerSession.readFromXml(parser, this.sessionHost,
                            this.context, this.packageService, this.installThread.getLooper(), this.sessionsDir, this);
                    this.usedSessionIds.put(session.sessionId, true);
                    if (session.isCommitted()) {
                        session.sealFiles();
                    } else {
                        this.sessions.put(session.sessionId, session);
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            FileUtils.closeQuietly(stream);
        }
    }
}
