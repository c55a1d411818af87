package valdevio.tiempo

import widgets.WidgetBaseProviderDigital

/** Widget de tipo WidgetDigital: la clase que el manifiesto registra (las pantallas de configuración la reconocen por su nombre corto). */
class WidgetDigital : WidgetBaseProviderDigital()
