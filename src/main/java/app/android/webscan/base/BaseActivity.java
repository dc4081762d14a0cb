package app.android.webscan.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.bradaria.android.utils.log.AppLogger;

public abstract class BaseActivity
    extends FragmentActivity
{
    // ================================================== Variable ==================================================

    @SuppressWarnings("unused")
    public static final class ActivityMarker
    {
    }

    public final String className = getClass().getSimpleName();

    // ================================================== Public Method ==================================================

    @Override
    public void onCreate(
        Bundle savedInstanceState)
    {
        AppLogger.debug(className + " -> onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        initViews();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        AppLogger.debug(className + " -> onDestroy()");
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        AppLogger.debug(className + " -> onPause()");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        AppLogger.debug(className + " -> onResume()");
    }

    // ================================================== Abstract Method ==================================================

    public abstract int getLayoutId();

    public abstract void initViews();
}
