/*
 * Builds a centered exit-confirmation dialog. Its message is formatted from a string resource with
 * the app's display name, and its cancel button only dismisses. The confirm button does nothing
 * until a caller supplies a listener through setConfirmOnClickListener. That listener replaces any
 * earlier one, and it must dismiss the dialog itself if needed, because nothing here does.
 */
package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.android.webscan.R;

import com.bradaria.android.utils.AppContext;

import java.util.Locale;

/**
 * 退出确认对话框
 *
 */
public class ExitConfirmDialog extends dialog.BaseDialog {

    /**
     * 确认按钮控件
     */
    public final TextView confirmButton;

    /**
     * 提示消息控件
     */
    public final TextView contentText;

    public static final int DEFAULT_ACTION = 0;

    public ExitConfirmDialog(Context context) {
        super(context, Gravity.CENTER, R.style.dialogStyle);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.dialog_exit_tips);

        TextView cancelButton = findViewById(R.id.tvCancel);
        confirmButton = findViewById(R.id.tvConfirm);
        contentText = findViewById(R.id.tvContent);

        //提示中显示的名称
        String engineName = context.getString(R.string.whats_web_name);
        //拼接提示消息
        String message = String.format(Locale.ENGLISH, AppContext.context.getString(R.string.confirm_you_want_exit), engineName);
        // The message was formatted with Locale.ENGLISH, so the output stays the same whatever the
        // device locale. A resource text without a %s placeholder simply leaves out the name,
        // because String.format ignores extra arguments.
        contentText.setText(message);

        //设置取消按钮的点击监听
        cancelButton.setOnClickListener(v -> {
            //关闭对话框
            dismiss();
        });
    }

    /**
     * 设置确认点击监听
     *
     * @param listener 控件点击事件监听
     */
    public void setConfirmOnClickListener(View.OnClickListener listener) {
        //设置确认按钮的点击监听
        confirmButton.setOnClickListener(listener);
    }

    /**
     * All views are wired in the constructor, so nothing is done here.
     */
    @Override
    public final void initViews() {

    }
}
