package app.hook;

import android.content.Context;
import android.os.Bundle;

/**
 * The assistant: the host's companion package of the other bitness, which runs the clones that
 * need it and owns their data. Requests reach it through its provider.
 */
public final class AssistantLauncher {
    public static String getAssistantPackage(Context context) {
        return context.getPackageName() + ".assistant";
    }

    /**
     * Hands a request (arg) with its bundle to the assistant package; best effort.
     */
    public static void startAssistantProcess(String assistantPackage, String arg, Bundle extras) {
        Context context = AppEnvironment.getInstance().context;
        try {
            new BridgeClient(context, assistantPackage + ":com.gdy.sdk.GDYPA", false).call("start_assistant_process", arg, extras);
        } catch (Exception e) {
            // The assistant is not installed or not reachable.
        }
    }
}
