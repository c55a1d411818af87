/*
 * Supplies the creation extras for a view model, preferring whatever the optional producer
 * returns.
 */
package aplicacion

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class BuscadorViewModelsDefault4(
    private val `$extrasProducer`: (() -> Any?)?,
    private val `$ownerDelegate`: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A missing producer or a null result falls through to the owner, while a non-null result
        // that is not CreationExtras throws on the cast.
        var extras: CreationExtras? = `$extrasProducer`?.invoke() as CreationExtras?
        if (extras == null) {
            val owner = `$ownerDelegate`.value
            val hasDefaultExtras = owner as? HasDefaultViewModelProviderFactory
            // Owners without a default factory yield CreationExtras.Empty.
            extras = if (hasDefaultExtras != null) hasDefaultExtras.defaultViewModelCreationExtras else CreationExtras.Empty
        }
        return extras
    }
}
