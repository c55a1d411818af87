package valdevio.tiempo

import widgets.WidgetBaseProviderPequeno

/** Widget de tipo Widget: la clase que el manifiesto registra (las pantallas de configuración la reconocen por su nombre corto). */
class Widget : WidgetBaseProviderPequeno()
