/*
 * beforeInvoke returns whether this handler is a NoOpMethodHandler, and afterInvoke does nothing
 * with the result.
 */
package app.hook;

import java.lang.reflect.Method;

public final class ProxyCallbackHandler extends HookBase {
	@Override
	public final boolean beforeInvoke(Object target, Method method, Object[] args) {
		return (Object) this instanceof NoOpMethodHandler;
	}

	@Override
	public final void afterInvoke(Object[] args, Object result) {
	}
}
