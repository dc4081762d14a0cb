/*
 * Confirmation dialog with an app icon, confirm and cancel buttons and a not-remind icon. All
 * clicks go through one onClick to a RecommendDialogListener set by the caller. Back and outside
 * touches cannot cancel it, so closing it is left to the listener or an attached key listener.
 */
package com.belvevia.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvevia.android.R;

public class RecommendDialog extends WidthScaledDialog implements View.OnClickListener {
    public static final int DEFAULT_CODE = 0;

    public final ImageView notRemindIcon;
    public final ImageView iconView;
    /**
     * Null until setListener runs; clicks that arrive before then are ignored.
     */
    public RecommendDialogListener listener;

    public interface RecommendDialogListener {
        void onConfirm();

        void onCancel();

        void onNotRemind();
    }

    public RecommendDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_whtats_web_recommend);

        TextView confirm = findViewById(R.id.tv_confirm);
        TextView cancel = findViewById(R.id.tv_cancel);
        notRemindIcon = findViewById(R.id.iv_not_remind);
        iconView = findViewById(R.id.iv_icon);

        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        notRemindIcon.setOnClickListener(this);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setListener(RecommendDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Clicks on any other view id fall through without a callback.
        if (view != null && listener != null) {
            int id = view.getId();
            if (id == R.id.tv_confirm) {
                listener.onConfirm();
            } else if (id == R.id.tv_cancel) {
                listener.onCancel();
            } else if (id == R.id.iv_not_remind) {
                listener.onNotRemind();
            }
        }
    }
}
