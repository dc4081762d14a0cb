package app.hook;

import android.net.IIntResultListener;
import android.os.RemoteException;

public final class ResultListenerHandler extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest i) throws RemoteException {
        Object[] args = ((ReflectiveInvocation) i).args;
        int index = ObjectUtils2.indexOfInstance(args, IIntResultListener.class, 0);
        if (index >= 0) {
            IIntResultListener listener = (IIntResultListener) args[index];
            if (listener != null) {
                listener.onResult(3);
                i.reply((Object) null);
            }
        }
    }
}
