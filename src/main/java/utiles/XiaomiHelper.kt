package utiles

import android.app.Notification
import android.content.Context

/**
 * The first context passed is kept for the life of the process; contexts passed to later calls are
 * ignored.
 */
class XiaomiHelper private constructor(private val context: Context) {
    companion object{
        private var instance: XiaomiHelper? = null
        fun getInstance(context: Context): XiaomiHelper {
            if (instance == null) {
                instance = XiaomiHelper(context)
            }
            return instance!!
        }
    }

    private val deviceInfo: DeviceInfo = DeviceInfo.getDevice()

    private fun hasTargetAppInstalled(): Boolean {
        var z = false
        try {
            for (applicationInfo in context.packageManager.getInstalledApplications(0)) {
                // Only applications with a flag from mask 129 are compared; the package match is a
                // case-sensitive substring test.
                if (applicationInfo.flags and 129 > 0) {
                    val packageName = applicationInfo.packageName
                    if (packageName != null && packageName.contains(deviceInfo.pkgName, false)) {
                        z = true
                        break
                    }
                }
            }
            return z
        } catch (unused: Exception) {
            // Any failure while listing packages reports false, unless a match was already found.
            return z
        }
    }

    fun enableCustomizedIcon(notification: Notification?): Notification? {
        if (notification != null) {
            try {
                // If the class or either field is absent, the exception is swallowed and the same
                // notification is returned unchanged.
                val obj = Class.forName("android.app.MiuiNotification").newInstance()
                val declaredField = obj.javaClass.getDeclaredField("customizedIcon")
                declaredField.isAccessible = true
                declaredField[obj] = true
                val field = notification.javaClass.getField("extraNotification")
                field.isAccessible = true
                field[notification] = obj
            } catch (unused: Exception) {
            }
        }
        return notification
    }

    fun canUseXiaomiFeature(): Boolean {
        // The device check comes first, so the package scan runs only on the matching device.
        return deviceInfo == DeviceInfo.XIAOMI && hasTargetAppInstalled()
    }
}
