package app.hook;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class AssistantBundleService extends AssistantManagerStub {
    public static final AssistantBundleServiceFactory DEFAULT_HANDLER = new AssistantBundleServiceFactory();

    public final Bundle handleCall(String action, String argument, Bundle extras) {
        if (TextUtils.equals(action, "start_assistant_process")) {
            switch (argument) {
                case "assistant_arg_copy_source": {
                    String copySourcePackage = extras.getString("copy_source_pkg");
                    String copySourceDir = extras.getString("copy_source_dir");
                    File dataDir = StoragePaths.getAppDataDir(copySourcePackage);
                    Bundle result = new Bundle();
                    try {
                        File sourceDir = new File(copySourceDir);
                        boolean fileMoved = sourceDir.isFile() && !dataDir.isDirectory() && sourceDir.renameTo(dataDir);
                        if (!fileMoved) {
                            copyFileDescriptors(copySourcePackage, extras.getParcelableArrayList("copy_source_fds"),
                                    extras.getStringArray("copy_source_names"));
                        }
                    } catch (Exception e) {
                        // failures are ignored; the result is reported regardless
                    }
                    result.putInt("copy_source_result", 1);
                    return result;
                }
                case "assistant_arg_get_info": {
                    Bundle result = new Bundle();
                    AssistantInfo assistantInfo = new AssistantInfo();
                    assistantInfo.pid = Process.myPid();
                    assistantInfo.uid = Process.myUid();
                    AppEnvironment appEnvironment = AppEnvironment.getInstance();
                    assistantInfo.processName = appEnvironment.getOwnPackageName();
                    assistantInfo.callback = this;
                    result.putParcelable("get_assistant_info", assistantInfo);
                    return result;
                }
                case "assistant_arg_delete_data": {
                    int userId = extras.getInt("userid");
                    String name = extras.getString("name");
                    int flags = extras.getInt("flags");
                    StoragePaths.deleteUserStorage(userId, flags, name);
                    break;
                }
                case "assistant_arg_destroy_data": {
                    extras.getInt("userid");
                    String name = extras.getString("name");
                    extras.getInt("flags");
                    File appDataDir = StoragePaths.getAppDataDir(name);
                    FileUtils.deleteRecursively(appDataDir);
                    break;
                }
                case "assistant_arg_extract_libs": {
                    extras.setClassLoader(AppAbiInfo.class.getClassLoader());
                    AppAbiInfo setupAbiHelper = extras.getParcelable("native_library_helper_parcel");
                    String abi = extras.getString("native_library_abi");
                    boolean secondaryAbi = extras.getBoolean("native_secondary_library_abi");
                    int returnCode = 1;
                    if (setupAbiHelper != null) {
                        String sourcePath = setupAbiHelper.sourcePath;
                        File sourceFile = new File(sourcePath);
                        if (setupAbiHelper.sourceIsApk) {
                            String sourceDirPath = sourceFile.getParent();
                            sourceFile = new File(sourceDirPath);
                        }
                        MethodInvoker createHandle = NativeHandleFactory.createHandle;
                        setupAbiHelper.fileHandle = createHandle != null
                                ? createHandle.invokeQuietly(new Object[]{sourceFile}) : null;
                        File libDir;
                        if (secondaryAbi) {
                            String packageName = setupAbiHelper.packageName;
                            File dataRoot = StoragePaths.rootDir;
                            File appDir = StoragePaths.getAppDataDir(packageName);
                            File libSubdir = FileUtils.ensureDirectory(new File(appDir, "lib"), false);
                            boolean is64 = VmRuntimeHelper.is64Bit();
                            String abiDirName = is64 ? "arm" : "arm64";
                            libDir = FileUtils.ensureDirectory(new File(libSubdir, abiDirName), true);
                            Object fileHandle = setupAbiHelper.fileHandle;
                            MethodInvoker copy = NativeCopyMethod.copyNativeBinaries;
                            if (copy != null) {
                                returnCode = (Integer) copy.invokeQuietly(new Object[]{fileHandle, libDir, abi});
                            }
                            Bundle copyResult = new Bundle();
                            copyResult.putInt("get_copy_so_result", returnCode);
                            return copyResult;
                        } else {
                            String packageName = setupAbiHelper.packageName;
                            File dataRoot = StoragePaths.rootDir;
                            File appDir = StoragePaths.getAppDataDir(packageName);
                            File libSubdir = FileUtils.ensureDirectory(new File(appDir, "lib"), false);
                            boolean is64 = VmRuntimeHelper.is64Bit();
                            String abiDirName = is64 ? "arm64" : "arm";
                            libDir = FileUtils.ensureDirectory(new File(libSubdir, abiDirName), true);
                            Object fileHandle = setupAbiHelper.fileHandle;
                            MethodInvoker copy = NativeCopyMethod.copyNativeBinaries;
                            if (copy != null) {
                                returnCode = (Integer) copy.invokeQuietly(new Object[]{fileHandle, libDir, abi});
                            }
                            Bundle copyResult = new Bundle();
                            copyResult.putInt("get_copy_so_result", returnCode);
                            return copyResult;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return new Bundle();
    }

    public static void copyFileDescriptors(String packageName, ArrayList descriptors, String[] names) throws IOException {
        if (!ObjectUtils2.isEmptyCollection(descriptors) && !ObjectUtils2.isEmptyArray(names)) {
            if (names.length == descriptors.size()) {
                File dataDir = StoragePaths.getAppDataDir(packageName);

                for (int index = 0; index < descriptors.size(); ++index) {
                    ParcelFileDescriptor descriptor = (ParcelFileDescriptor) descriptors.get(index);
                    String name = names[index];
                    File target = new File(dataDir, name);
                    if (!isWithinDirectory(dataDir, target)) {
                        continue;
                    }
                    InputStream input = new FileInputStream(descriptor.getFileDescriptor());
                    BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(target));
                    byte[] buffer = new byte[1024];

                    while (true) {
                        int read = input.read(buffer, 0, 1024);
                        if (read == -1) {
                            break;
                        }

                        output.write(buffer, 0, read);
                    }

                    output.close();
                    FileUtils.closeQuietly(input);

                    try {
                        File resolved = target;
                        if (!target.exists()) {
                            continue;
                        }

                        if (target.getParent() != null) {
                            resolved = target.getParentFile().getCanonicalFile();
                            resolved = new File(resolved, target.getName());
                        }

                        // a symbolic link resolves to a different canonical path; such entries are removed
                        if (!resolved.getCanonicalFile().equals(resolved.getAbsoluteFile())) {
                            FileUtils.deleteRecursively(target.getParentFile().getAbsoluteFile());
                            FileUtils.deleteRecursively(target.getAbsoluteFile());
                        }
                    } catch (Exception e) {
                        continue;
                    }
                }

            }
        }
    }

    private static boolean isWithinDirectory(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return target.getCanonicalPath().startsWith(prefix);
    }

    public AssistantBundleService() {
        StoragePaths.init(AppEnvironment.getInstance().getContext());
    }

}
