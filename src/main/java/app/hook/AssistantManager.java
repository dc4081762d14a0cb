package app.hook;

import android.os.IInterface;

/**
 * The assistant's binder interface ("com.container.lvms.assistant.IAssistantManager"), served by
 * AssistantManagerStub.
 */
public interface AssistantManager extends IInterface {
}
