/*
 * Three sealed rule families, one per kind of registry entry. Each family is closed to the
 * subclasses nested in it, so a when over a family can cover every case.
 */
package eventos

/**
 * Rules read from the remote event and screen registries. EventConfig builds them and
 * AnalyticsTracker checks events, user properties and screens against them.
 */
object RegistryRules {

    /**
     * Clase de reglas de un evento.
     * @param dimensions Mapa de reglas de dimensiones
     *
     */
    sealed class EventRule(
        private val enabled: Boolean,
        val dimensions: Map<String, List<String>>?
    ) {
        /**
         * Event limited by its parameters: each dimension name maps to the list of strings it may
         * take.
         */
        class EventRuleWithParams(enabled: Boolean, dimensions: Map<String, List<String>>) : EventRule(enabled, dimensions)
        /**
         * Event accepted without parameter checks; its dimensions is always null, which tells it
         * apart from EventRuleWithParams.
         */
        class EventRuleAlways(enabled: Boolean) : EventRule(enabled, null)
    }

    /**
     * Clase de reglas de una propiedad de usuario.
     * @param values Lista de valores permitidos
     *
     */
    sealed class PropertyRule(
        private val enabled: Boolean,
        val values: List<String>
    ) {
        /**
         * Only kind of property rule, so values is never null for a PropertyRule.
         */
        class PropertyRuleWithValues(enabled: Boolean, values: List<String>) : PropertyRule(enabled, values)

    }

    /**
     * Clase de reglas de una pantalla.
     * @param contentGroups Grupos de contenido permitidos
     * @param nameViews Vistas permitidas
     *
     */
    sealed class ScreenRule(
        private val enabled: Boolean,
        val contentGroups: List<String>?,
        val nameViews: List<String>?
    ) {
        /**
         * The parameter names differ from the base (contentGroup, nameView), but both lists pass
         * straight through. They are non-null here even though the base type allows null.
         */
        class ScreenRuleWithGroups(enabled: Boolean,
                                   contentGroup: List<String>,
                                   nameView: List<String>)
            : ScreenRule(enabled, contentGroup, nameView)

    }
}
