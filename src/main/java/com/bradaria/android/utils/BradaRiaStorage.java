/*
 * Picks a storage root and creates a bradaria directory under it, all inside a static initializer
 * that runs once when the class is first initialized. When external storage reports mounted, that
 * directory is taken at once. Otherwise the storage volumes are read by reflection: mounted
 * emulated volumes come first, then mounted non-emulated ones, and the first with a positive total
 * size wins. If nothing is chosen, the primary external storage directory is used.
 */
package com.bradaria.android.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 选择可用的存储根目录，并在其下创建应用目录
 */
public class BradaRiaStorage {

    static {
        String mStorage;
        if (!TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            ArrayList<String> volumesPaths = new ArrayList<>();
            try {
                // Any exception in this try, including a missing reflective method, is caught
                // below and leaves volumesPaths with whatever was already added.
                Object mStorageManager = AppContext.context.getSystemService(Context.STORAGE_SERVICE);
                if (mStorageManager != null) {
                    // 通过反射读取存储卷列表及其挂载状态
                    Method getVolumeList = mStorageManager.getClass().getMethod("getVolumeList");
                    Method getVolumeState =
                            mStorageManager.getClass().getMethod("getVolumeState", String.class);
                    if (getVolumeList != null) {
                        Object[] sVolumes = (Object[]) getVolumeList.invoke(mStorageManager);
                        if (sVolumes != null && sVolumes.length > 0) {
                            // These methods are looked up on the first volume's class and invoked
                            // on every volume, so all volumes are taken to share that class.
                            Method getIsEmulated = sVolumes[0].getClass().getMethod("isEmulated");
                            Method getPath = sVolumes[0].getClass().getMethod("getPath");
                            // 第一步筛选是内置储存
                            for (Object volume : sVolumes) {
                                boolean isEmulated = (Boolean) getIsEmulated.invoke(volume);
                                if (isEmulated) {
                                    String volumePath = (String) getPath.invoke(volume);
                                    // Only the exact state string "mounted" counts; a null state
                                    // or any other value leaves the volume out.
                                    boolean volumeMount = "mounted".equals(
                                            getVolumeState.invoke(mStorageManager,
                                                    volumePath));
                                    if (volumeMount) {
                                        volumesPaths.add(volumePath);
                                    }
                                }
                            }
                            // 第二步筛选是外置储存
                            for (Object volume : sVolumes) {
                                boolean isEmulated = (Boolean) getIsEmulated.invoke(volume);
                                if (!isEmulated) {
                                    String volumePath = (String) getPath.invoke(volume);
                                    boolean volumeMount = "mounted".equals(
                                            getVolumeState.invoke(mStorageManager,
                                                    volumePath));
                                    if (volumeMount) {
                                        volumesPaths.add(volumePath);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If no mounted volume was found, the primary external directory is tried, but only if
            // its state now reads mounted.
            if (volumesPaths.size() < 1) {
                if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
                    String path = Environment.getExternalStorageDirectory().getPath();
                    if (!TextUtils.isEmpty(path)) {
                        volumesPaths.add(path);
                    }
                }
            }
            // 遍历已挂载的存储，选择第一个总容量大于0的
            mStorage = "";
            for (String storage : volumesPaths) {
                if (!TextUtils.isEmpty(storage)) {
                    long totalSize;
                    try {
                        StatFs statFs = new StatFs(storage);
                        // Total bytes: for example, 4096-byte blocks × 1,000,000 blocks =
                        // 4,096,000,000. A StatFs failure counts as 0, and that volume is skipped.
                        totalSize = statFs.getBlockSizeLong() * statFs.getBlockCountLong();
                    } catch (Throwable e) {
                        totalSize = 0L;
                    }
                    if (totalSize > 0L) {
                        mStorage = storage;
                        break;
                    }
                }
            }
        } else {
            mStorage = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        // An empty result, whether because no volume was listed or none had a positive size, falls
        // back to the primary external directory.
        mStorage = TextUtils.isEmpty(mStorage)
                ? Environment.getExternalStorageDirectory().getAbsolutePath()
                : mStorage;
        // For example, "/storage/emulated/0" becomes "/storage/emulated/0/bradaria/".
        mStorage += File.separator + "bradaria/";

        File mPath = new File(mStorage);
        // mkdirs runs only when FileUtils.isValidPath accepts the path and nothing exists there
        // yet.
        if (FileUtils.isValidPath(mPath.getAbsolutePath()) && !mPath.exists()) {
            mPath.mkdirs();
        }
    }

}
