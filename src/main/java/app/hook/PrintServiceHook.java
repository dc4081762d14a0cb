/*
 * Service stub for the print service. It is built from the print manager's asInterface reference
 * and registers a DefaultHook for the print method.
 */
package app.hook;

import android.content.Context;

public final class PrintServiceHook extends BaseServiceStub {

	public PrintServiceHook() {
		super(PrintManagerRefs.asInterface);
	}

	@Override
	public final void registerMethods() {
		replaceMethod("print", new DefaultHook());
	}

	/**
	 * Adds nothing to the base execute.
	 */
	@Override
	public final void execute() {
		super.execute();
	}

	@Override
	public final String getServiceName() {
		return Context.PRINT_SERVICE;
	}
}
