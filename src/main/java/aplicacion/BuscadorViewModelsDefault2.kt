/*
 * Invokes the producer on each call and casts its result to ViewModelStoreOwner; a non-owner
 * result throws.
 */
package aplicacion

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class BuscadorViewModelsDefault2(private val ownerProducer: () -> Any?) : Lambda<ViewModelStoreOwner>(0),
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
