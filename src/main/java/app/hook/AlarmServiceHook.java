package app.hook;

/**
 * Stands in for the "alarm" system service. It is built from AlarmManagerStubHelper's asInterface
 * helper.
 */
public final class AlarmServiceHook extends BaseServiceStub {
   @Override
   public final void registerMethods() {
      putMethod("set", new SetMethodHandler());
      putMethod("setTime", new TargetProxyHandler(false));
      putMethod("setTimeZone", new TargetProxyHandler(null));
      putMethod("canScheduleExactAlarms", new DefaultHook());
      putMethod("hasScheduleExactAlarm", new SimpleRequestHandler());
   }

   @Override
   public final void execute() {
      super.execute();
   }

   @Override
   public final String getServiceName() {
       // Must equal the registered system service name, or the stub replaces nothing.
       return "alarm";
   }

   public AlarmServiceHook() {
      super(AlarmManagerStubHelper.asInterfaceHelper);
   }
}
