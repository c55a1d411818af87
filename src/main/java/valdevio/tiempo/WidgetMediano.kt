package valdevio.tiempo

import widgets.WidgetProvider2

/** Widget de tipo WidgetMediano: la clase que el manifiesto registra (las pantallas de configuración la reconocen por su nombre corto). */
class WidgetMediano : WidgetProvider2()
