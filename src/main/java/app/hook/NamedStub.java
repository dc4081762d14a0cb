/*
 * A DefaultHook built with the base no-argument constructor; the stubName argument is not kept.
 */
package app.hook;

public final class NamedStub extends DefaultHook {
	public NamedStub(String stubName) {
		super();
	}
}
