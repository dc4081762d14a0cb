/*
 * Hooks the "search" system service through its stub's asInterface, swapping getSearchableInfo for
 * a ComponentNameCall handler; execute only defers to the base.
 */
package app.hook;

public final class SearchServiceHook extends BaseServiceStub {
	public SearchServiceHook() {
		super(SearchManagerStubHolder.asInterface);
	}

	@Override
	public final void registerMethods() {
		replaceMethod("getSearchableInfo", new ComponentNameCall());
	}

	@Override
	public final void execute() {
		super.execute();
	}

	@Override
	public final String getServiceName() {
		return "search";
	}
}
