/*
 * Implements one installer session as a binder object: it stages APK files in a per-session
 * directory and hands them to an install engine, for one package or for a parent that groups child
 * sessions. A client calls prepare, writes files through openWrite or write, and then calls
 * commit. commitInternal seals the session and records a status observer, and commit then posts
 * message 0 to the session's own handler. sealAndValidate runs install on this session or on each
 * child: install renames the staged APKs, calls the engine, deletes the stage directory through
 * sealFiles and reports through notifyStatus. The lifecycle flags, child ids and progress are
 * shared state guarded by lock, and readFromXml and writeToXml move that state to and from a
 * "session" element.
 */
package app.hook;

import android.content.Context;
import android.content.IntentSender;
import android.content.pm.Checksum;
import android.content.pm.DataLoaderParamsParcel;
import android.content.pm.IPackageInstallerSession;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseIntArray;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public final class PackageInstallerSession extends IPackageInstallerSession.Stub {
    /**
     * Shared zero-length array that readFromXml passes to the constructor when the XML lists no
     * child sessions.
     */
    public static final int[] EMPTY_INTS = new int[0];
    /**
     * Filter handed to listFiles in install; only the files it accepts are treated as staged
     * packages.
     */
    public static final StaleFileFilter APK_FILTER = new StaleFileFilter();
    /**
     * Filled lazily by resolveStageDir from stageDir; it stays null while stageDir is null.
     */
    public File resolvedStageDir;
    /**
     * Created in commitInternal from the caller's IntentSender; notifyStatus skips the observer
     * call while this is still null.
     */
    public PackageInstallObserver statusReceiver;
    /**
     * Set by install to the file renamed base.apk; buildSessionInfo reports its path, or null
     * before install.
     */
    public File baseApk;
    public boolean multiPackage;
    /**
     * Used as an ordered set of child session ids: keys are the ids and every stored value is 0.
     */
    public final SparseIntArray childSessionIds;
    /**
     * -1 means the session has no parent; setParentSessionId only lets a parent be set while this
     * is -1.
     */
    public int parentSessionId;
    /**
     * Raised by prepare and commitInternal and lowered by close; the 0 to 1 and 1 to 0 steps send
     * message 3 with TRUE or FALSE, and buildSessionInfo reports the session active while this is
     * positive.
     */
    public final AtomicInteger activeWriters;
    public final Object lock;
    /**
     * Client share of progress, nominally 0 to 1; updateProgress weights it by 0.8.
     */
    public float clientProgress;
    /**
     * Engine-side share of progress; install sets it to 0.5, and updateProgress weights it by 0.2.
     */
    public float internalProgress;
    public float combinedProgress;
    /**
     * Last value sent to listeners; it starts at -1 so the first comparison in updateProgress
     * always passes.
     */
    public float reportedProgress;
    public boolean prepared;
    public boolean sealed;
    public boolean destroyed;
    public boolean committed;
    /**
     * Every PipeWriter created by openWriteFile; commitInternal refuses to seal while any is not
     * closed, and sealFiles closes them all.
     */
    public final ArrayList<PipeWriter> openFiles;
    /**
     * Rebuilt from scratch on each install call with the renamed target files.
     */
    public final ArrayList<File> stagedFiles;
    public final SessionHost sessionHost;
    public final Context context;
    public final Handler handler;
    public final ContainerPackageService installEngine;
    public final String installerPackageName;
    public final int sessionId;
    public final int userId;
    public final int installerUid;
    public final PackageInstaller.SessionParams params;
    public String packageName;
    public final File stageDir;
    /**
     * Cast to PackageInstallerService wherever another session is looked up by id.
     */
    public final HookMarker sessionProvider;
    public final long createdMillis;
    /**
     * Set equal to createdMillis by the constructor and never changed afterwards.
     */
    public final long updatedMillis;

    public final void install() throws InstallException {
        if (destroyed) {
            throw new InstallException(-110, "Session destroyed");
        }
        if (!sealed) {
            throw new InstallException(-110, "Session not sealed");
        }
        // Creates the stage directory if needed and fills resolvedStageDir, which the listing
        // below reads.
        resolveStageDir();
        // Clearing these first keeps a repeated install call from mixing in files found by an
        // earlier run.
        baseApk = null;
        stagedFiles.clear();
        File[] files = resolvedStageDir.listFiles(APK_FILTER);
        // listFiles returns null when the directory cannot be listed, so null and empty fail
        // alike.
        if (files == null || files.length == 0) {
            throw new InstallException(-2, "No packages staged");
        }
        // With one file no split names are parsed: whatever it contains becomes base.apk, and the
        // archive info only supplies a package name when the session has none yet.
        if (files.length == 1) {
            for (File file : files) {
                File target = new File(resolvedStageDir, "base.apk");
                if (!file.equals(target)) {
                    file.renameTo(target);
                }
                baseApk = target;
                stagedFiles.add(target);
                PackageInfo packageArchiveInfo = context.getPackageManager()
                        .getPackageArchiveInfo(target.getAbsolutePath(), 0);
                // getPackageArchiveInfo returns null when the file cannot be parsed, leaving
                // packageName unchanged.
                if (packageArchiveInfo != null && packageName == null) {
                    packageName = packageArchiveInfo.packageName;
                }
            }
        } else {
            // Holds every split name seen so far; the base APK has a null split name and HashSet
            // stores null, so two base APKs are caught as a duplicate just like two equal splits.
            HashSet<String> seenSplits = new HashSet<>();
            for (File file : files) {
                Object apkLite;
                try {
                    // Any Throwable from parsing, errors included, is wrapped so install fails
                    // with InstallException.
                    apkLite = PackageParserReflect.parseApkLite(file);
                } catch (Throwable e) {
                    throw new InstallException(e);
                }
                String splitName;
                String apkPackageName;
                try {
                    splitName = ApkLiteAccessor.getSplitName(apkLite);
                    apkPackageName = ApkLiteAccessor.getPackageName(apkLite);
                    ApkLiteAccessor.getVersionCode(apkLite);
                } catch (Exception e) {
                    throw new InstallException(e);
                }
                if (!seenSplits.add(splitName)) {
                    throw new InstallException(-2, "Split " + splitName + " was defined multiple times");
                }
                // The first parsed APK supplies the package name when the session params did not
                // provide one.
                if (packageName == null) {
                    packageName = apkPackageName;
                }
                String fileName;
                // Example: split name "config.en" gives "split_config.en.apk", and the base APK is
                // always "base.apk".
                if (splitName == null) {
                    fileName = "base.apk";
                } else {
                    fileName = "split_" + splitName + ".apk";
                }
                // The name is valid only if sanitizing it leaves it unchanged.
                boolean valid;
                // A name passes only if sanitizing leaves it unchanged: it must be non-empty, not
                // "." or "..", contain no NUL or '/', and fit in 255 UTF-8 bytes. Example: split
                // "a/b" gives "split_a/b.apk", which sanitizes to "split_a_b.apk" and is rejected.
                if (fileName != null) {
                    String sanitized;
                    if (!TextUtils.isEmpty(fileName) && !".".equals(fileName) && !"..".equals(fileName)) {
                        StringBuilder builder = new StringBuilder(fileName.length());
                        for (int index = 0; index < fileName.length(); index++) {
                            char charAt = fileName.charAt(index);
                            if (charAt == '\0' || charAt == '/') {
                                charAt = '_';
                            }
                            builder.append(charAt);
                        }
                        byte[] bytes = builder.toString().getBytes(StandardCharsets.UTF_8);
                        // Over 255 bytes, characters are removed from the middle until at most 252
                        // bytes remain and "..." is inserted, ending at no more than 255; the
                        // result always differs from the input, so any such name is rejected.
                        if (bytes.length > 255) {
                            for (; bytes.length > 252; bytes = builder.toString().getBytes(StandardCharsets.UTF_8)) {
                                builder.deleteCharAt(builder.length() / 2);
                            }
                            builder.insert(builder.length() / 2, "...");
                        }
                        sanitized = builder.toString();
                    } else {
                        sanitized = "(invalid)";
                    }
                    valid = fileName.equals(sanitized);
                } else {
                    valid = false;
                }
                if (!valid) {
                    throw new InstallException(-2, "Invalid filename: " + fileName);
                }
                File target = new File(resolvedStageDir, fileName);
                if (!file.equals(target)) {
                    file.renameTo(target);
                }
                // Only the APK without a split name becomes the base, so a set made only of splits
                // reaches the check below with baseApk null.
                if (splitName == null) {
                    baseApk = target;
                }
                stagedFiles.add(target);
            }
        }
        if (baseApk == null) {
            throw new InstallException(-2, "Full install must include a base package");
        }
        // An internal progress of 0.5 adds 0.1 to the combined value; forcing makes the update go
        // out even if the change is under 0.01.
        internalProgress = 0.5F;
        updateProgress(true);
        stagedFiles.size();
        // The engine gets the absolute path of stageDir, which is the same directory
        // resolveStageDir returned above.
        String absolutePath = stageDir.getAbsoluteFile().getAbsolutePath();
        // Store installers get a different flag set.
        int installFlags = !TextUtils.equals(installerPackageName, "com.android.vending")
                && !TextUtils.equals(installerPackageName, "com.google.android.gms") ? 51 : 179;
        InstallParams installParams = new InstallParams(userId, installFlags, packageName, absolutePath);
        ErrorResult result;
        // Any exception from the engine becomes an ErrorResult with code -110, so the cleanup and
        // status report below still run.
        try {
            result = installEngine.installPackageInternal(installParams);
        } catch (Exception e) {
            result = new ErrorResult(-110, "install fail with internal error.");
        }
        // Runs whatever the engine returned: it marks the session destroyed and deletes the stage
        // directory, so the same files cannot be installed again.
        sealFiles();
        int code = result.code;
        // notifyStatus treats code 1 as success and every other code as failure.
        notifyStatus(result.msg, code);
    }

    public final void prepare() {
        // Only the first of overlapping prepare calls sends the TRUE message; close sends the
        // matching FALSE once the count returns to 0.
        if (activeWriters.getAndIncrement() == 0) {
            sessionHost.service.callbacks.obtainMessage(3, sessionId, userId, Boolean.TRUE).sendToTarget();
        }
        synchronized (lock) {
            // After the first successful call, prepare only raises the writer count.
            if (!prepared) {
                if (stageDir == null) {
                    throw new IllegalArgumentException("Exactly one of stageDir or stageCid stage must be set");
                }
                prepared = true;
                PackageInstallerService service = sessionHost.service;
                // ServiceRunnable is posted to the service's install handler once, when the
                // session first becomes prepared.
                service.installHandler.post(new ServiceRunnable(service));
            }
        }
    }

    /**
     * Gate for openWrite, openRead, write and getNames: the session must be prepared and not
     * sealed. destroyed is not checked here, but sealFiles sets sealed together with destroyed, so
     * destroyed sessions are refused too.
     */
    public final void assertCanModify(String string) {
        synchronized (lock) {
            if (!prepared) {
                throw new IllegalStateException(string.concat(" before prepared"));
            }
            if (sealed) {
                throw new SecurityException(string.concat(" not allowed after commit"));
            }
        }
    }

    /**
     * Opens the staged metadata read-only; ParcelFileDescriptor.open throws FileNotFoundException
     * when the file is absent, which getAppMetadataFd avoids by checking existence first.
     */
    public final ParcelFileDescriptor openAppMetadata() throws FileNotFoundException {
        if (!FileUtils.isValidFileName("app.metadata")) {
            throw new IllegalArgumentException("Invalid name: app.metadata");
        }
        return ParcelFileDescriptor.open(new File(stageDir, "app.metadata"), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    public final boolean isCommitted() {
        synchronized (lock) {
            return committed;
        }
    }

    @Override
    public final void addChildSessionId(int n) {
        // The child must exist, have no parent or already this one, and be neither committed nor
        // destroyed; otherwise control falls through to the IllegalStateException at the end.
        PackageInstallerSession childSession = ((PackageInstallerService) sessionProvider).getSession(n);
        if (childSession != null) {
            int childParent = childSession.parentSessionId;
            if ((childParent == -1 || childParent == sessionId) && !childSession.committed
                    && !childSession.destroyed) {
                synchronized (lock) {
                    if (!prepared) {
                        throw new IllegalStateException("addChildSessionId before prepared");
                    }
                    if (destroyed) {
                        throw new SecurityException("addChildSessionId not allowed after destruction");
                    }
                    if (committed) {
                        throw new SecurityException("addChildSessionId not allowed after commit");
                    }
                    if (sealed) {
                        throw new SecurityException("addChildSessionId not allowed after sealing");
                    }
                    // Adding an id that is already present is a no-op.
                    if (childSessionIds.indexOfKey(n) >= 0) {
                        return;
                    }
                    // Takes the child's lock while this session's lock is held, so the locks are
                    // nested parent first, child second.
                    childSession.setParentSessionId(sessionId);
                    childSessionIds.put(n, 0);
                    return;
                }
            }
        }
        throw new IllegalStateException("Unable to add child session " + n
                + " as it does not exist or is in an invalid state.");
    }

    @Override
    public final void close() {
        // Mirror of prepare: only the call that brings the count back to 0 sends the FALSE
        // message.
        if (activeWriters.decrementAndGet() == 0) {
            sessionHost.service.callbacks.obtainMessage(3, sessionId, userId, Boolean.FALSE).sendToTarget();
        }
    }

    public final void commit(IntentSender intentSender) {
        if (intentSender == null) {
            throw new NullPointerException("commit: statusReceiver == null");
        }
        // Only a top-level session may be committed; its children are committed through it below.
        if (parentSessionId != -1) {
            throw new IllegalStateException("Session " + sessionId + " is a child of multi-package session "
                    + parentSessionId + " and may not be committed directly.");
        }
        // Commits this session first, so a child failure still leaves the parent committed and
        // sealed.
        commitInternal(intentSender);
        if (SessionParamsAccessor.isMultiPackage(params)) {
            childSessionIds.clone();
            RuntimeException failure = null;
            // Walks the keys from last to first; SparseIntArray keeps keys sorted, so children 3,
            // 5 and 9 commit as 9, 5, 3. A failing child does not stop the others, and the last
            // failure is rethrown once all have been tried.
            for (int n = childSessionIds.size() - 1; n >= 0; n--) {
                int childId = childSessionIds.keyAt(n);
                try {
                    ((PackageInstallerService) sessionProvider).getSession(childId).commitInternal(intentSender);
                } catch (RuntimeException runtimeException) {
                    failure = runtimeException;
                }
            }
            if (failure != null) {
                throw failure;
            }
        }
        // Reached only when no commit threw; the message goes to the handler built in the
        // constructor with ExceptionLoggingCallback.
        handler.obtainMessage(0).sendToTarget();
    }

    @Override
    public final List fetchPackageNames() {
        List<PackageInstallerSession> sessions;
        // A multi-package session lists its children's names in ascending id order; any other
        // session lists only its own. A name may still be null before install has run.
        if (SessionParamsAccessor.isMultiPackage(params)) {
            if (SessionParamsAccessor.isMultiPackage(params)) {
                int[] ids = getChildSessionIds();
                ArrayList<PackageInstallerSession> children = new ArrayList<>(ids.length);
                sessions = children;
                for (int id : ids) {
                    children.add(((PackageInstallerService) sessionProvider).getSession(id));
                }
            } else {
                sessions = null;
            }
        } else {
            sessions = Collections.singletonList(this);
        }
        ArrayList<String> names = new ArrayList<>(sessions.size());
        for (PackageInstallerSession session : sessions) {
            names.add(session.packageName);
        }
        return names;
    }

    @Override
    public final ParcelFileDescriptor getAppMetadataFd() {
        // Unlike assertCanModify this accepts a sealed session as long as it is prepared, not
        // destroyed and not committed.
        synchronized (lock) {
            if (!prepared) {
                throw new IllegalStateException("getAppMetadataFd before prepared");
            }
            if (destroyed) {
                throw new SecurityException("getAppMetadataFd not allowed after destruction");
            }
            if (committed) {
                throw new SecurityException("getAppMetadataFd not allowed after commit");
            }
            File file = new File(stageDir, "app.metadata");
            // A missing file or a failed open yields null rather than an exception.
            if (!file.exists()) {
                return null;
            }
            try {
                return openAppMetadata();
            } catch (Exception exception) {
                return null;
            }
        }
    }

    @Override
    public final DataLoaderParamsParcel getDataLoaderParams() {
        // Returns null when the params carry no data loader params or when
        // DataLoaderParamsRef.getData is unavailable; otherwise the reflective result is cast.
        Object dataLoaderParams = SessionParamsAccessor.getDataLoaderParams(params);
        DataLoaderParamsParcel parcel = null;
        if (dataLoaderParams != null) {
            Object result = null;
            ReflectMethodWrapper getData = DataLoaderParamsRef.getData;
            if (getData != null) {
                result = getData.invokeMethod(dataLoaderParams, new Object[0]);
            }
            parcel = (DataLoaderParamsParcel) result;
        }
        return parcel;
    }

    /**
     * Combines the two shares, each clamped to its weight. Example: client 0.5 and internal 0.5
     * give 0.4 + 0.1 = 0.5; client 1.5 gives 1.2, clamped to 0.8.
     */
    public final void updateProgress(boolean force) {
        // Client progress accounts for 80 %, internal progress for 20 %.
        float clientPart = clientProgress * 0.8F;
        float clampedClient;
        if (clientPart < 0.0F) {
            clampedClient = 0.0F;
        } else if (!(clientPart > 0.8F)) {
            clampedClient = clientPart;
        } else {
            clampedClient = 0.8F;
        }
        float internalPart = internalProgress * 0.2F;
        float clampedInternal = !(internalPart < 0.0F) ? internalPart > 0.2F ? 0.2F : internalPart : 0.0F;
        combinedProgress = clampedInternal + clampedClient;
        // A report goes out when forced or when the value moved by at least 0.01 since the last
        // report, for example from 0.40 to 0.41 but not to 0.405.
        if (force || Math.abs(combinedProgress - reportedProgress) >= 0.01) {
            reportedProgress = combinedProgress;
            sessionHost.service.callbacks.obtainMessage(4, sessionId, userId, Float.valueOf(reportedProgress))
                    .sendToTarget();
        }
    }

    /**
     * Marks the session both sealed and destroyed, so later commits throw and writeToXml skips it;
     * all three descriptors of every pipe writer are closed under the lock.
     */
    public final void sealFiles() {
        synchronized (lock) {
            sealed = true;
            destroyed = true;
            for (PipeWriter pipeWriter : openFiles) {
                FileUtils.closeQuietly(pipeWriter.fd);
                FileUtils.closeQuietly(pipeWriter.pipeFd);
                FileUtils.closeQuietly(pipeWriter.incomingReadFd);
                pipeWriter.closed = true;
            }
        }
        // The stage directory is deleted after the lock is released; install, abandon and a
        // rejected permission request all end here.
        File file = stageDir;
        if (file != null) {
            FileUtils.deleteRecursively(file);
        }
    }

    public final void sealAndValidate() throws InstallException {
        ArrayList<PackageInstallerSession> children;
        // Child sessions are looked up before taking the lock; each child's install then runs
        // under this session's lock, and the first InstallException stops the remaining children.
        if (SessionParamsAccessor.isMultiPackage(params)) {
            int[] ids = getChildSessionIds();
            children = new ArrayList<>(ids.length);
            for (int id : ids) {
                children.add(((PackageInstallerService) sessionProvider).getSession(id));
            }
        } else {
            children = null;
        }
        synchronized (lock) {
            // A multi-package parent never runs install on itself, only on its children.
            if (SessionParamsAccessor.isMultiPackage(params)) {
                for (PackageInstallerSession child : children) {
                    child.install();
                }
            } else {
                install();
            }
        }
    }

    @Override
    public final void removeAppMetadata() {
        // Deletes the staged metadata file when present; no lifecycle state is checked.
        File file = new File(stageDir, "app.metadata");
        if (!file.exists()) {
            file = null;
        }
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Only valid once sealed. Accepting posts message 0 to the handler again, as commit does;
     * rejecting destroys the session and reports code -115.
     */
    public final void respondPermissions(boolean accepted) {
        if (!sealed) {
            throw new SecurityException("Must be sealed to accept permissions");
        }
        if (accepted) {
            synchronized (lock) {
            }
            handler.obtainMessage(0).sendToTarget();
        } else {
            sealFiles();
            notifyStatus("User rejected permissions", -115);
        }
    }

    /**
     * Clearing to -1 is always allowed, while setting a parent requires none to be set yet, so
     * moving a child between parents needs removeChildSessionId first.
     */
    public final void setParentSessionId(int n) {
        synchronized (lock) {
            if (n != -1 && parentSessionId != -1) {
                throw new IllegalStateException("The parent of " + sessionId + " is alreadyset to " + parentSessionId);
            }
            parentSessionId = n;
        }
    }

    /**
     * Array generator for the stream toArray call in readFromXml.
     */
    public static String[] newStringArray(int n) {
        return new String[n];
    }

    /**
     * Tells the observer, if one exists, and ignores RemoteException, so the service messages
     * below are sent in every case. Only code 1 counts as success, both in message 5 and in the
     * SessionFinishedRunnable posted to the install handler.
     */
    public final void notifyStatus(String string, int n) {
        PackageInstallObserver packageInstallObserver = this.statusReceiver;
        if (packageInstallObserver != null) {
            try {
                packageInstallObserver.callback.onPackageInstalled(this.packageName, n, string, null);
            } catch (RemoteException remoteException) {
            }
        }
        boolean success = n == 1;
        SessionHost host = this.sessionHost;
        host.service.callbacks.obtainMessage(5, sessionId, userId, Boolean.valueOf(success)).sendToTarget();
        host.service.installHandler.post(new SessionFinishedRunnable(host, this, success));
    }

    @Override
    public final void commit(IntentSender intentSender, boolean forTransfer) {
        commit(intentSender);
    }

    /**
     * Used by mapToInt in readFromXml; that list never holds null because unparsable ids are
     * stored as -1.
     */
    public static int unboxInt(Integer integer) {
        return integer;
    }

    /**
     * Requires prepared and not destroyed; an already sealed session may pass again, which
     * replaces the observer and repeats the progress and count steps.
     */
    public final void commitInternal(IntentSender intentSender) {
        boolean wasSealed;
        synchronized (lock) {
            if (!prepared) {
                throw new IllegalStateException("commit before prepared");
            }
            if (destroyed) {
                throw new SecurityException("commit not allowed after destruction");
            }
            statusReceiver = new StatusReceiverFactory(context, intentSender, sessionId).observer;
            wasSealed = this.sealed;
            // Sealing is refused while any writer from openWriteFile is still open; once sealed,
            // the check is skipped.
            if (!wasSealed) {
                for (PipeWriter pipeWriter : openFiles) {
                    if (!pipeWriter.closed) {
                        throw new SecurityException("Files still open");
                    }
                }
                this.sealed = true;
            }
            // Forcing client progress to 1.0 makes the client share its full 0.8 of the combined
            // value.
            clientProgress = 1.0F;
            updateProgress(true);
            // This increment has no matching close, so buildSessionInfo reports a committed
            // session as active.
            activeWriters.incrementAndGet();
            committed = true;
        }
        // onSessionSealed is called outside the lock and only for the call that actually sealed
        // the session.
        if (!wasSealed) {
            sessionHost.onSessionSealed();
        }
    }

    public final ParcelFileDescriptor openWriteFile(String filePath, long offsetBytes, long lengthBytes)
            throws IOException {
        PipeWriter pipeWriter;
        // The writer is registered before any file is opened, so a concurrent commit sees it and
        // refuses to seal until it is closed.
        synchronized (lock) {
            assertCanModify("openWrite");
            pipeWriter = new PipeWriter();
            openFiles.add(pipeWriter);
        }
        boolean opened = false;
        try {
            if (!FileUtils.isValidFileName(filePath)) {
                throw new IllegalArgumentException("Invalid name: " + filePath);
            }
            // Mode 420 is octal 0644. O_CREAT without O_TRUNC keeps bytes of an existing file that
            // the new writes do not cover.
            FileDescriptor fd = Os.open(new File(resolveStageDir(), filePath).getAbsolutePath(),
                    OsConstants.O_CREAT | OsConstants.O_WRONLY, 420);
            try {
                // Space is reserved only for a positive length; openWriteAppMetadata passes -1 and
                // skips it.
                if (lengthBytes > 0L) {
                    Os.posix_fallocate(fd, 0L, lengthBytes);
                }
                if (offsetBytes > 0L) {
                    Os.lseek(fd, offsetBytes, OsConstants.SEEK_SET);
                }
            } catch (ErrnoException e) {
                FileUtils.closeQuietly(fd);
                throw e;
            }
            // The opened file goes to the pipe writer, and the caller receives a duplicate of the
            // writer's incomingReadFd.
            pipeWriter.fd = fd;
            opened = true;
            pipeWriter.start();
            return ParcelFileDescriptor.dup(pipeWriter.incomingReadFd);
        } catch (ErrnoException e) {
            throw new IOException(e);
        } finally {
            // On any failure the pipe descriptors are closed and the writer marked closed, so the
            // open-file check in commitInternal does not keep refusing to seal.
            if (!opened) {
                synchronized (lock) {
                    FileUtils.closeQuietly(pipeWriter.pipeFd);
                    FileUtils.closeQuietly(pipeWriter.incomingReadFd);
                    pipeWriter.closed = true;
                }
            }
        }
    }

    /**
     * Reads attributes from the current "session" start tag and then its child elements up to the
     * matching end tag; the keys match those written by writeToXml.
     */
    public static PackageInstallerSession readFromXml(XmlPullParser parser, SessionHost sessionHost, Context context,
            ContainerPackageService installEngine, Looper looper, File iconDir, HookMarker sessionProvider)
            throws IOException, XmlPullParserException {
        int sessionId = XmlAttributes.readIntAttribute(parser, "sessionId");
        int userId = XmlAttributes.readIntAttribute(parser, "userId");
        String installerPackageName = parser.getAttributeValue(null, "installerPackageName");
        // The uid of this process is used when the installerUid attribute is missing or
        // unparsable.
        int installerUid = android.os.Process.myUid();
        String installerUidValue = parser.getAttributeValue(null, "installerUid");
        if (!TextUtils.isEmpty(installerUidValue)) {
            try {
                installerUid = Integer.parseInt(installerUidValue);
            } catch (NumberFormatException e) {
            }
        }
        long createdMillis = XmlAttributes.readLongAttribute(parser, "createdMillis");
        // updatedMillis and stagedSession are read and discarded; the constructor resets
        // updatedMillis to createdMillis.
        XmlAttributes.readLongAttribute(parser, "updatedMillis");
        String stageDirPath = parser.getAttributeValue(null, "sessionStageDir");
        File stageDir = stageDirPath != null ? new File(stageDirPath) : null;
        // prepared defaults to true when absent, while committed and sealed default to false
        // because Boolean.parseBoolean(null) is false.
        boolean prepared = XmlAttributes.readBooleanAttribute(parser, "prepared", true);
        boolean committed = Boolean.parseBoolean(parser.getAttributeValue(null, "committed"));
        boolean sealed = Boolean.parseBoolean(parser.getAttributeValue(null, "sealed"));
        String parentSessionIdValue = parser.getAttributeValue(null, "parentSessionId");
        int parentSessionId;
        if (!TextUtils.isEmpty(parentSessionIdValue)) {
            try {
                parentSessionId = Integer.parseInt(parentSessionIdValue);
            } catch (NumberFormatException e) {
                parentSessionId = -1;
            }
        } else {
            parentSessionId = -1;
        }
        boolean multiPackage = XmlAttributes.readBooleanAttribute(parser, "multiPackage", false);
        XmlAttributes.readBooleanAttribute(parser, "stagedSession", false);
        int mode = XmlAttributes.readIntAttribute(parser, "mode");
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(mode);
        // setMultiPackage is applied only on Android Q or later, the same gate writeToXml uses for
        // the multiPackage attribute.
        if (BuildUtils.isAndroidQOrAbove() && multiPackage) {
            params.setMultiPackage();
        }
        SessionParamsAccessor.setInstallFlags(XmlAttributes.readIntAttribute(parser, "installFlags"), params);
        params.setInstallLocation(XmlAttributes.readIntAttribute(parser, "installLocation"));
        params.setSize(XmlAttributes.readLongAttribute(parser, "sizeBytes"));
        params.setAppPackageName(parser.getAttributeValue(null, "appPackageName"));
        String appIconValue = parser.getAttributeValue(null, "appIcon");
        byte[] iconBytes;
        if (!TextUtils.isEmpty(appIconValue)) {
            // Base64 flag 0 is DEFAULT; a missing or empty attribute leaves the icon null.
            iconBytes = Base64.decode(appIconValue, 0);
        } else {
            iconBytes = null;
        }
        params.setAppIcon(iconBytes != null ? BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length) : null);
        params.setAppLabel(parser.getAttributeValue(null, "appLabel"));
        String originatingUri = parser.getAttributeValue(null, "originatingUri");
        params.setOriginatingUri(originatingUri != null ? Uri.parse(originatingUri) : null);
        String originatingUidValue = parser.getAttributeValue(null, "originatingUid");
        int originatingUid;
        if (!TextUtils.isEmpty(originatingUidValue)) {
            try {
                originatingUid = Integer.parseInt(originatingUidValue);
            } catch (NumberFormatException e) {
                originatingUid = -1;
            }
        } else {
            originatingUid = -1;
        }
        params.setOriginatingUid(originatingUid);
        String referrerUri = parser.getAttributeValue(null, "referrerUri");
        params.setReferrerUri(referrerUri != null ? Uri.parse(referrerUri) : null);
        SessionParamsAccessor.setAbiOverride(parser.getAttributeValue(null, "abiOverride"), params);
        SessionParamsAccessor.setVolumeUuid(parser.getAttributeValue(null, "volumeUuid"), params);
        if (BuildUtils.isOreoOrAbove()) {
            params.setInstallReason(XmlAttributes.readIntAttribute(parser, "installRason"));
        }
        // An icon file such as app_icon.7.png for session 7 overrides the attribute, and its
        // timestamp is stored so that writeToXml does not rewrite an unchanged icon.
        File iconFile = new File(iconDir, "app_icon." + sessionId + ".png");
        if (iconFile.exists()) {
            params.setAppIcon(BitmapFactory.decodeFile(iconFile.getAbsolutePath()));
            SessionParamsAccessor.setAppIconLastModified(params, iconFile.lastModified());
        }
        ArrayList<String> grantedPermissions = new ArrayList<>();
        ArrayList<String> whitelistedPermissions = new ArrayList<>();
        ArrayList<Integer> childSessionIds = new ArrayList<>();
        int depth = parser.getDepth();
        // Stops at the end of the document or at an end tag at the session's own depth or above;
        // end tags of nested elements are one level deeper and do not stop it.
        while (true) {
            int next = parser.next();
            if (next == XmlPullParser.END_DOCUMENT
                    || next == XmlPullParser.END_TAG && parser.getDepth() <= depth) {
                break;
            }
            // Only start tags are examined, for the three element names written by writeToXml.
            if (next != XmlPullParser.END_TAG && next != XmlPullParser.TEXT) {
                if ("granted-runtime-permission".equals(parser.getName())) {
                    grantedPermissions.add(parser.getAttributeValue(null, "name"));
                }
                if ("whitelisted-restricted-permission".equals(parser.getName())) {
                    whitelistedPermissions.add(parser.getAttributeValue(null, "name"));
                }
                if ("childSession".equals(parser.getName())) {
                    String childIdValue = parser.getAttributeValue(null, "sessionId");
                    int childId;
                    if (!TextUtils.isEmpty(childIdValue)) {
                        try {
                            childId = Integer.parseInt(childIdValue);
                        } catch (NumberFormatException e) {
                            childId = -1;
                        }
                    } else {
                        childId = -1;
                    }
                    // A missing or unparsable child id is stored as -1.
                    childSessionIds.add(Integer.valueOf(childId));
                }
            }
        }
        // Permission lists are applied to the params only when non-empty.
        if (grantedPermissions.size() > 0) {
            SessionParamsAccessor.setGrantedRuntimePermissions(params,
                    grantedPermissions.stream().toArray(PackageInstallerSession::newStringArray));
        }
        if (BuildUtils.isAndroidQOrAbove() && whitelistedPermissions.size() > 0) {
            params.setWhitelistedRestrictedPermissions(new HashSet<>(whitelistedPermissions));
        }
        int[] childIds = childSessionIds.size() > 0
                ? childSessionIds.stream().mapToInt(PackageInstallerSession::unboxInt).toArray()
                : EMPTY_INTS;
        PackageInstallerSession session = new PackageInstallerSession(sessionHost, context, installEngine,
                sessionProvider, looper, sessionId, userId, installerPackageName, installerUid, params,
                createdMillis, stageDir, prepared, committed, childIds, parentSessionId);
        // sealed is applied after construction because the constructor takes prepared and
        // committed but not sealed.
        session.sealed = sealed;
        return session;
    }

    public final void writeToXml(XmlSerializer xmlWriter, File iconDir) throws IOException {
        synchronized (lock) {
            // A destroyed session writes nothing, not even the session element.
            if (destroyed) {
                return;
            }
            FileOutputStream stream = null;
            xmlWriter.startTag(null, "session");
            XmlAttributes.writeIntAttribute(xmlWriter, "sessionId", this.sessionId);
            XmlAttributes.writeIntAttribute(xmlWriter, "userId", userId);
            XmlAttributes.writeStringAttribute(xmlWriter, "installerPackageName", installerPackageName);
            XmlAttributes.writeIntAttribute(xmlWriter, "installerUid", installerUid);
            xmlWriter.attribute(null, "createdMillis", Long.toString(createdMillis));
            xmlWriter.attribute(null, "updatedMillis", Long.toString(updatedMillis));
            File dir = stageDir;
            if (dir != null) {
                XmlAttributes.writeStringAttribute(xmlWriter, "sessionStageDir", dir.getAbsolutePath());
            }
            // These getters take the same lock again, which Java monitors allow.
            xmlWriter.attribute(null, "prepared", Boolean.toString(isPrepared()));
            xmlWriter.attribute(null, "committed", Boolean.toString(isCommitted()));
            xmlWriter.attribute(null, "sealed", Boolean.toString(isSealed()));
            if (BuildUtils.isAndroidQOrAbove()) {
                xmlWriter.attribute(null, "multiPackage",
                        Boolean.toString(SessionParamsAccessor.isMultiPackage(params)));
            }
            // Always written as false.
            xmlWriter.attribute(null, "stagedSession", Boolean.toString(false));
            XmlAttributes.writeIntAttribute(xmlWriter, "parentSessionId", parentSessionId);
            XmlAttributes.writeIntAttribute(xmlWriter, "mode", SessionParamsAccessor.getMode(params));
            XmlAttributes.writeIntAttribute(xmlWriter, "installFlags", SessionParamsAccessor.getInstallFlags(params));
            XmlAttributes.writeIntAttribute(xmlWriter, "installLocation",
                    SessionParamsAccessor.getInstallLocation(params));
            xmlWriter.attribute(null, "sizeBytes", Long.toString(SessionParamsAccessor.getSizeBytes(params)));
            XmlAttributes.writeStringAttribute(xmlWriter, "appPackageName",
                    SessionParamsAccessor.getAppPackageName(params));
            XmlAttributes.writeStringAttribute(xmlWriter, "appLabel", SessionParamsAccessor.getAppLabel(params));
            Uri originatingUri = SessionParamsAccessor.getOriginatingUri(params);
            if (originatingUri != null) {
                xmlWriter.attribute(null, "originatingUri", originatingUri.toString());
            }
            XmlAttributes.writeIntAttribute(xmlWriter, "originatingUid",
                    SessionParamsAccessor.getOriginatingUid(params));
            Uri referrerUri = SessionParamsAccessor.getReferrerUri(params);
            if (referrerUri != null) {
                xmlWriter.attribute(null, "referrerUri", referrerUri.toString());
            }
            XmlAttributes.writeStringAttribute(xmlWriter, "abiOverride", SessionParamsAccessor.getAbiOverride(params));
            XmlAttributes.writeStringAttribute(xmlWriter, "volumeUuid", SessionParamsAccessor.getVolumeUuid(params));
            if (BuildUtils.isOreoOrAbove()) {
                XmlAttributes.writeIntAttribute(xmlWriter, "installRason",
                        SessionParamsAccessor.getInstallReason(params));
            }
            String[] grantedPermissions = SessionParamsAccessor.getGrantedRuntimePermissions(params);
            if (grantedPermissions != null) {
                for (String permission : grantedPermissions) {
                    xmlWriter.startTag(null, "granted-runtime-permission");
                    XmlAttributes.writeStringAttribute(xmlWriter, "name", permission);
                    xmlWriter.endTag(null, "granted-runtime-permission");
                }
            }
            List whitelistedPermissions = SessionParamsAccessor.getWhitelistedRestrictedPermissions(params);
            if (whitelistedPermissions != null) {
                int size = whitelistedPermissions.size();
                for (int index = 0; index < size; index++) {
                    xmlWriter.startTag(null, "whitelisted-restricted-permission");
                    XmlAttributes.writeStringAttribute(xmlWriter, "name",
                            (CharSequence) whitelistedPermissions.get(index));
                    xmlWriter.endTag(null, "whitelisted-restricted-permission");
                }
            }
            // Without a bitmap any old icon file is deleted. Otherwise the PNG is rewritten only
            // when the file's timestamp differs from the one stored in the params, and the new
            // timestamp is stored. A failed write still records the current timestamp.
            File iconFile = new File(iconDir, "app_icon." + sessionId + ".png");
            Bitmap bitmap = SessionParamsAccessor.getAppIcon(params);
            if (bitmap == null && iconFile.exists()) {
                iconFile.delete();
            } else if (bitmap != null
                    && iconFile.lastModified() != SessionParamsAccessor.getAppIconLastModified(params)) {
                try {
                    stream = new FileOutputStream(iconFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                } catch (IOException e) {
                    // A failed icon write is ignored.
                } finally {
                    FileUtils.closeQuietly(stream);
                }
                SessionParamsAccessor.setAppIconLastModified(params, iconFile.lastModified());
            }
            // Child ids are written in ascending key order, one childSession element each.
            int[] childIds = getChildSessionIds();
            for (int childId : childIds) {
                xmlWriter.startTag(null, "childSession");
                XmlAttributes.writeIntAttribute(xmlWriter, "sessionId", childId);
                xmlWriter.endTag(null, "childSession");
            }
        }
        xmlWriter.endTag(null, "session");
    }

    public PackageInstallerSession(SessionHost sessionHost, Context context, ContainerPackageService installEngine,
            HookMarker sessionProvider, Looper looper, int sessionId, int userId, String installerPackageName,
            int installerUid, PackageInstaller.SessionParams params, long createdMillis, File stageDir,
            boolean prepared, boolean committed, int[] childIds, int parentSessionId) {
        // Each field is first set to its default and then overwritten from the arguments; sealed
        // always starts false.
        multiPackage = false;
        childSessionIds = new SparseIntArray();
        this.parentSessionId = -1;
        activeWriters = new AtomicInteger();
        lock = new Object();
        clientProgress = 0.0F;
        internalProgress = 0.0F;
        combinedProgress = 0.0F;
        reportedProgress = -1.0F;
        this.prepared = false;
        sealed = false;
        destroyed = false;
        this.committed = false;
        openFiles = new ArrayList<>();
        stagedFiles = new ArrayList<>();
        ExceptionLoggingCallback callback = new ExceptionLoggingCallback(this);
        this.sessionHost = sessionHost;
        this.context = context;
        // Messages posted to this handler, such as message 0 from commit, are handled on the
        // looper's thread through ExceptionLoggingCallback.
        handler = new Handler(looper, callback);
        this.installEngine = installEngine;
        this.installerPackageName = installerPackageName;
        this.sessionId = sessionId;
        this.userId = userId;
        this.installerUid = installerUid;
        this.params = params;
        // The package name starts as the one in the params and may be replaced by install.
        packageName = SessionParamsAccessor.getAppPackageName(params);
        multiPackage = SessionParamsAccessor.isMultiPackage(params);
        this.stageDir = stageDir;
        this.sessionProvider = sessionProvider;
        this.createdMillis = createdMillis;
        updatedMillis = createdMillis;
        // A null childIds array is accepted and leaves the session with no children.
        if (childIds != null) {
            for (int childId : childIds) {
                childSessionIds.put(childId, 0);
            }
        }
        this.parentSessionId = parentSessionId;
        this.prepared = prepared;
        this.committed = committed;
    }

    /**
     * Creates an empty "<split>.removed" file in the stage directory and removes all permissions
     * from it. For example, split "config.en" gives "config.en.removed". An existing file is left
     * in place, but chmod is still applied.
     */
    public final void createRemovedMarker(String splitName) throws IOException {
        try {
            String markerName = splitName + ".removed";
            if (!FileUtils.isValidFileName(markerName)) {
                throw new IllegalArgumentException("Invalid marker: " + markerName);
            }
            File file = new File(resolveStageDir(), markerName);
            file.createNewFile();
            Os.chmod(file.getAbsolutePath(), 0);
        } catch (ErrnoException e) {
            throw new IOException(e);
        }
    }

    /**
     * Returns null when stageDir is null; otherwise the first call creates the directory if
     * missing, and later calls return the cached File.
     */
    public final File resolveStageDir() {
        synchronized (lock) {
            if (resolvedStageDir == null) {
                File dir = stageDir;
                if (dir != null) {
                    resolvedStageDir = dir;
                    if (!dir.exists()) {
                        stageDir.mkdirs();
                    }
                }
            }
            return resolvedStageDir;
        }
    }

    /**
     * Blocks until no other thread holds the lock and then returns without changing anything.
     */
    public final void awaitLock() {
        synchronized (lock) {
            return;
        }
    }

    /**
     * Takes a snapshot of the session under the lock; the icon is copied only when includeIcon is
     * true.
     */
    public final PackageInstaller.SessionInfo buildSessionInfo(boolean includeIcon) {
        PackageInstaller.SessionInfo sessionInfo = SessionInfoBuilder.create();
        synchronized (lock) {
            SessionInfoBuilder.setSessionId(sessionId, sessionInfo);
            SessionInfoBuilder.setInstallerPackageName(installerPackageName, sessionInfo);
            File base = this.baseApk;
            SessionInfoBuilder.setResolvedBaseCodePath(base != null ? base.getAbsolutePath() : null, sessionInfo);
            SessionInfoBuilder.setProgress(sessionInfo, combinedProgress);
            SessionInfoBuilder.setSealed(sessionInfo, sealed);
            SessionInfoBuilder.setActive(sessionInfo, activeWriters.get() > 0);
            SessionInfoBuilder.setMode(SessionParamsAccessor.getMode(params), sessionInfo);
            SessionInfoBuilder.setSizeBytes(sessionInfo, SessionParamsAccessor.getSizeBytes(params));
            SessionInfoBuilder.setAppPackageName(packageName, sessionInfo);
            if (includeIcon) {
                SessionInfoBuilder.setAppIcon(sessionInfo, SessionParamsAccessor.getAppIcon(params));
            }
            SessionInfoBuilder.setAppLabel(sessionInfo, SessionParamsAccessor.getAppLabel(params));
            SessionInfoBuilder.setParentSessionId(parentSessionId, sessionInfo);
            return sessionInfo;
        }
    }

    public final boolean isPrepared() {
        synchronized (lock) {
            return prepared;
        }
    }

    @Override
    public final void abandon() {
        // Works in any state: the session is destroyed, its files are deleted and code -115 is
        // reported.
        sealFiles();
        notifyStatus("Session was abandoned", -115);
    }

    @Override
    public final void addClientProgress(float f) {
        // The lock is taken again inside setClientProgress, which Java monitors allow.
        synchronized (lock) {
            setClientProgress(clientProgress + f);
        }
    }

    @Override
    public final void addFile(int n, String string, long l, byte[] byArray, byte[] byArray2) {
    }

    @Override
    public final int[] getChildSessionIds() {
        synchronized (lock) {
            // Ids are copied out under the lock in ascending order.
            int[] ids = new int[childSessionIds.size()];
            for (int n = 0; n < childSessionIds.size(); n++) {
                ids[n] = childSessionIds.keyAt(n);
            }
            return ids;
        }
    }

    @Override
    public final int getInstallFlags() {
        return SessionParamsAccessor.getInstallFlags(params);
    }

    @Override
    public final String[] getNames() {
        // Lists the stage directory, which resolveStageDir creates if missing, and only between
        // prepare and sealing.
        assertCanModify("getNames");
        return resolveStageDir().list();
    }

    @Override
    public final int getParentSessionId() {
        return parentSessionId;
    }

    @Override
    public final boolean isApplicationEnabledSettingPersistent() {
        return false;
    }

    @Override
    public final boolean isMultiPackage() {
        return SessionParamsAccessor.isMultiPackage(params);
    }

    @Override
    public final boolean isRequestUpdateOwnership() {
        // True when bit 0x2000000 is set in the install flags.
        return (SessionParamsAccessor.getInstallFlags(params) & 0x2000000) != 0;
    }

    @Override
    public final boolean isStaged() {
        return false;
    }

    public final boolean isSealed() {
        synchronized (lock) {
            return sealed;
        }
    }

    public final ParcelFileDescriptor openReadFile(String path) throws IOException {
        // Only between prepare and sealing; the name must pass FileUtils.isValidFileName.
        assertCanModify("openRead");
        try {
            if (!FileUtils.isValidFileName(path)) {
                throw new IllegalArgumentException("Invalid name: " + path);
            }
            FileDescriptor fd = Os.open(new File(resolveStageDir(), path).getAbsolutePath(),
                    OsConstants.O_RDONLY, 0);
            try {
                // The caller gets a duplicate, and the original descriptor is always closed here.
                return ParcelFileDescriptor.dup(fd);
            } finally {
                FileUtils.closeQuietly(fd);
            }
        } catch (ErrnoException e) {
            throw new IOException(e);
        }
    }

    public final int getInstallerUid() {
        synchronized (lock) {
            return installerUid;
        }
    }

    /**
     * IOException is rethrown as IllegalStateException because this binder method does not declare
     * it.
     */
    @Override
    public final ParcelFileDescriptor openRead(String name) {
        try {
            return openReadFile(name);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final ParcelFileDescriptor openWrite(String string, long l, long l2) {
        try {
            return openWriteFile(string, l, l2);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final ParcelFileDescriptor openWriteAppMetadata() {
        // Length -1 skips preallocation; an IOException gives null, while state errors from
        // assertCanModify still propagate.
        try {
            return openWriteFile("app.metadata", 0L, -1L);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public final void removeChildSessionId(int n) {
        // The child is looked up outside the lock, and its parent link is cleared even when the id
        // is not in this session's list.
        PackageInstallerSession childSession = ((PackageInstallerService) sessionProvider).getSession(n);
        synchronized (lock) {
            int index = childSessionIds.indexOfKey(n);
            if (childSession != null) {
                childSession.setParentSessionId(-1);
            }
            if (index < 0) {
                return;
            }
            childSessionIds.removeAt(index);
        }
    }

    @Override
    public final void removeFile(int n, String string) {
    }

    /**
     * Copies lengthBytes from fd (to its end when not positive) into the staged file at
     * offsetBytes. Allowed, like openWrite, only between prepare() and sealing.
     */
    @Override
    public final void write(String name, long offsetBytes, long lengthBytes, ParcelFileDescriptor fd) {
        // The name must pass FileUtils.isValidFileName, and the session must be prepared and not
        // sealed.
        assertCanModify("write");
        if (!FileUtils.isValidFileName(name)) {
            throw new IllegalArgumentException("Invalid name: " + name);
        }
        try (java.io.InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(fd);
                java.io.RandomAccessFile out = new java.io.RandomAccessFile(new File(resolveStageDir(), name), "rw")) {
            // A negative offset is clamped to 0.
            out.seek(Math.max(offsetBytes, 0L));
            byte[] buffer = new byte[8192];
            // Example: lengthBytes 10000 reads 8192 bytes and then 1808; a non-positive length
            // reads until the input ends.
            long remaining = lengthBytes > 0L ? lengthBytes : Long.MAX_VALUE;
            int n;
            while (remaining > 0L && (n = in.read(buffer, 0, (int) Math.min(buffer.length, remaining))) > 0) {
                out.write(buffer, 0, n);
                remaining -= n;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final void stageViaHardLink(String path) {
    }

    @Override
    public final void seal() {
    }

    @Override
    public final void transfer(String packageName) {
    }

    @Override
    public final void requestChecksums(String name, int optional, int required, List trustedInstallers,
            android.content.pm.IOnChecksumsReadyListener onChecksumsReadyListener) {
    }

    @Override
    public final void requestUserPreapproval(PackageInstaller.PreapprovalDetails details, IntentSender statusReceiver) {
    }

    @Override
    public final void setPreVerifiedDomains(android.content.pm.verify.domain.DomainSet preVerifiedDomains) {
    }

    @Override
    public final android.content.pm.verify.domain.DomainSet getPreVerifiedDomains() {
        return null;
    }

    @Override
    public final void removeSplit(String splitName) {
        // The package name has to be known already, either from the params or from an earlier
        // install.
        if (TextUtils.isEmpty(packageName)) {
            throw new IllegalStateException("Must specify package name to remove a split");
        }
        try {
            createRemovedMarker(splitName);
        } catch (IOException iOException) {
            throw new IllegalStateException(iOException);
        }
    }

    @Override
    public final void setChecksums(String string, Checksum[] checksumArray, byte[] byArray) {
    }

    @Override
    public final void setClientProgress(float f) {
        synchronized (lock) {
            // A report is forced only when the previous client progress was exactly 0, so the
            // first update after a start always reaches listeners.
            boolean force = clientProgress == 0.0F;
            clientProgress = f;
            updateProgress(force);
        }
    }

    @Override
    public final String toString() {
        return "PackageInstallerSession{sessionId=" + sessionId + ", installerPackageName="
                + installerPackageName + ", userId=" + userId + ", installerUid=" + installerUid + ", mPackageName="
                + packageName + ", params=" + params + ", params.appPackageName=" + packageName
                + ", params.isMultiPackage=" + multiPackage + ", stageDir=" + stageDir + ", " + "}";
    }
}
