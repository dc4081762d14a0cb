/*
 * Bottom-anchored, cancelable dialog for choosing basic or advanced browsing mode. initViews reads
 * the saved mode from preferences, highlights the matching icon and selected state, and attaches a
 * ButtonClickHandler to the close, advanced and basic areas. The choice is not saved here: it
 * reaches modeListener only through the handler, after the dialog is dismissed.
 */
package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import app.android.webscan.R;
import app.android.webscan.web.BaseScanWebActivity;
import app.prefs.Prefs;

/**
 * 切换模式对话框
 * <p>
 * 该对话框用于选择浏览器是处于基础模式还是高级模式。
 */
public class ModeSwitchDialog extends dialog.BaseDialog {

    /**
     * 模式切换监听器
     */
    public final ModeListener modeListener;

    /**
     * 上下文对象
     */
    public final Context context;

    public static final int DEFAULT_ACTION = 0;

    public ModeSwitchDialog(BaseScanWebActivity activity, androidx.constraintlayout.core.state.a_2 modeListener) {
        super(activity, Gravity.BOTTOM, R.style.dialogStyle);
        this.context = activity;
        this.modeListener = modeListener;

        // initViews looks up views in this layout, so it has to run after this call.
        setContentView(R.layout.dialog_mode_switching);
    }

    @Override
    public final void initViews() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        //从键值对存储中读取当前模式
        boolean isAdvancedMode = Prefs.getBoolean2("is_mode_advanced", true);

        // The stored flag defaults to true, so when no value has been saved yet the advanced mode
        // is shown as the current one.
        if (isAdvancedMode) {
            ((ImageView) findViewById(R.id.ivModeAdvanced)).setImageResource(R.drawable.ic_mode_advanced_h);
            ((ImageView) findViewById(R.id.ivModeBasic)).setImageResource(R.drawable.ic_mode_basic);
        } else {
            ((ImageView) findViewById(R.id.ivModeAdvanced)).setImageResource(R.drawable.ic_mode_advanced);
            ((ImageView) findViewById(R.id.ivModeBasic)).setImageResource(R.drawable.ic_mode_basic_h);
        }

        View cbAdvanced = findViewById(R.id.cbAdvanced);
        // Exactly one of the two mode views is marked selected, following the same flag.
        cbAdvanced.setSelected(isAdvancedMode);
        View cbBasic = findViewById(R.id.cbBasic);
        cbBasic.setSelected(!isAdvancedMode);

        // These action codes must match ButtonClickHandler. 0 only closes, 1 reports advanced, and
        // 2 falls into its default branch, which reports basic.
        findViewById(R.id.ivClose).setOnClickListener(new ButtonClickHandler(this, 0));
        findViewById(R.id.vModeAdvanced).setOnClickListener(new ButtonClickHandler(this, 1));
        findViewById(R.id.vModeBasic).setOnClickListener(new ButtonClickHandler(this, 2));

    }

    /**
     * 模式切换监听器
     */
    public interface ModeListener {
        /**
         * 当模式改变时触发
         *
         * @param isAdvancedMode 当前模式（true 为高级功能，false 为基础功能）
         */
        void onModeChanged(boolean isAdvancedMode);
    }
}
