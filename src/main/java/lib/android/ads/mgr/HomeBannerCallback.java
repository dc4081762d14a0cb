/*
 * Receives the final result of the home banner load walk: success tells registered listeners that
 * the home banner scene has an ad, while failure of every source does nothing.
 */
package lib.android.ads.mgr;

import app.ads.callback.AdCallback;

/** 首页横幅加载回调 */
class HomeBannerCallback implements AdCallback {

    public final AdManager manager;
    public final String scene;

    /**
     * 构造方法
     */
    public HomeBannerCallback(AdManager manager) {
        this.manager = manager;
        this.scene = "ad_scene_home_banner";
    }

    
    /**
     * 处理加载失败事件
     */
    @Override
    public void onFailure() {
        // 无后续操作
    }

    
    /**
     * 处理加载成功事件
     */
    @Override
    public void onSuccess() {
        // 触发广告数据监听回调
        manager.notifyListeners(scene);
    }
}
