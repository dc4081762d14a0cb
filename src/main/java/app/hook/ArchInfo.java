package app.hook;

/**
 * The bitness of this runtime and the library directory of an ABI.
 */
public final class ArchInfo {
    // True on a 64-bit runtime.
    public static boolean getBitness() {
        return VmRuntimeHelper.is64Bit();
    }

    public static String resolveSecondaryDir(String abi) {
        return abi == null ? null : VmRuntimeHelper.getInstructionSet(abi);
    }
}
