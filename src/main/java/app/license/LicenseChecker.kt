/*
 * Binds to the Play licensing service, asks it once for this package's license, and unbinds as
 * soon as the answer arrives. check starts the bind, onServiceConnected sends the request with
 * this object as the listener, and verifyLicense releases the connection before acting on the
 * code. bound records whether there is a binding to undo.
 */
package app.license

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import aplicacion.TiempoActivity
import com.android.vending.licensing.ILicenseV2ResultListener
import com.android.vending.licensing.ILicensingService

/**
 * Asks Google Play's licensing service whether this install is licensed. Only a LICENSED answer
 * lets the activity go on (licenciado); any other answer, or no service to bind, leaves startup
 * where it is.
 */
class LicenseChecker(private val activity: TiempoActivity) : ServiceConnection, ILicenseV2ResultListener {
    private var bound = false

    fun check() {
        val intent = Intent("com.android.vending.licensing.ILicensingService").setPackage("com.android.vending")
        // bindService returns false when no matching service exists; then no callback ever arrives
        // and the check stops here.
        bound = activity.bindService(intent, this, Context.BIND_AUTO_CREATE)
        if (!bound) Log.w("LicenseChecker", "licensing service not found")
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        ILicensingService.Stub.asInterface(service).checkLicenseV2(activity.packageName, this, Bundle())
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        bound = false
    }

    override fun verifyLicense(responseCode: Int, responseData: Bundle?) {
        release()
        if (responseCode == ILicensingService.LICENSED) {
            // The answer may come on a binder thread, the activity goes on in the main thread
            Handler(Looper.getMainLooper()).post { if (!activity.isFinishing) activity.licenciado() }
        } else {
            Log.w("LicenseChecker", "not licensed: $responseCode")
        }
    }

    fun release() {
        // Guarded by bound so that a second release, or one after a failed bind, skips
        // unbindService, which throws for a connection that is not registered.
        if (bound) {
            bound = false
            activity.unbindService(this)
        }
    }
}
