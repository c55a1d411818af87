package valdevio.tiempo

import widgets.WidgetProvider5

/** Widget de tipo WidgetNano: la clase que el manifiesto registra (las pantallas de configuración la reconocen por su nombre corto). */
class WidgetNano : WidgetProvider5()
