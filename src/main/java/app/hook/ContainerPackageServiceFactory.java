/*
 * Its create method returns a new ContainerPackageService each time it is called.
 */
package app.hook;

public final class ContainerPackageServiceFactory extends LazyValue {
	
	

	@Override
	public final Object create() {
		return new ContainerPackageService();
	}
}
