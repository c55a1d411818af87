package valdevio.tiempo

import widgets.WidgetBaseProviderGrande

/** Widget de tipo WidgetGrande: la clase que el manifiesto registra (las pantallas de configuración la reconocen por su nombre corto). */
class WidgetGrande : WidgetBaseProviderGrande()
