/*
 * Hooks the graphicsstats service by routing requestBufferForProcess through DefaultHook, which
 * passes the call's arguments to ReflectiveInvocation.replaceCallerArgsChecked.
 */
package app.hook;

public final class GraphicsStatsService
    extends BaseServiceStub {
  
  @Override
  public final void registerMethods() {
    this.replaceMethod("requestBufferForProcess", new DefaultHook());
  }
  
  @Override
  public final String getServiceName() {
    return "graphicsstats";
  }
  
  public GraphicsStatsService() {
    super(GraphicsStatsStubHolder.asInterfaceStub);
  }
  
  @Override
  public final void execute() {
    super.execute();
  }
}
