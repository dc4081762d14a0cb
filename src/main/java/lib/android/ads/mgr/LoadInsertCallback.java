/*
 * One step of the asynchronous interstitial fallback walk, holding the caller's callback, the
 * list, the scene and the index being tried.
 */
package lib.android.ads.mgr;

import android.content.Context;

import java.util.List;

import app.ads.callback.AdCallback;

/** 插屏加载回调（递归降级到下一回退源） */
class LoadInsertCallback implements AdCallback {

    public final AdSourceBase owner;
    public final AdCallback callback;
    public final Context context;
    public final List list;
    public final String scene;
    public final int index;

    /** 构造方法。 */
    public LoadInsertCallback(AdSourceBase owner, AdCallback callback, Context context, List list, String scene, int index) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
        this.list = list;
        this.scene = scene;
        this.index = index;
    }

    /** 处理加载失败事件：切换到下一回退源继续尝试加载。 */
    @Override
    public void onFailure() {
        // Continues the walk at the next index; loadInsert reports onFailure to the caller once
        // that index is past the end of the list.
        owner.loadInsert(context, list, scene, index + 1, callback);
    }

    /** 处理加载成功事件：通知回调加载成功。 */
    @Override
    public void onSuccess() {
        // Success ends the walk, so later entries are never tried.
        AdManager.notifySuccess(callback);
    }
}
