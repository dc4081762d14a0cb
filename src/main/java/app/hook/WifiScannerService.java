/*
 * Hooks the wifiscanner service as a native stub. getMessenger and getAvailableChannels go to
 * dedicated hooks, getSingleScanResults is built with a ConstantResultHook holding an empty list,
 * and transactions that reach onTransact get a default return value filled in.
 */
package app.hook;

import java.util.ArrayList;

public final class WifiScannerService extends BaseServiceStub {
  @Override
  public final boolean isNativeStub() {
    return true;
  }
  @Override
  public final String getServiceName() {
    return "wifiscanner";
  }
  
  @Override
  public final void onTransact(ReflectiveInvocation request) {
    ReflectiveInvocation.fillDefaultReturn(request);
  }
  
  @Override
  public final void registerMethods() {
    replaceMethod("getMessenger", new MessengerHook());
    replaceMethod("getAvailableChannels", new ChannelsHook());
    
    replaceMethod("getSingleScanResults", new ConstantResultHook(new ArrayList<>()));
  }
  
  public WifiScannerService() {
    super(WifiScannerStub.asInterface, 0);
  }
  
  @Override
  public final void execute() {
    super.execute();
  }
}
