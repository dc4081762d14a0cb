package app.hook;

import java.lang.reflect.Method;
import java.util.Collections;

public final class EmptyListHandler extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest i) {
        Method method = ((ReflectiveInvocation) i).method;
        Class returnType = method.getReturnType();
        boolean isAParceledListSlice = ParceledListSliceReflect.isParceledListSlice(returnType);
        Object o;
        if (isAParceledListSlice) {
            o = ParceledListSliceReflect.newParceledListSlice(Collections.emptyList());
        } else {
            o = Collections.emptyList();
        }
        i.reply(o);
    }
}
