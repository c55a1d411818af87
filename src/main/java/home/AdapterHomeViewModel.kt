/*
 * Builds the ordered list of home screen rows from news, videos, a special event and the user's
 * localities, and publishes that list through itemsLiveData. Construction reads the cached
 * response from the HomeDataViewModel singleton and runs reload at once. With a null response, the
 * list holds only the search row (when there are no localities) and the news header. reload works
 * in a coroutine on viewModelScope, so the coroutine is cancelled when the ViewModel is cleared.
 * isOrderUnchanged lets callers check whether the list built from the stored locality order is
 * still current.
 */
package home

import androidx.webkit.WebViewCompat
import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlinx.coroutines.launch
import com.obvavia.datoskit.home.api.HomeResponse
import com.obvavia.datoskit.hub.model.HubNotices
import com.obvavia.datoskit.hub.model.HubVideos
import home.HomeAdapter.HomeElement
import localidad.CatalogoLocalidades
import localidad.Locality

internal class AdapterHomeViewModel(
    val orderLiveFirst: ArrayList<Locality>,
    val context: Context,
) : ViewModel() {

    /**
     * Created on first access; reload posts each rebuilt list here, and observers receive it on
     * the main thread.
     */
    val itemsLiveData: MutableLiveData<List<HomeElement>> by lazy {
        createItemsLiveData()
    }

    init {
        val homeResponse: HomeResponse? = HomeDataViewModel.getInstance().getResponse()

        homeResponse?.let {
            // Passes reloadHome as true so the first list is built; null data or a null array
            // gives null lists, which reload handles like a missing response.
            reload(it.data?.array?.noticias, it.data?.array?.videos, it.data?.array?.eventoEspecial, true, null)
        } ?: run {
            reload(null, null, null, true, null)
        }
    }

    private fun createItemsLiveData() = MutableLiveData<List<HomeElement>>()

    /**
     * Picks the featured or regular news row type for one notice and attaches the notice to it.
     */
    fun buildNoticeItem(noticia: HubNotices, destacada: Boolean): HomeElement {
        return if (destacada) {
            HomeAdapter.HomeElement.NoticiaDestacadaElement().apply {
                setNoticia(noticia)
            }
        } else {
            HomeAdapter.HomeElement.NoticiaElement().apply {
                setNoticia(noticia)
            }
        }
    }

    fun reload(
        noticias: ArrayList<HubNotices>?,
        videos: ArrayList<HubVideos>?,
        eventoEspecial: HubNotices?,
        reloadHome: Boolean,
        loading: LinearProgressIndicator?
    ) {
        viewModelScope.launch {
            if (reloadHome) {

                val items: ArrayList<HomeElement> = arrayListOf()

                // The search row leads the list only when the user has no localities.
                if (orderLiveFirst.isEmpty()) {
                    items.add(HomeAdapter.HomeElement.BuscadorElement())
                }

                items.add(HomeAdapter.HomeElement.NoticiasElement())

                // Counts the featured news rows so that regular rows start after them.
                var currentIdx = 0

                noticias?.takeIf { it.isNotEmpty() }?.let {
                    items.add(buildNoticeItem(it[0], true))
                    currentIdx++
                }
                noticias?.takeIf { it.isNotEmpty() && it.size > 1 }?.let {
                    items.add(buildNoticeItem(it[1], true))
                    currentIdx++
                }

                // Regular rows continue from index 2 up to at most six news items in total; for
                // example, eight news items give featured rows 0 and 1 and regular rows 2 to 5,
                // while exactly two news items add no regular rows.
                noticias?.takeIf { it.isNotEmpty() && it.size > 2 }?.let {
                    val totalLimit = if (it.size > 6) 6 else it.size
                    for (i in currentIdx until totalLimit) {

                        val destacado = false

                        items.add(
                            buildNoticeItem(it[i], destacado)
                        )
                    }
                }

                // The map needs news or videos, at least one locality, and a non-null result from
                // WebViewCompat.getCurrentWebViewPackage.
                if (noticias?.isNotEmpty() == true || videos?.isNotEmpty() == true) {
                    if (orderLiveFirst.size > 0) {
                        if (WebViewCompat.getCurrentWebViewPackage(context) != null) {
                            items.add(HomeAdapter.HomeElement.MapaElement())
                        }
                    }
                }

                if (noticias?.isEmpty() == true) {
                }

                eventoEspecial?.let {
                    items.add(
                        HomeAdapter.HomeElement.EventoEspecialElement().apply {
                            setNoticia(it)
                        }
                    )
                }

                // A videos header comes first, then the first video gets the featured row type and
                // every later video gets the regular row type.
                if (videos?.isNotEmpty() == true) {
                    items.add(HomeAdapter.HomeElement.VideosElement())
                    videos.forEachIndexed { index, video ->
                        if (index == 0) {
                            items.add(
                                HomeAdapter.HomeElement.VideoDestacadoElement().apply {
                                    setVideo(video)
                                }
                            )
                        } else {
                            items.add(
                                HomeAdapter.HomeElement.VideoElement().apply {
                                    setVideo(video)
                                }
                            )
                        }
                    }
                }

                // The localities header, one row per locality and the footer appear only when
                // there is news or video content.
                if (noticias?.isNotEmpty() == true || videos?.isNotEmpty() == true) {
                    if (orderLiveFirst.isNotEmpty()) {
                        items.add(HomeAdapter.HomeElement.LocalidadesElement())
                    }

                    orderLiveFirst.forEach {
                        items.add(
                            HomeAdapter.HomeElement.LocalidadElement().apply { setLocalidad(it) }
                        )
                    }

                    items.add(HomeAdapter.HomeElement.FooterElement())
                }

                // postValue delivers the list to observers later on the main thread, and the
                // loading indicator is hidden in the same step without waiting for that delivery.
                itemsLiveData.postValue(items)
                loading?.setVisibility(View.GONE)

            } else {
                // Without reloadHome, the current list is kept and only the indicator is hidden.
                loading?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * True only when the cached response is fresh and the catalogue's ordered localities equal
     * orderLiveFirst element by element, in the same order.
     */
    fun isOrderUnchanged(): Boolean {
        return HomeDataViewModel.getInstance().isResponseFresh() &&
                CatalogoLocalidades.getInstance(context).getLocalidadesOrdered() == orderLiveFirst
    }
}
