package valdevio.tiempo

import widgets.WidgetProvider8

/** Widget de tipo WidgetLuna: la clase que el manifiesto registra (las pantallas de configuración la reconocen por su nombre corto). */
class WidgetLuna : WidgetProvider8()
