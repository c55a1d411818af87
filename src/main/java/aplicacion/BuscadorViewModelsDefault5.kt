/*
 * Chooses the view-model factory, using the lazily resolved owner's default factory when the owner
 * provides one and otherwise the fragment's own default factory.
 */
package aplicacion

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class BuscadorViewModelsDefault5(
    private val `$this_viewModels`: Fragment,
    private val `$ownerDelegate`: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the delegate resolves the owner on first use.
        val owner = `$ownerDelegate`.value
        val hasDefaultFactory = owner as? HasDefaultViewModelProviderFactory
        if (hasDefaultFactory != null) {
            val defaultFactory = hasDefaultFactory.defaultViewModelProviderFactory
            // If the owner's factory is null, control falls through to the fragment's factory.
            if (defaultFactory != null) {
                return defaultFactory
            }
        }
        return `$this_viewModels`.defaultViewModelProviderFactory
    }
}
