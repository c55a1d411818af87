/*
 * Maps the device's manufacturer to one of four constants carrying a package prefix and an option
 * name; SAMSUNG and DEFAULT carry empty strings.
 */
package utiles

import android.os.Build
import java.util.Locale

/**
 * Manufacturer-specific device information.
 */
enum class DeviceInfo(val manufacturer: String, val pkgName: String, val option: String) {
    XIAOMI("XIAOMI", "com.miui", "POWER_SAVE_MODE_OPEN"),
    HUAWEI("HUAWEI", "com.huawei", "SmartModeStatus"),
    SAMSUNG("SAMSUNG", "", ""),
    DEFAULT("", "", "");

    companion object {
        @JvmStatic
        fun getDevice(): DeviceInfo {
            // Uppercasing makes the match ignore case, and any unlisted manufacturer falls back to
            // DEFAULT.
            return when (Build.MANUFACTURER.uppercase(Locale.getDefault())) {
                "SAMSUNG" -> SAMSUNG
                "XIAOMI" -> XIAOMI
                "HUAWEI" -> HUAWEI
                else -> DEFAULT
            }
        }
    }
}
