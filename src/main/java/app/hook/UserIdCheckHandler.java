/*
 * When an Integer argument is found and it differs from the calling user id, the call is answered
 * with an empty list; otherwise no reply is set here.
 */
package app.hook;

import java.util.ArrayList;

public final class UserIdCheckHandler extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation) request).args;
        int index = ObjectUtils2.indexOfInstance(args, Integer.class, 0);
        if (index >= 0 && UserHandleCompat.getCallingUserId() != ((Integer) args[index]).intValue()) {
            request.reply(new ArrayList());
        }
    }
}
