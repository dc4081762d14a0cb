/*
 * Registers hooks for the "alarm" system service, bound through AlarmManagerStubHelper. setTime is
 * answered with false and setTimeZone with null. set and the two exact-alarm queries use
 * DefaultHook.
 */
package app.hook;

public final class AlarmServiceHook extends BaseServiceStub {
   @Override
   public final void registerMethods() {
      replaceMethod("set", new DefaultHook());
      replaceMethod("setTime", new ConstantResultHook(false));
      replaceMethod("setTimeZone", new ConstantResultHook(null));
      replaceMethod("canScheduleExactAlarms", new DefaultHook());
      replaceMethod("hasScheduleExactAlarm", new DefaultHook());
   }

   @Override
   public final void execute() {
      super.execute();
   }

   @Override
   public final String getServiceName() {
       return "alarm";
   }

   public AlarmServiceHook() {
      super(AlarmManagerStubHelper.asInterfaceHelper);
   }
}
