/*
 * Reaches into dalvik.system.VMRuntime for the runtime instance, the instruction set for an ABI
 * string, and the target SDK setter, each bound by reflection at class load. When a binding is
 * missing, callers get null or no effect. The 64-bit check uses the public Process API and caches
 * its answer.
 */
package app.hook;

public abstract class VmRuntimeHelper {
  /**
   * getRuntime is static, so invoking it needs no receiver.
   */
  @ClassRef(name = "getRuntime", value = {})
  public static MethodInvoker runtime;
  @ClassRef(name = "getInstructionSet", value = String.class)
  private static MethodInvoker instructionSetGetter;
  @ClassRef(name = "setTargetSdkVersion", value = int.class)
  private static ReflectMethodWrapper targetSdkSetter;
  
  static {
    ReflectionHelper.bindStaticFieldsByName(
        VmRuntimeHelper.class,
        "dalvik.system.VMRuntime");
  }
  
  public static String getInstructionSet(String param) {
    MethodInvoker invoker = instructionSetGetter;
    // Returns null when the method was not bound; otherwise returns the invoker's result cast to
    // String.
    return invoker != null ? (String) invoker.invokeQuietly(new Object[]{param}) : null;
  }
  
  @ClassRef(name = "is64Bit", value = {})
  private static ReflectMethodWrapper is64BitMethod;
  
  public static boolean is64BitResolved;
  public static boolean is64BitFlag;
  
  
  /**
   * The first call asks Process.is64Bit and remembers the answer. The flags are plain statics, so
   * concurrent first calls may each ask, and they get the same per-process answer.
   */
  public static boolean is64Bit() {
    if (is64BitResolved) {
      return is64BitFlag;
    } else {
      is64BitFlag = android.os.Process.is64Bit();
      is64BitResolved = true;
      return is64BitFlag;
    }
  }
  
  public static void setTargetSdkVersion(int sdkVersion) {
    Object vmRuntime = null;
    // Does nothing when getRuntime or setTargetSdkVersion could not be bound, or when the runtime
    // comes back null.
    if (runtime != null) {
      vmRuntime = runtime.invokeQuietly(null);
    }
    if (vmRuntime != null && targetSdkSetter != null) {
      targetSdkSetter.invokeMethod(vmRuntime, new Object[]{sdkVersion});
    }
  }
}
