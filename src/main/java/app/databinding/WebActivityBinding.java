package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the web page screen: title bar, load progress, the page and its error image.
 */
public abstract class WebActivityBinding extends ViewDataBinding {
    public final ImageView ivError;
    public final ProgressBar progress;
    public final TitleBarBinding title;
    public final View vDivisionLine;
    public final WebView webView;

    public WebActivityBinding(Object _bindingComponent, View _root, ImageView ivError,
                              ProgressBar progressBar, TitleBarBinding title, View vDivisionLine,
                              WebView webView) {
        super(_bindingComponent, _root, 0);
        this.ivError = ivError;
        this.progress = progressBar;
        this.title = title;
        this.vDivisionLine = vDivisionLine;
        this.webView = webView;
    }
}
