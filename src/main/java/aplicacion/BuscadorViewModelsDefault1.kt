/*
 * Function object whose every invocation returns the same fragment it was constructed with.
 */
package aplicacion

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class BuscadorViewModelsDefault1(private val thisViewModels: Fragment) : Lambda<Fragment>(0),
    () -> Fragment {
    override fun invoke(): Fragment = this@BuscadorViewModelsDefault1.thisViewModels
}
