/*
 * Observer that casts each emitted value to QAirResponse and hands it, along with the adapter,
 * ref, intent and bundle given at construction, to AdapterLocalidad.QAirHandler.onQAirResponse.
 */
package aplicacion

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.obvavia.datoskit.qair.api.QAirResponse
import kotlin.jvm.internal.Ref

class ResponseObserver(
    val adapter: AdapterLocalidad,
    val ref: Ref.ObjectRef<*>,
    val intent: Intent,
    val bundle: Bundle
): Observer<Any?> {
    override fun onChanged(value: Any?) {
        AdapterLocalidad.QAirHandler.onQAirResponse(adapter, ref, intent, bundle, value as QAirResponse)
    }
}
