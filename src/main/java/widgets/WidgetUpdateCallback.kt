/*
 * Listener with a single argument-free method, implemented by whoever waits for a widget update.
 */
package widgets

/** Aviso de que una tarea de actualización de widgets ha terminado (con o sin éxito). */
interface WidgetUpdateCallback {
	fun onDone()
}
