/*
 * Wraps one deferred call as a Runnable and uses taskType to pick which of four calls to make,
 * casting target and argument to the types that branch expects. Type 0 delivers a scene string to
 * an ad listener and is what notifyListeners posts. Types 1 and 2, and any other value, route to
 * the account callback, process died and provider install helpers.
 */
package lib.android.ads.mgr;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.pm.ProviderInfo;

import app.ads.callback.AdListener2;
import app.hook.AccountFutureTask;
import app.hook.ActivityServiceImpl;
import app.hook.AppBootstrap;
import app.hook.ProcessRecord;

/**
 * 通用 Runnable 包装，通过 {@code taskType} 区分执行逻辑：
 * <ul>
 *   <li>0 ({@link #TYPE_NOTIFY_LISTENER})：通知广告监听者</li>
 *   <li>1：分发账号请求结果</li>
 *   <li>2：处理进程记录</li>
 *   <li>其他：安装 ContentProvider</li>
 * </ul>
 */
public final class AdTaskRunner implements Runnable {

    private static final int TYPE_NOTIFY_LISTENER = 0;

    public final int taskType;
    public final Object target;
    public final Object argument;

    /** 构造方法。 */
    public AdTaskRunner(Object target, Object argument, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    /** 按任务类型分发执行。 */
    @Override
    public void run() {
        // The casts are unchecked, so a target or argument of the wrong type for the chosen
        // taskType throws ClassCastException when the task runs, not when it is built.
        switch (taskType) {
            case TYPE_NOTIFY_LISTENER:
                ((AdListener2) target).onEvent(((String) argument));
                return;
            case 1:
                AccountFutureTask.runCallback((AccountManagerCallback) target, (AccountManagerFuture) argument);
                return;
            case 2:
                ActivityServiceImpl.callHandleProcessDied((ActivityServiceImpl) target, (ProcessRecord) argument);
                return;
            // Every value other than 0, 1 and 2 falls through to this branch.
            default:
                AppBootstrap.installProvider((AppBootstrap) target, (ProviderInfo) argument);
                return;
        }
    }
}
