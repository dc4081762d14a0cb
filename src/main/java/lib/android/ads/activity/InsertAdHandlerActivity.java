/*
 * Shows one insert ad for the scene, id and source passed as Intent extras, then closes itself.
 * onCreate finishes at once when an extra is empty, when the source has no manager, or when the ad
 * is not shown. Otherwise it schedules its own finish two seconds later, and onPause finishes it
 * as soon as it leaves the foreground.
 */
package lib.android.ads.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import ads.BaseAdManager;
import app.ads.config.AdConfigTypes.AdFormat;

import lib.android.ads.aditem.BaseAdItem;
import lib.android.ads.mgr.AdManager;

public class InsertAdHandlerActivity extends Activity {

    public static final int MODE_DEFAULT = 0;

    /**
     * 插屏广告场景位置
     */
    static final String KEY_INSERT_SCENE = "key_insert_scene";
    /**
     * 插屏广告 id
     */
    static final String KEY_INSERT_ID = "key_insert_id";
    /**
     * 插屏广告广告来源
     */
    static final String KEY_INSERT_SOURCE = "key_insert_source";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String scene = intent.getStringExtra(KEY_INSERT_SCENE);
        String id = intent.getStringExtra(KEY_INSERT_ID);
        String source = intent.getStringExtra(KEY_INSERT_SOURCE);
        // TextUtils.isEmpty treats null as empty, so an absent extra ends the activity the same
        // way as an empty one.
        if (TextUtils.isEmpty(scene) || TextUtils.isEmpty(id) || TextUtils.isEmpty(source)) {
            finish();
            return;
        }
        // The source must be a key in AdManager's adSources. An unknown name finishes the
        // activity without showing anything.
        BaseAdManager manager = (BaseAdManager) AdManager.getInstance().adSources.get(source);
        if (manager == null) {
            finish();
            return;
        }
        BaseAdItem item = manager.getOrCreateAdItem(AdFormat.INSERT, scene, id);
        if (item.showInsertAd(this, scene, null)) {
            // A Handler created in onCreate posts to the main thread, so finish runs there 2 *
            // 1000 ms after the ad reports it was shown.
            new Handler().postDelayed(new FinishAdRunnable(this), 2 * 1000);
        } else {
            finish();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the foreground ends this activity whether or not the delayed finish has run yet.
        finish();
    }
}
