/*
 * Builds a feedback options panel from SummaryPanelBinding. Each option stores a numeric code
 * through PreferenciasStore.setFeedbackOption, then either starts another activity or calls back
 * into the host, which is cast to FeedbackActivity. showLocalities swaps the option labels for a
 * list of the user's localities, and showMainOptions swaps them back. Picking a locality may award
 * the REPORT achievement and then opens WeatherFeedbackActivity for that locality's meteoID.
 * binding and preferences are lateinit and are set only in onCreateView, so the public methods
 * must not run before the view exists.
 */
package app.feedback

import androidx.core.content.res.ResourcesCompat
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import aplicacion.FeedbackActivity
import aplicacion.MisSitiosActivity
import aplicacion.NotificationFaqActivity
import aplicacion.PremiumActivity
import aplicacion.VersionProActivity
import aplicacion.WeatherFeedbackActivity
import app.ui.binding.SummaryPanelBinding
import config.PreferenciasStore
import localidad.CatalogoLocalidades
import localidad.Locality
import temas.Achievement
import temas.CatalogoLogros
import temas.EnumLogro
import utiles.Util

class SettingsFragment : Fragment() {

    /**
     * Cached in onAttach and dereferenced with !! throughout, so every listener assumes the
     * fragment is still attached.
     */
    private var activity: Activity? = null
    private lateinit var preferences: PreferenciasStore
    private lateinit var binding: SummaryPanelBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)

        activity = getActivity()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        super.onCreate(savedInstanceState)

        binding = SummaryPanelBinding.inflate(inflater)

        val resources: Resources = getResources()

        // The drawable is asserted non-null. Its bounds are set to a 20dp square because
        // setCompoundDrawablesRelative uses the drawable's existing bounds.
        val support: Drawable = ResourcesCompat.getDrawable(resources, R.drawable.feedback_thanks, null)!!
        val mUtils: Util = Util
        val theme: Context = requireContext()
        val supportSize: Int = mUtils.dpToPixels(20, theme).toInt()
        support.setBounds(0, 0, supportSize, supportSize)

        val visit: String = resources.getString(R.string.do_your_visit)
        // The three spaces on each side keep the text apart from the leading icon.
        binding.titleText.text = "   $visit   "
        binding.titleText.setCompoundDrawablesRelative(support, null, null, null)

        preferences = PreferenciasStore.getInstance(activity!!)

        val visitaRegistrada: Boolean = preferences.isVisitaRegistrada
        binding.titleText.setOnClickListener(createFeedbackFormListener())

        // Hide the third divider always
        binding.thirdDivider.visibility = View.GONE

        // Once a visit is registered, the header and its text stay hidden.
        if (preferences.isVisitaRegistrada) {

            binding.headerInclude.root.visibility = View.GONE
            binding.headerInclude.textView.visibility = View.GONE
        }

        // Coming from elsewhere, the fragment records option 99 and moves straight on through the
        // host, so none of the option listeners below are attached.
        if ((activity!! as FeedbackActivity).fromOthers) {

            preferences.setFeedbackOption(99)

            (activity!! as FeedbackActivity).showFragment(true)
        } else {

            binding.firstLabel.setOnClickListener(createNotificationFaqListener())
            binding.secondLabel.setOnClickListener(createMisSitiosListener())
            binding.thirdLabel.setOnClickListener(createSupportListener())
            binding.fourthLabel.setOnClickListener(createDismissListener())
            binding.headerInclude.root.setOnClickListener(createPremiumListener())
            binding.firstValueText.setOnClickListener(createDismissListener())
            binding.secondValueText.setOnClickListener(createRateListener())
            binding.thirdValueText.setOnClickListener(createFeedbackListener())

            binding.footerText.setOnClickListener {

                val faqIntent: Intent = Intent(activity, NotificationFaqActivity::class.java)
                // The activity is started only if the package manager resolves the intent;
                // otherwise the tap does nothing.
                if (faqIntent.resolveActivity(activity!!.packageManager) != null) {

                    startActivity(faqIntent)
                }
            }
        }

        return binding.root
    }

    private fun createFeedbackFormListener(): View.OnClickListener {

        return View.OnClickListener {

            // Records option 2 before asking the host to show the detail fragment.
            preferences.setFeedbackOption(2)
            (activity!! as FeedbackActivity).showDetailFragment()
        }
    }

    private fun createNotificationFaqListener(): View.OnClickListener {

        return View.OnClickListener {

            val faqIntent: Intent = Intent(activity, NotificationFaqActivity::class.java)
            if (faqIntent.resolveActivity(activity!!.packageManager) != null) {

                startActivity(faqIntent)
            }
        }
    }

    private fun createMisSitiosListener(): View.OnClickListener {

        return View.OnClickListener {

            // Records option 11. The request code 31 returns the result to this fragment's
            // onActivityResult, because the fragment's own startActivityForResult is used.
            preferences.setFeedbackOption(11)
            val localizationIntent: Intent = Intent(activity, MisSitiosActivity::class.java)
            if (localizationIntent.resolveActivity(activity!!.packageManager) != null) {

                startActivityForResult(localizationIntent, 31)
            }
        }
    }

    private fun createPremiumListener(): View.OnClickListener {

        return View.OnClickListener {

            preferences.setFeedbackOption(3)
            preferences.setPropensoPremium(true)
            preferences.setFeedbackOption(3)

            // If PremiumActivity does not resolve, VersionProActivity is tried instead with
            // request code 25. If neither resolves, only the preference writes take effect.
            val premiumIntent: Intent = Intent(activity, PremiumActivity::class.java)

            if (premiumIntent.resolveActivity(activity!!.packageManager) != null) {

                startActivityForResult(premiumIntent, 33)
            } else {

                val proIntent: Intent = Intent(activity, VersionProActivity::class.java)
                if (proIntent.resolveActivity(activity!!.packageManager) != null) {

                    startActivityForResult(proIntent, 25)
                }
            }
        }
    }

    private fun createDismissListener(): View.OnClickListener {

        return View.OnClickListener {

            // Shared by fourthLabel and firstValueText, so both record option 2 and show the host
            // fragment.
            preferences.setFeedbackOption(2)
            (activity!! as FeedbackActivity).showFragment(true)
        }
    }

    fun showLocalities() {

        // If there is exactly one locality, the list is skipped and that locality is opened at
        // index 0. Otherwise the menu is hidden and the list is shown.
        val localities: ArrayList<Locality> = CatalogoLocalidades.getInstance(activity!!).localidades

        // Auto select when the user has only one Locality
        if (localities.size == 1) {

            awardReportAchievement()
            openWeatherFeedback(0)
        } else {

            binding.firstLabel.visibility = View.GONE
            binding.secondLabel.visibility = View.GONE
            binding.thirdLabel.visibility = View.GONE
            binding.fourthLabel.visibility = View.GONE
            // showMainOptions does not make this header visible again, so it stays hidden after
            // returning from the list.
            binding.headerInclude.root.visibility = View.GONE
            binding.firstValueText.visibility = View.GONE
            binding.secondValueText.visibility = View.GONE
            binding.thirdValueText.visibility = View.GONE

            binding.itemListView.visibility = View.VISIBLE
            binding.fourthValueText.visibility = View.VISIBLE

            // The resource argument 0 goes only to the base ArrayAdapter; rows are inflated from
            // item_locality_adapter in getView.
            val adapterLocal: LocalityAdapter = LocalityAdapter(activity!!,
                    0, R.layout.item_locality_adapter)
            binding.itemListView.adapter = adapterLocal

            adapterLocal.setItems(localities)
            binding.itemListView.onItemClickListener = createItemClickListener()
        }
    }

    private fun createItemClickListener(): AdapterView.OnItemClickListener {

        return AdapterView.OnItemClickListener { _ , _ , position, _ ->

                    awardReportAchievement()
                    // The clicked list position is used directly as the index into
                    // CatalogoLocalidades.getLocalidadAt.
                    openWeatherFeedback(position)
                }
    }

    private fun awardReportAchievement() {

        // Choosing a locality counts toward the REPORT achievement
        val achievement: CatalogoLogros = CatalogoLogros.getInstance(activity!!)
        val achievementReport: Achievement? = achievement.getByEnum(EnumLogro.REPORT)

        // Only award the REPORT achievement if it has no points yet
        if (achievementReport != null && achievementReport.points == 0L) {

            // With zero points, progress goes up by one, so repeated selections do not add more
            // once points exist.
            achievement.updateProgress(activity!!, EnumLogro.REPORT, 1)
        }
    }

    private fun openWeatherFeedback(position: Int) {

        // Open the weather feedback
        val feedbackIntent: Intent = Intent(activity, WeatherFeedbackActivity::class.java)


        val selectedLocalidad: Locality = CatalogoLocalidades.getInstance(activity!!).getLocalidadAt(position)
        val localityBundle: Bundle = Bundle()
        // The receiving activity reads the locality from "meteo_id" and the source from "caller".
        localityBundle.putSerializable("meteo_id", selectedLocalidad.meteoID)
        localityBundle.putString("caller", "settings_settings")

        feedbackIntent.putExtras(localityBundle)
        if (feedbackIntent.resolveActivity(activity!!.packageManager) != null) {

            // The host activity's startActivityForResult is used here, so request 22 is delivered
            // to the activity rather than to this fragment.
            activity!!.startActivityForResult(feedbackIntent, 22)
        }
    }

    /**
     * Reverses showLocalities for the list and the seven option views.
     */
    fun showMainOptions() {

        binding.itemListView.visibility = View.GONE
        binding.fourthValueText.visibility = View.GONE

        binding.firstLabel.visibility = View.VISIBLE
        binding.secondLabel.visibility = View.VISIBLE
        binding.thirdLabel.visibility = View.VISIBLE
        binding.fourthLabel.visibility = View.VISIBLE
        binding.firstValueText.visibility = View.VISIBLE
        binding.secondValueText.visibility = View.VISIBLE
        binding.thirdValueText.visibility = View.VISIBLE
    }

    /**
     * Returns View.VISIBLE while the locality list is shown, and View.GONE after showMainOptions,
     * so callers can tell which panel is on screen.
     */
    fun getListVisibility(): Int {

        return binding.itemListView.visibility
    }

    private fun createFeedbackListener(): View.OnClickListener {

        return View.OnClickListener {

            // Records option 99, the same code used when the host was opened from elsewhere.
            preferences.setFeedbackOption(99)
            (activity!! as FeedbackActivity).showFragment(true)
        }
    }

    private fun createSupportListener(): View.OnClickListener {

        return View.OnClickListener {

            // Records option 1 and asks the host to submit feedback directly, with no further
            // screen from this fragment.
            preferences.setFeedbackOption(1)
            (activity!! as FeedbackActivity).submitFeedback()
        }
    }

    private fun createRateListener(): View.OnClickListener {

        return View.OnClickListener {

            // Records option 6 before asking the host to show its fragment.
            preferences.setFeedbackOption(6)
            (activity!! as FeedbackActivity).showFragment(true)
        }
    }
}
