/*
 * Wraps a target object in a dynamic proxy over its interfaces, routes calls on the proxy through
 * a MethodProxyHandler bound to this object, and notifies the listener once.
 */
package app.hook;

import java.lang.reflect.Proxy;

public final class AccountBinding {
	
	public final AccountListener listener;
	public Object proxy;
	public final Object target;
	
	
	public AccountBinding(Object target, AccountListener listener) {
		this.target = target;
		this.listener = listener;
		// With a null target the proxy stays null and the listener is never called.
		if (target != null) {
			proxy = Proxy.newProxyInstance(target.getClass().getClassLoader(), ProxyInterfaces.getInterfaces(target.getClass()), new MethodProxyHandler(this));
			listener.onBound();
		}
		
	}
}
