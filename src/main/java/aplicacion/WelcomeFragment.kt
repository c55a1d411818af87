/*
 * Shows a welcome screen as a ViewPager2 of pages with a dot indicator, and moves on into the app
 * when the action button or the icon is tapped. When the view is created, it grants two
 * achievements if they are not yet earned. It then builds the welcome page, whose text embeds a
 * partners string in the system's first language, and links the pager to the indicator through
 * PageChangeCallback. refreshTiempo goes on only when at least one location exists and the
 * fragment is added. It then sets the update-screen preference to false and asks a TiempoActivity
 * host to launch the app.
 */
package aplicacion

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.BidiFormatter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.PagerIndicatorBinding
import config.PaisesControlador
import config.PreferenciasStore
import localidad.CatalogoLocalidades
import temas.CatalogoLogros
import temas.EnumLogro
import utiles.MiPageIndicator
import utiles.Share
import utiles.Util
import utiles.ZoomPageTransformer
import java.util.Locale

internal class WelcomeFragment : Fragment() {
    /**
     * Set in onAttach; it stays null when the host is not an AppCompatActivity, and then
     * refreshTiempo does nothing.
     */
    private var hostActivity: Activity? = null
    private lateinit var binding: PagerIndicatorBinding
    /**
     * Assigned in onViewCreated before the click listeners are set, and read by refreshTiempo.
     */
    private lateinit var localidades: CatalogoLocalidades

    companion object {
        /**
         * Both click handlers lead to the same refreshTiempo call.
         */
        private fun onRefreshClick(fragment: WelcomeFragment, view: View) {
            fragment.refreshTiempo()
        }

        private fun onNextClick(fragment: WelcomeFragment, view: View) {
            fragment.refreshTiempo()
        }
    }

    private fun refreshTiempo() {
        // With no saved locations, or once the fragment is no longer added, the taps have no
        // effect.
        if (localidades.count > 0 && isAdded) {
            val host = hostActivity
            if (host != null) {
                // The preference is set to false even when the host is not a TiempoActivity;
                // lanzaApp is called only for that activity type.
                PreferenciasStore.getInstance(host).setUpdateScreen(false)
                if (activity is TiempoActivity) (activity as TiempoActivity).lanzaApp()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = getActivity() as? AppCompatActivity
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        binding = PagerIndicatorBinding.inflate(layoutInflater)
        // A false boolean resource locks the screen to portrait, and a true one locks it to
        // landscape.
        if (!Util.readBooleanResource(requireContext())) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else if (Util.readBooleanResource(requireContext())) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The presence update runs only while the fragment still has a context.
        context?.let { Share.updateFacebookPresence(it) }
        localidades = CatalogoLocalidades.getInstance(requireContext())
        val logros = CatalogoLogros.getInstance(requireActivity())
        // KNOWME gets progress only while its points are exactly 0. A null result from getByEnum
        // fails the comparison, so it is skipped.
        if (logros.getByEnum(EnumLogro.KNOWME)?.points == 0L) logros.updateProgress(
            requireActivity(),
            EnumLogro.KNOWME,
            1
        )
        // MEET needs more than one saved location as well as zero points.
        if (localidades.count > 1 && logros.getByEnum(EnumLogro.MEET)?.points == 0L) logros.updateProgress(
            requireActivity(),
            EnumLogro.MEET,
            1
        )
        val novedades = ArrayList<Novedad>()
        val store = PreferenciasStore.getInstance(requireActivity())
        val resolver = PaisesControlador.getInstance(requireActivity())
        // Built from the app's language preference and the current country's ISO code. It only
        // formats the methodology text.
        val locale = Locale(store.getLanguage(), resolver.paisActual.isoCode)
        // Holds the system setting read as a comma-separated list of language tags; it may be
        // absent.
        val string: String? = Settings.System.getString(requireActivity().contentResolver, "system_locales")
        var languageCode: String? = null
        // Language of the first system locale, e.g. "es-ES,en-US" gives "es"
        if (string != null && string.isNotEmpty()) {
            languageCode = string.split(",")[0].split("-")[0]
        }
        // Falls back to English when the setting is missing or empty.
        if (languageCode == null) languageCode = "en"
        // The partners string is looked up in the system language and wrapped for bidirectional
        // text in the default locale. It is then put into the methodology format string, so text
        // in a different script direction still shows in the right order.
        val textoLogros = String.format(
            locale,
            resources.getString(R.string.metodologia),
            BidiFormatter.getInstance(Locale.getDefault()).unicodeWrap(
                getLocalizedString(
                    R.string.partners,
                    Locale(languageCode)
                )
            )
        )
        // This single page sets titleText and subtitleText, while titleRes and subtitleRes stay 0,
        // so bindNovedad shows these strings.
        novedades.add(Novedad(R.layout.bienvenido, R.drawable.ic_bienvenida, textoLogros, resources.getString(R.string.texto_novedades)))
        binding.viewPager.adapter = NovedadesAdapter(novedades)
        binding.viewPager.setPageTransformer(ZoomPageTransformer())
        binding.actionButton.isClickable = true
        binding.actionButton.isEnabled = true
        binding.actionButton.setOnClickListener { view1: View -> onRefreshClick(this, view1) }
        binding.icon.setOnClickListener { view1: View -> onNextClick(this, view1) }
        val pager = binding.viewPager
        val indicator = binding.pageIndicator
        // Here the count is 1, the single page; it would be 0 if the pager had no adapter.
        indicator.pointsTotal = if (pager.adapter != null) pager.adapter!!.itemCount else 0
        // Starting from the current item lets the first onPageSelected work out a direction from a
        // real index.
        indicator.previousItem = pager.currentItem
        pager.registerOnPageChangeCallback(PageChangeCallback(indicator))
        indicator.invalidate()
        // Only with an empty page list does the screen skip straight to refreshTiempo.
        if (novedades.isEmpty()) refreshTiempo()
    }

    /**
     * Works on a copy of the configuration, so the fragment's own resources keep their locale.
     * Only the temporary context resolves the string in the given locale.
     */
    fun getLocalizedString(i: Int, locale: Locale): String {
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        return requireActivity().createConfigurationContext(configuration).resources.getString(i)
    }

    /**
     * A non-zero titleRes or subtitleRes takes priority over the matching text when a page is
     * bound.
     */
    private class Novedad(val layoutRes: Int, val imageRes: Int, val titleText: String, val subtitleText: String) {
        var titleRes: Int = 0
        var subtitleRes: Int = 0
    }

    private inner class NovedadesAdapter(private val novedades: ArrayList<Novedad>) :
        RecyclerView.Adapter<NovedadesAdapter.NovedadViewHolder>() {

        inner class NovedadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val arrowView: ImageView? = itemView.findViewById(R.id.arrow)
            val imageView: ImageView = itemView.findViewById(R.id.image_view)
            val scrollView: ScrollView? = itemView.findViewById(R.id.scrollView)
            val subtitleView: TextView = itemView.findViewById(R.id.subtitle_view)
            val titleView: TextView = itemView.findViewById(R.id.title_view)
        }

        // Shows the arrow while there is more content to scroll down to
        fun updateArrow(novedadViewHolder: NovedadViewHolder) {
            if (novedadViewHolder.scrollView!!.canScrollVertically(1)) {
                novedadViewHolder.arrowView!!.visibility = View.VISIBLE
            } else {
                novedadViewHolder.arrowView!!.visibility = View.GONE
            }
        }

        fun bindNovedad(novedadViewHolder: NovedadViewHolder, i: Int) {
            val novedad: Novedad = novedades[i]
            if (novedad.titleRes != 0) novedadViewHolder.titleView.setText(novedad.titleRes)
            else novedadViewHolder.titleView.text = novedad.titleText
            if (novedad.subtitleRes != 0) novedadViewHolder.subtitleView.setText(novedad.subtitleRes)
            else novedadViewHolder.subtitleView.text = novedad.subtitleText
            // Arrow tracking is added only when the boolean resource is false, the same case that
            // locks portrait in onCreateView.
            if (!Util.readBooleanResource(requireContext())) {
                novedadViewHolder.scrollView!!.viewTreeObserver.addOnScrollChangedListener {
                    updateArrow(novedadViewHolder)
                }
            }
            novedadViewHolder.imageView.setImageResource(novedad.imageRes)
        }

        /**
         * Because getItemViewType returns the position, i here is the page index, and it picks
         * that page's layout.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): NovedadViewHolder {
            return NovedadViewHolder(
                (layoutInflater.inflate(novedades[i].layoutRes, viewGroup, false))
            )
        }

        override fun getItemCount(): Int {
            return novedades.size
        }

        /**
         * Each page gets its own view type, so pages with different layouts never share recycled
         * holders.
         */
        override fun getItemViewType(i: Int): Int {
            return i
        }

        override fun onBindViewHolder(novedadViewHolder: NovedadViewHolder, i: Int) {
            bindNovedad(novedadViewHolder, i)
        }
    }

    /**
     * Holds only the indicator, so it does not depend on the fragment.
     */
    class PageChangeCallback(indicador: MiPageIndicator) : ViewPager2.OnPageChangeCallback() {
        val myIndicator: MiPageIndicator = indicador
        override fun onPageSelected(i: Int) {
            // Example: previousItem 0 and selecting page 2 gives direction 2. cambioDirection is
            // true when that differs from the last direction.
            val direction: Int = myIndicator.direction
            myIndicator.direction = i - myIndicator.previousItem
            myIndicator.cambioDirection = direction != myIndicator.direction
            myIndicator.previousItem = i
            super.onPageSelected(i)
            myIndicator.invalidate()
        }
    }
}
