/*
 * Process-wide holder that lets PopupController ask whether a popup may still be shown;
 * getInstance creates it lazily, and setInstance replaces or clears it.
 */
package config

class PopupHolder {
    private var primaryController: PopupController? = null
    private var secondaryController: PopupController? = null

    /**
     * The primary controller decides whenever it is set; otherwise the secondary decides. With
     * neither registered the result is false, while an unset primary and a secondary not yet shown
     * give true.
     */
    fun isPopupPending(): Boolean {
        return primaryController?.isShown?.not() ?: secondaryController?.isShown?.not() ?: false
    }

    fun setPrimaryController(controller: PopupController?) {
        this.primaryController = controller
    }

    fun setSecondaryController(controller: PopupController?) {
        this.secondaryController = controller
    }

    companion object {
        private var instance: PopupHolder? = null

        fun getInstance(): PopupHolder {
            if (instance == null) {
                setInstance(PopupHolder())
            }
            return instance!!
        }

        fun setInstance(instance: PopupHolder?) {
            PopupHolder.instance = instance
        }
    }
}
