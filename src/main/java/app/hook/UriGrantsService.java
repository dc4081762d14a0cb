/*
 * Hooks the uri_grants service, which is obtained through UriGrantsManagerStubs, so that
 * EmptyListHandler answers getUriPermissions; execute only calls the base class.
 */
package app.hook;

public final class UriGrantsService extends BaseServiceStub {
   public static final int VERSION = 0;

   public UriGrantsService() {
      super(UriGrantsManagerStubs.asInterfaceMethod);
   }

   @Override
   public final void registerMethods() {
      this.replaceMethod("getUriPermissions", new EmptyListHandler());
   }

   @Override
   public final void execute() {
      super.execute();
   }

   @Override
   public final String getServiceName() {
      return "uri_grants";
   }
}
