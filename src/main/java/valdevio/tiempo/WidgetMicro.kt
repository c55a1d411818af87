package valdevio.tiempo

import widgets.WidgetProvider6

/** Widget de tipo WidgetMicro: la clase que el manifiesto registra (las pantallas de configuración la reconocen por su nombre corto). */
class WidgetMicro : WidgetProvider6()
