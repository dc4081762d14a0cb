/*
 * One listener class serves the three buttons of ModeSwitchDialog, and the action code fixed at
 * construction picks the behavior. Both switch paths dismiss first, log an analytics event tagged
 * advanced or basic, and then call the owner's modeListener with true or false. Nothing is written
 * to preferences here, so persisting the mode is left to the listener.
 */
package app.ui;

import android.view.View;

import analytics.Analytics;

/**
 * 模式切换对话框中按钮的点击处理
 * <p>
 * action：0 关闭，1 选择高级模式，其他 选择基础模式。
 */
public final class ButtonClickHandler implements View.OnClickListener {

    public final int action;
    public final ModeSwitchDialog owner;

    public ButtonClickHandler(ModeSwitchDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                owner.dismiss();
                return;
            }
            case 1: {
                //关闭对话框
                owner.dismiss();
                //上报点击事件
                Analytics.getInstance().logEventWithParam("web_switch_dialog_click", "action", "advanced");
                //通知模式切换监听器进行模式切换
                owner.modeListener.onModeChanged(true);

                return;
            }
            // ModeSwitchDialog passes 2 for the basic button, which reaches this branch.
            default: {
                //关闭对话框
                owner.dismiss();
                //上报点击事件
                Analytics.getInstance().logEventWithParam("web_switch_dialog_click", "action", "basic");
                //通知模式切换监听器进行模式切换
                owner.modeListener.onModeChanged(false);

            }

        }
    }
}
