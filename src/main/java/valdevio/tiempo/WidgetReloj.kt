package valdevio.tiempo

import widgets.WidgetProvider3

/** Widget de tipo WidgetReloj: la clase que el manifiesto registra (las pantallas de configuración la reconocen por su nombre corto). */
class WidgetReloj : WidgetProvider3()
