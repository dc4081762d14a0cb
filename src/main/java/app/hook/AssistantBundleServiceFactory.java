/*
 * Its create method returns a new AssistantBundleService each time it is called.
 */
package app.hook;

public final class AssistantBundleServiceFactory extends LazyValue {

    @Override
    public final Object create() {
        
    	return new AssistantBundleService();
    }
    

}
