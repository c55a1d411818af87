package aplicacion

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ObservableFlagProperty(
    initialValue: Boolean,
    private val fragment: BuscadorFragment
) : ObservableProperty<Boolean>(initialValue) {
    /**
     * afterChange runs on every assignment, so setting true while already true starts the search
     * again.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Starts the location search whenever the flag is set to true
        if (newValue) {
            fragment.buscarUbicacion()
        }
    }
}
