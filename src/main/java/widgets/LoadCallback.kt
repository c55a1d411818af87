package widgets

/** Aviso opcional que acompaña a CatalogoWidgets.loadWidgets (todas las llamadas pasan null). */
interface LoadCallback
