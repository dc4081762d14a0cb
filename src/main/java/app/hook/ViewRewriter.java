package app.hook;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RemoteViews;

import com.belvevia.android.R;

/**
 * The host cannot inflate a clone's own notification layout, so the clone draws it here and the
 * host shows the picture (layout notification_snapshot).
 */
public final class ViewRewriter {

    /**
     * key names the view ("id@contentView"). A big view may be as tall as an expanded
     * notification (256dp), others as a collapsed one (64dp); fullWidth lays the view out across
     * the screen. If the view cannot be drawn it is returned unchanged.
     */
    public final RemoteViews rewrite(String key, Context context, RemoteViews views, boolean big, boolean fullWidth) {
        if (context == null || views == null) {
            return views;
        }
        try {
            View view = views.apply(context, null);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int widthSpec = View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, fullWidth ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
            int heightSpec = View.MeasureSpec.makeMeasureSpec((int) ((big ? 256 : 64) * metrics.density), View.MeasureSpec.AT_MOST);
            view.measure(widthSpec, heightSpec);
            int width = Math.max(view.getMeasuredWidth(), 1);
            int height = Math.max(view.getMeasuredHeight(), 1);
            view.layout(0, 0, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            RemoteViews snapshot = new RemoteViews(AppEnvironment.getInstance().getOwnPackageName(), R.layout.notification_snapshot);
            snapshot.setImageViewBitmap(R.id.ivSnapshot, bitmap);
            return snapshot;
        } catch (Throwable t) {
            return views;
        }
    }
}
