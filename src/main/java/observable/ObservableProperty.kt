/*
 * Holds a delegated property value and lets subclasses veto or react to writes: setValue asks
 * beforeChange first, stores the new value only when it returns true, then passes old and new
 * values to afterChange.
 */
package observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty<T>(initialValue: T) : ReadWriteProperty<Any?, T> {

    private var value: T = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, newValue: T) {
        val oldValue = value
        // A false return leaves the stored value unchanged and skips afterChange.
        if (!beforeChange(property, oldValue, newValue))
            return
        value = newValue
        afterChange(property, oldValue, newValue)
    }

    protected open fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean {
        return true
    }

    protected abstract fun afterChange(property: KProperty<*>, oldValue: T, newValue: T)

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
