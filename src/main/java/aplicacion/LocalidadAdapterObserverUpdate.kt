/*
 * Rewraps the activity context with the locale preferences, attaches it, then refreshes the
 * pager's prediction views for the current locality.
 */
package aplicacion

import config.LocaleManager2

fun AdapterLocalidad.onChange() {
    val newBase = LocaleManager2.getInstance().wrapContext(activity, preferencias)
    attachContext(newBase)
    val fragmentManager = activity.tiempoFragment
    val pagerAdapter = fragmentManager?.binding?.viewPager?.adapter
    val listAdapter = pagerAdapter as? TiempoListAdapter
    listAdapter?.let { adapter -> adapter.refreshPredictionViews(localidadState.locality) }
}
