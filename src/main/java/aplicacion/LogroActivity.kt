/*
 * Lists the achievements held by CatalogoLogros. The layout is a two-column grid when a boolean
 * resource is true and the screen is in landscape, and a single-column list otherwise. Each row
 * shows the name, subtitle, description and hint. EXPERT rows also show a five-dot rating driven
 * by preference flags, while multi-step rows show a progress bar. A nonzero points value is read
 * as the unlock time in epoch milliseconds: the row then shows a localized short date and an
 * unlocked icon style, and otherwise it shows the locked style. The toolbar back icon finishes the
 * activity, and onResume records the screen view on every resume.
 */
package aplicacion

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerScreenBinding
import com.google.android.gms.internal.stats.SOS.CdOUbrasvAf
import com.obvavia.cmp.CMP
import config.LocaleManager2
import config.PreferenciasStore
import config.SpainFeatureLoader
import eventos.AnalyticsTracker
import profile.Profile
import temas.Achievement
import temas.CatalogoLogros
import temas.EnumLogro
import temas.ThemeManager
import utiles.GridOffsetDecoration
import utiles.Util
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.concurrent.CopyOnWriteArrayList

class LogroActivity : AppCompatActivity() {
    private lateinit var achievements: CatalogoLogros
    private lateinit var binding: RecyclerScreenBinding

    override fun attachBaseContext(newBase: Context) {
        val manager = LocaleManager2.getInstance()
        super.attachBaseContext(manager.wrapContext(newBase, PreferenciasStore.getInstance(newBase)))
        manager.installSplitCompatFor(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(ThemeManager.getInstance(this).currentTheme.getEntryForLevel(0).theme)
        super.onCreate(savedInstanceState)

        binding = RecyclerScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val resource = Util.readBooleanResource(this)
        // The !! throws if the catalog instance is null, so the adapter below always has a list to
        // read from.
        achievements = CatalogoLogros.getInstance(this)!!
        binding.toolbar.setTitle(R.string.ajustes_logros_title)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.menu_back)
        binding.toolbar.setNavigationOnClickListener { view -> closeOnNavigate(this, view) }

        Profile.getInstance(this)
        // The grid needs both the resource flag and landscape orientation. With either one false,
        // the single-column list is used.
        if (resource && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Converts 8 dp to pixels and truncates the result to an int. The second argument
            // matches the column count of the layout manager, which is 2 here and 1 in the list
            // branch.
            binding.recyclerView.addItemDecoration(GridOffsetDecoration(Util.dpToPixels(8, this).toInt(), 2))
            val layoutManagerRecyclerView = GridLayoutManager(this, 2)
            binding.recyclerView.setLayoutManager(layoutManagerRecyclerView)
        } else {
            binding.recyclerView.addItemDecoration(GridOffsetDecoration(Util.dpToPixels(8, this).toInt(), 1))
            val layoutManagerRecyclerView = LinearLayoutManager(this)
            binding.recyclerView.setLayoutManager(layoutManagerRecyclerView)
        }
        binding.recyclerView.setAdapter(AchievementAdapter())
        // Passes the stored ads consent selection and a screen tag constant to the feature loader.
        SpainFeatureLoader.getInstance().loadFeature(this, CMP.getInstance(this).getCmpUserSelectionForAds(), CdOUbrasvAf.uYtbxTHctNOX)
    }

    override fun onResume() {
        super.onResume()
        // Records the achievements screen under the settings section each time the activity
        // resumes.
        AnalyticsTracker.getInstance(this).trackSecondaryView("settings_settings", "logros")
    }

    private inner class AchievementAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Uses the catalog's own CopyOnWriteArrayList, so item count and contents are read from it
         * directly, and iteration never fails while another thread changes the list.
         */
        private val achievementList: CopyOnWriteArrayList<Achievement> = achievements.logros
        fun bindViewHolder(holder: AchievementViewHolder, i: Int) {
            val logro = achievementList[i]
            holder.bind(logro, i)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AchievementViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.achievement_item, parent, false)
            return AchievementViewHolder(view)
        }

        override fun getItemCount(): Int {
            return achievementList.size
        }

        override fun onBindViewHolder(galleryViewHolderGlobal: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder returns an AchievementViewHolder for every
            // view type.
            bindViewHolder(galleryViewHolderGlobal as AchievementViewHolder, position)
        }

        inner class AchievementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bind(logro: Achievement, i: Int) {
                // Stores the adapter position on the row view as its tag.
                itemView.setTag(i)
                val txtTrust = itemView.findViewById<TextView>(R.id.subtitle)
                val txtDate = itemView.findViewById<TextView>(R.id.achievement_date)
                val txtDescription = itemView.findViewById<TextView>(R.id.achievement_desc)
                val txtTitle = itemView.findViewById<TextView>(R.id.achievement_title)
                val txtHint = itemView.findViewById<TextView>(R.id.achievement_hint)
                val imgAchievement = itemView.findViewById<AppCompatImageView>(R.id.achievement_image)
                val ratingBar = itemView.findViewById<RelativeLayout>(R.id.achievement_rating)
                val instantWeekBar = itemView.findViewById<ProgressBar>(R.id.progress)
                val logrosHint = itemView.findViewById<TextView>(R.id.hint)
                var strAux = resources.getString(R.string.badge_logro_pista)
                // Fills the hint text into the placeholder of the localized hint template.
                strAux = String.format(strAux, logro.getHint(this@LogroActivity))
                logrosHint.text = strAux
                txtTrust.text = logro.getSubtitle(this@LogroActivity)
                txtTitle.text = logro.getName(this@LogroActivity)
                var descr = logro.getDescription(this@LogroActivity)
                if (logro.type == EnumLogro.KNOWME) {
                    // The KNOWME description contains a placeholder, which is filled with the app
                    // name.
                    descr = String.format(descr, resources.getString(R.string.app_name))
                }
                txtDescription.text = descr
                txtHint.text = logro.getHint(this@LogroActivity)
                val preferences = PreferenciasStore.getInstance(this@LogroActivity)
                // Builds the progress text, for example "3/10" for progress 3 and maxValue 10. It
                // is shown for multi-step rows and for locked TRUSTUS rows.
                val progress = "${logro.progress}/${logro.maxValue}"
                if (logro.type == EnumLogro.EXPERT) {
                    // EXPERT rows swap the progress bar for the dot row, and each dot reflects its
                    // own preference flag.
                    ratingBar.visibility = View.VISIBLE
                    instantWeekBar.visibility = View.GONE
                    // Dot order is 0 radares, 1 mapas, 2 detalle, 3 satelites, 4 temas. When a
                    // flag is set, its dot gets the selected_circle background and the first tint;
                    // otherwise it only gets the second tint.
                    if (preferences.getLogro02Radares()) {
                        (ratingBar.getChildAt(0) as AppCompatImageView).setBackgroundResource(R.drawable.selected_circle)
                        (ratingBar.getChildAt(0) as AppCompatImageView).setColorFilter(Color.parseColor("#d48506"))
                    } else {
                        (ratingBar.getChildAt(0) as AppCompatImageView).setColorFilter(Color.parseColor("#b5b3b3"))
                    }
                    if (preferences.getLogro02Mapas()) {
                        (ratingBar.getChildAt(1) as AppCompatImageView).setBackgroundResource(R.drawable.selected_circle)
                        (ratingBar.getChildAt(1) as AppCompatImageView).setColorFilter(Color.parseColor("#d48506"))
                    } else {
                        (ratingBar.getChildAt(1) as AppCompatImageView).setColorFilter(Color.parseColor("#b5b3b3"))
                    }
                    if (preferences.isLogro02Detalle()) {
                        (ratingBar.getChildAt(2) as AppCompatImageView).setBackgroundResource(R.drawable.selected_circle)
                        (ratingBar.getChildAt(2) as AppCompatImageView).setColorFilter(Color.parseColor("#d48506"))
                    } else {
                        (ratingBar.getChildAt(2) as AppCompatImageView).setColorFilter(Color.parseColor("#b5b3b3"))
                    }
                    if (preferences.getLogro02Satelites()) {
                        (ratingBar.getChildAt(3) as AppCompatImageView).setBackgroundResource(R.drawable.selected_circle)
                        (ratingBar.getChildAt(3) as AppCompatImageView).setColorFilter(Color.parseColor("#d48506"))
                    } else {
                        (ratingBar.getChildAt(3) as AppCompatImageView).setColorFilter(Color.parseColor("#b5b3b3"))
                    }
                    if (preferences.getLogro02Temas()) {
                        (ratingBar.getChildAt(4) as AppCompatImageView).setBackgroundResource(R.drawable.selected_circle)
                        (ratingBar.getChildAt(4) as AppCompatImageView).setColorFilter(Color.parseColor("#d48506"))
                    } else {
                        (ratingBar.getChildAt(4) as AppCompatImageView).setColorFilter(Color.parseColor("#b5b3b3"))
                    }
                    if (preferences.getLogro02Videos()) {
                        (ratingBar.getChildAt(4) as AppCompatImageView).setBackgroundResource(R.drawable.selected_circle)
                        (ratingBar.getChildAt(4) as AppCompatImageView).setColorFilter(Color.parseColor("#d48506"))
                    } else {
                        (ratingBar.getChildAt(4) as AppCompatImageView).setColorFilter(Color.parseColor("#b5b3b3"))
                    }
                } else {
                    // INVISIBLE keeps the dot row's layout space even when it is not shown.
                    ratingBar.visibility = View.INVISIBLE
                    // Single-step achievements, where maxValue is 1, get no bar. Otherwise the bar
                    // is scaled to maxValue and the date field shows the "progress/max" text, such
                    // as "3/10". That text is replaced below if the achievement has points.
                    if (logro.maxValue == 1) {
                        instantWeekBar.visibility = View.GONE
                    } else {
                        instantWeekBar.visibility = View.VISIBLE
                        instantWeekBar.max = logro.maxValue
                        instantWeekBar.progress = logro.progress
                        txtDate.text = progress
                    }
                }
                // Points are read as epoch milliseconds and formatted as a short localized date in
                // the device time zone. This overwrites any progress text set above. A points
                // value of 0 leads to the locked branch.
                if (logro.points != 0L) {
                    val date = ZonedDateTime.ofInstant(Instant.ofEpochMilli(logro.points), ZoneId.systemDefault())
                    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
                    val endTime = date.format(formatter)
                    txtDate.text = endTime
                    txtDate.visibility = View.VISIBLE
                    imgAchievement.setImageResource(R.drawable.user_points_bg)
                    // Wrapping the context in ttTheme makes the icon drawable resolve its theme
                    // attributes with the unlocked style.
                    val widgetThemeWrapper = ContextThemeWrapper(this@LogroActivity, R.style.ttTheme)
                    val trash = Util.loadDrawable(widgetThemeWrapper, logro.resourceId, widgetThemeWrapper.theme)
                    (itemView.findViewById<View>(R.id.achievement_icon) as AppCompatImageView).setImageDrawable(trash)
                } else {
                    // In the locked state, only TRUSTUS rows show the progress text. Other rows
                    // hide the date field but keep its space.
                    if (logro.type != EnumLogro.TRUSTUS) {
                        txtDate.visibility = View.INVISIBLE
                    } else {
                        txtDate.visibility = View.VISIBLE
                        txtDate.text = progress
                    }
                    imgAchievement.setImageResource(R.drawable.user_points)
                    // Locked rows load the same icon resource through the icon_background style
                    // instead.
                    val widgetThemeWrapper = ContextThemeWrapper(this@LogroActivity, R.style.icon_background)
                    val trash = Util.loadDrawable(widgetThemeWrapper, logro.resourceId, widgetThemeWrapper.theme)
                    (itemView.findViewById<View>(R.id.achievement_icon) as AppCompatImageView).setImageDrawable(trash)
                }
            }
        }
    }

    companion object {
        /**
         * The clicked view is not used. Finishing the activity returns to the previous screen.
         */
        private fun closeOnNavigate(activity: LogroActivity, view: View) {
            activity.finish()
        }
    }
}
