package device

import android.os.Build

/**
 * Whether 32-bit ARM apps are left out of the lists: true on a device that cannot run 32-bit code.
 */
object DeviceChecks {
    @JvmStatic
    fun isArmDevice(): Boolean = Build.SUPPORTED_32_BIT_ABIS.isEmpty()
}
