/*
 * Shows one card per theme in ThemeManager.achievements, each previewing its palette beside sample
 * temperature labels, and applies the card the user taps. onCreate inflates the cards in list
 * order and tags each with its position; onClick, selectTheme and bindThemeItem all depend on that
 * position matching selectedIndex. Picking a new card stores the theme colour, recreates the
 * activity and sets a result carrying "cambios". A day/night button opens the system display
 * settings from Android 10 on, and on older versions flips a stored flag and the AppCompat night
 * mode. Back presses and the navigation icon close the drawer first, then leave the screen.
 */
package aplicacion

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import databinding.CardItemBinding
import app.ui.binding.DrawerBinding

import com.obvavia.cmp.CMP

import config.LocaleManager2
import config.PreferenciasStore
import config.SpainFeatureLoader
import config.UnitsFormatter

import eventos.AnalyticsTracker

import androidx.activity.result.ActivityResult

import profile.Profile

import temas.CatalogoLogros
import temas.ThemeAchievement
import temas.ThemeColor
import temas.ThemeManager
import temas.ThemePalette

import utiles.ActivityResultHelper
import utiles.LocationPermissionHelper
import utiles.Share
import utiles.Util

/**
 * The activity is also the click listener for every theme card, and onClick tells the cards apart
 * by their integer tag.
 */
class TemasActivity : BaseActivity(), View.OnClickListener, ActivityResultHelper.ResultCallback {
    private lateinit var binding: DrawerBinding
    private lateinit var catalogoLogros: CatalogoLogros
    private lateinit var dataStore: PreferenciasStore
    private lateinit var factoryTheme: ThemeManager
    private lateinit var permissionHelper: ActivityResultHelper
    private lateinit var resources: Resources
    private lateinit var tracker: AnalyticsTracker
    /**
     * Starts true and is only read from the system on Android 10 and later, so on older versions
     * it stays true.
     */
    private var backgroundLocationGranted = true
    /**
     * Position of the selected card in factoryTheme.achievements, which is also its view tag and
     * child index. Shown cards, the selection icon and selectTheme all compare against it.
     */
    private var selectedIndex = 0
    /**
     * Enabled from the start, so every back press is routed to handleBack until handleBack turns
     * it off.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackCallback(this@TemasActivity)
        }
    }

    override fun onResult(activityResult: ActivityResult, requestCode: Int) = Unit

    /**
     * The base context is wrapped with the locale from the stored preferences before super, so
     * resources resolved later use that locale.
     */
    override fun attachBaseContext(newBase: Context) {
        val localeManager = LocaleManager2.getInstance()
        super.attachBaseContext(localeManager.wrapContext(newBase, PreferenciasStore.getInstance(newBase)))
        localeManager.installSplitCompatFor(this)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The menu key toggles the drawer only on ACTION_DOWN, so one press opens or closes it
        // once rather than once per down and up event. The event still reaches super afterwards.
        if (event.keyCode == KeyEvent.KEYCODE_MENU) {
            val drawerLayout = binding.drawerlayout
            if (drawerLayout != null && event.action == KeyEvent.ACTION_DOWN) {
                if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.openDrawer(GravityCompat.START)
                } else {
                    drawerLayout.closeDrawer(GravityCompat.START)
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Asks for a 32-bit RGBA window surface once the window exists.
        window.setFormat(PixelFormat.RGBA_8888)
    }

    override fun onClick(v: View) {
        // The tag is the card position set in onCreate. A view without an Int tag would throw
        // here.
        val index = v.tag as Int
        // Tapping the card that is already selected does nothing, which avoids a needless
        // recreate.
        if (index == selectedIndex) return
        val theme = factoryTheme.achievements[index]
        val achievementData = catalogoLogros.getByEnum(theme.achievement)
        // A theme whose achievement has no catalogue entry cannot be selected.
        if (achievementData != null) {
            if (!theme.highlighted) {
                achievementData.points
            }
            selectTheme(index, v, theme)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The stored theme is applied before super.onCreate and before inflation, so every view
        // built below takes its attributes from it.
        factoryTheme = ThemeManager.getInstance(this)
        setTheme(factoryTheme.currentTheme.getEntryForLevel(0).theme)
        // The current colour's orden is taken as the selected list position, so it has to match
        // that theme's index in achievements.
        selectedIndex = factoryTheme.currentTheme.color.orden
        super.onCreate(savedInstanceState)
        permissionHelper = ActivityResultHelper(this)
        dataStore = PreferenciasStore.getInstance(this)
        binding = DrawerBinding.inflate(layoutInflater)
        setContentView(binding.constraintLayout4)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        Profile.getInstance(this)
        resources = getResources()
        catalogoLogros = CatalogoLogros.getInstance(this)
        val isTabletLayout = Util.readBooleanResource(this)
        tracker = AnalyticsTracker.getInstance(this)
        setSupportActionBar(binding.toolbar)
        // Tablet layouts in this orientation get a back arrow, and all others get the hamburger
        // icon. The listener is the same in both cases.
        if (isTabletLayout && getResources().getConfiguration().orientation == 2) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_backbutton)
        } else {
            binding.toolbar.setNavigationIcon(R.drawable.ic_hamburger)
        }
        binding.toolbar.setNavigationOnClickListener(TemasClickListener(this))
        // The tag grows by one per card in list order, so the third theme gets tag 2 and becomes
        // child 2 of the container.
        var tagIndex = 0
        for (theme in factoryTheme.achievements) {
            val themeView = layoutInflater.inflate(
                R.layout.card_item,
                binding.nav.container, false
            )
            bindThemeItem(themeView, theme, tagIndex)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // A 12 dp gap is left below each card.
            layoutParams.bottomMargin = Util.dpToPixels(12, this).toInt()
            binding.nav.container.addView(themeView, layoutParams)
            themeView.setTag(tagIndex++)
            // The labels are filled after addView, which has already attached the card's
            // ConstraintLayout params to the labels.
            applyLabelMargins(themeView)
            themeView.setOnClickListener(this)
        }
        // On Android 10 and later the toggle opens the system display settings
        if (Build.VERSION.SDK_INT >= 29) {
            // The display-settings intent is built with the app's package and the given flag
            // value. It is then checked both for a resolving activity and for an exported one.
            val intent = Intent()
            intent.setAction(Settings.ACTION_DISPLAY_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName())
            intent.setFlags(268468224)
            val resolveActivity = intent.resolveActivity(getPackageManager())
            val resolveActivityInfo = intent.resolveActivityInfo(getPackageManager(), intent.getFlags())
            // With no usable settings screen, both the button and its content layout are hidden,
            // so the user gets no day/night control.
            if (resolveActivity == null || resolveActivityInfo == null || !resolveActivityInfo.exported) {
                binding.nav.contentLayout.setVisibility(View.GONE)
                binding.nav.actionButton.setVisibility(View.GONE)
            } else {
                // The masked uiMode value chooses the palette. One branch shows a white button
                // with black text and the ajustes_modo_noche label, and the other shows a black
                // button with white text and the ajustes_modo_dia label.
                if ((getResources().getConfiguration().uiMode and 48) == 32) {
                    ViewCompat.setBackgroundTintList(
                        binding.nav.actionButton,
                        getResources().getColorStateList(R.color.white, getTheme())
                    )
                    binding.nav.actionButton.setTextColor(
                        getResources().getColorStateList(
                            R.color.black,
                            getTheme()
                        )
                    )
                    binding.nav.actionButton.setIconTint(
                        getResources().getColorStateList(
                            R.color.black,
                            getTheme()
                        )
                    )
                    binding.nav.actionButton.setText(R.string.ajustes_modo_noche)
                } else {
                    ViewCompat.setBackgroundTintList(
                        binding.nav.actionButton,
                        getResources().getColorStateList(R.color.black, getTheme())
                    )
                    binding.nav.actionButton.setTextColor(Color.WHITE)
                    binding.nav.actionButton.setIconTint(ColorStateList.valueOf(Color.WHITE))
                    binding.nav.actionButton.setText(R.string.ajustes_modo_dia)
                }
                binding.nav.actionButton.setVisibility(View.VISIBLE)
                binding.nav.actionButton.setOnClickListener(TemasIntentClickListener(intent, this))
            }
        } else {
            // Before Android 10 the look follows the stored custom night flag instead of the
            // system configuration. The button flips that flag instead of opening settings.
            if (dataStore.getCustomNightMode()) {
                ViewCompat.setBackgroundTintList(
                    binding.nav.actionButton,
                    getResources().getColorStateList(R.color.primary_dark, getTheme())
                )
                binding.nav.actionButton.setTextColor(
                    getResources().getColorStateList(
                        R.color.dark_mode_icon,
                        getTheme()
                    )
                )
                binding.nav.actionButton.setIconTint(
                    getResources().getColorStateList(
                        R.color.dark_mode_icon,
                        getTheme()
                    )
                )
                binding.nav.actionButton.setText(R.string.ajustes_modo_noche)
            } else {
                ViewCompat.setBackgroundTintList(
                    binding.nav.actionButton,
                    getResources().getColorStateList(R.color.dark_mode_icon, getTheme())
                )
                binding.nav.actionButton.setTextColor(Color.WHITE)
                binding.nav.actionButton.setIconTint(ColorStateList.valueOf(Color.WHITE))
                binding.nav.actionButton.setText(R.string.ajustes_modo_dia)
            }
            binding.nav.actionButton.setOnClickListener(TemasThemeToggleClickListener(this))
        }
        if (Build.VERSION.SDK_INT >= 29) {
            // The background-location state is read once here. refreshLocationPermission can later
            // only raise it from false to true.
            backgroundLocationGranted =
                LocationPermissionHelper.isPermissionGranted(this, "android.permission.ACCESS_BACKGROUND_LOCATION")
        }
        // Loads the "forecast" feature, passing the user's ad-consent selection from CMP.
        SpainFeatureLoader.getInstance().loadFeature(this, CMP.getInstance(this).getCmpUserSelectionForAds(), "forecast")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        // The achievements item is forced visible with its own icon and title, whatever the shared
        // menu resource defines.
        val logroItem = menu.findItem(R.id.action_logros)
        logroItem.setVisible(true)
        logroItem.setIcon(R.drawable.ic_logros)
        logroItem.setTitle(R.string.title_logros)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_logros) {
            val intent = Intent(this, LogroActivity::class.java)
            // The achievements screen starts only if the intent resolves. Every menu item reports
            // itself handled by returning true, including ids other than action_logros.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent)
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        (supportFragmentManager.findFragmentById(R.id.fragment_mediarequest) as? MenuNavegador)?.onRequestPermissionsResult(
            requestCode,
            grantResults
        )
        refreshLocationPermission()
    }

    override fun onResume() {
        super.onResume()
        // Each resume logs a screen view and the days since install, so returning from settings
        // logs again.
        tracker.trackScreenView("settings_settings", "temas")
        tracker.logDaysSinceInstall(this)
        // The button is restyled on every resume so that it follows a system night-mode change
        // made in the display settings. Because onResume runs after onCreate, these colours
        // replace the ones set there, for example checkStroke text instead of black in the night
        // branch.
        if (Build.VERSION.SDK_INT >= 29) {
            val nightMode = Configuration.UI_MODE_NIGHT_MASK and getResources().configuration.uiMode
            if (nightMode == 32) {
                ViewCompat.setBackgroundTintList(
                    binding.nav.actionButton,
                    getResources().getColorStateList(R.color.white, getTheme())
                )
                binding.nav.actionButton.setTextColor(
                    getResources().getColorStateList(
                        R.color.checkStroke,
                        getTheme()
                    )
                )
                binding.nav.actionButton.setIconTint(
                    getResources().getColorStateList(
                        R.color.checkStroke,
                        getTheme()
                    )
                )
                binding.nav.actionButton.setText(R.string.ajustes_modo_noche)
            } else {
                ViewCompat.setBackgroundTintList(
                    binding.nav.actionButton,
                    getResources().getColorStateList(R.color.black, getTheme())
                )
                val i = 0x00000000 and 0.inv()
                binding.nav.actionButton.setTextColor(Color.WHITE)
                binding.nav.actionButton.setIconTint(ColorStateList.valueOf(Color.WHITE))
                binding.nav.actionButton.setText(R.string.ajustes_modo_dia)
            }
            binding.nav.actionButton.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Hides the check on the previously selected card by container child index, so that index must
     * equal the card's position. onCreate guarantees this by adding cards in order with tags
     * counting from 0.
     */
    private fun selectTheme(newIndex: Int, view: View, theme: ThemeAchievement?) {
        val previousIndex = selectedIndex
        binding.nav.container.getChildAt(previousIndex)
            .findViewById<ImageView>(R.id.card_bottom_text).setVisibility(View.GONE)
        selectedIndex = newIndex
        val imageView = view.findViewById<ImageView>(R.id.card_bottom_text)
        // A null theme only moves the check mark: nothing is stored and there is no recreate.
        if (theme != null) {
            factoryTheme.setThemeColor(this, theme.themeColor)
            dataStore.setVisitadoPremium(true)
            imageView.setVisibility(View.VISIBLE)
            // recreate() is scheduled rather than immediate, so the result set below still gets
            // attached before the activity is rebuilt. The caller receives the same intent with
            // "cambios" set to true.
            recreate()
            val bundle = Bundle()
            bundle.putBoolean("cambios", true)
            getIntent().putExtras(bundle)
            setResult(-1, getIntent())
        }
    }

    private fun refreshLocationPermission() {
        // Only a false value is checked again, so once the grant is seen the flag never goes back
        // to false here.
        if (!backgroundLocationGranted) {
            if (LocationPermissionHelper.isPermissionGranted(
                    this,
                    "android.permission.ACCESS_BACKGROUND_LOCATION"
                )
            ) {
                backgroundLocationGranted = true
            }
        }
    }

    /**
     * Fills one card: the palette swatches, the lock state, the texts and the selection icon for
     * the given position.
     */
    private fun bindThemeItem(view: View, theme: ThemeAchievement, position: Int) {
        val itemBinding = CardItemBinding.bind(view)
        ViewCompat.setElevation(view, Util.dpToPixels(0, this))
        val achievementData = catalogoLogros.getByEnum(theme.achievement)
        val palette = ThemePalette(this, theme.themeColor)
        // The card's first child must be a ViewGroup whose children 0 to 4 are swatches, child 5
        // is an extra swatch and children 6 to 10 are TextViews. The casts below throw if the
        // card_item layout differs.
        val legendContainer = (view as ViewGroup).getChildAt(0) as ViewGroup
        for (i in 0..4) {
            // Swatch levels are i*5+10, giving 10, 15, 20, 25 and 30. These match the temperatures
            // that applyLabelMargins writes on tvTemp1 to tvTemp5.
            val colorEntry = palette.getEntryForLevel(i * 5 + 10)
            legendContainer.getChildAt(i).setBackgroundResource(colorEntry.resId)
        }
        // Child 5 takes its background from the palette entry for -2000, passed as is.
        legendContainer.getChildAt(5).setBackgroundResource(
            palette.getEntryForLevel(-2000).resId
        )
        for (i in 6..10) {
            // Label colours use (i-6)*6+11, so children 6 to 10 get the text colours of levels 11,
            // 17, 23, 29 and 35.
            val colorEntry = palette.getEntryForLevel((i - 6) * 6 + 11)
            val labelView = legendContainer.getChildAt(i) as TextView
            labelView.setTextColor(getColor(colorEntry.colorRes))
        }
        // Only the COLD theme shows the left icon, which starts the app share through the
        // companion's share path.
        if (theme.themeColor === ThemeColor.COLD) {
            itemBinding.iconLeft.setVisibility(View.VISIBLE)
            itemBinding.iconLeft.setOnClickListener(TemasShareClickListener(this))
        }
        // Without a catalogue entry the card keeps its layout's default lock icon, texts and
        // selection icon.
        if (achievementData != null) {
            achievementData.points
            // Highlighted themes get the open lock and the tema_title text. The others get the
            // closed lock and the achievement's subtitle.
            if (theme.highlighted) {
                itemBinding.statusIcon.setImageDrawable(Util.loadDrawable(this, R.drawable.ic_lock_open, null))
                dataStore.isVisitaRegistrada()
                updateSelectionIcon(position, itemBinding)
            } else {
                itemBinding.statusIcon.setImageDrawable(Util.loadDrawable(this, R.drawable.ic_lock_closed, null))
                updateSelectionIcon(position, itemBinding)
            }
            itemBinding.subtitleText.setText(theme.titleResId)
            itemBinding.titleText.setText(achievementData.getSubtitle(this))
            if (!theme.highlighted) {
                itemBinding.titleText.setText(achievementData.getSubtitle(this))
            } else {
                itemBinding.titleText.setText(R.string.tema_title)
            }
        }
    }

    /**
     * Only the card at selectedIndex shows the animated ic_expand icon, and every other card hides
     * it. If the drawable cannot be created, the icon is left in its current state.
     */
    private fun updateSelectionIcon(position: Int, itemView: CardItemBinding) {
        if (position == selectedIndex) {
            val animatedDrawable = AnimatedVectorDrawableCompat.create(this, R.drawable.ic_expand)
            if (animatedDrawable != null) {
                itemView.moreIcon.setImageDrawable(animatedDrawable)
                itemView.moreIcon.setVisibility(View.VISIBLE)
                animatedDrawable.start()
            }
        } else {
            itemView.moreIcon.setVisibility(View.GONE)
        }
    }

    /**
     * Writes the sample temperatures through UnitsFormatter, so the labels follow the user's
     * units.
     */
    private fun applyLabelMargins(themeView: View) {
        val tvMin = themeView.findViewById<TextView>(R.id.tvTemp1)
        val tvLow = themeView.findViewById<TextView>(R.id.tvTemp2)
        val tvMid = themeView.findViewById<TextView>(R.id.tvTemp3)
        val tvHigh = themeView.findViewById<TextView>(R.id.tvTemp4)
        val tvMax = themeView.findViewById<TextView>(R.id.tvTemp5)
        val formatter = UnitsFormatter(this)
        tvMin.setText(formatter.formatTemperatureText(10.0))
        tvLow.setText(formatter.formatTemperatureText(15.0))
        tvMid.setText(formatter.formatTemperatureText(20.0))
        tvHigh.setText(formatter.formatTemperatureText(25.0))
        tvMax.setText(formatter.formatTemperatureText(30.0))
        // In this orientation each label's bottom margin is halved with integer division, so 15 px
        // becomes 7 px. The params are changed in place, and the method is called once per card,
        // so the margin is halved only once.
        if (resources.configuration.orientation == 2) {
            val minLp = tvMin.layoutParams as ConstraintLayout.LayoutParams
            minLp.bottomMargin = (tvMin.layoutParams as ConstraintLayout.LayoutParams).bottomMargin / 2
            val lowLp = tvLow.layoutParams as ConstraintLayout.LayoutParams
            lowLp.bottomMargin = (tvLow.layoutParams as ConstraintLayout.LayoutParams).bottomMargin / 2
            val midLp = tvMid.layoutParams as ConstraintLayout.LayoutParams
            midLp.bottomMargin = (tvMid.layoutParams as ConstraintLayout.LayoutParams).bottomMargin / 2
            val highLp = tvHigh.layoutParams as ConstraintLayout.LayoutParams
            highLp.bottomMargin = (tvHigh.layoutParams as ConstraintLayout.LayoutParams).bottomMargin / 2
            val maxLp = tvMax.layoutParams as ConstraintLayout.LayoutParams
            maxLp.bottomMargin = (tvMax.layoutParams as ConstraintLayout.LayoutParams).bottomMargin / 2
        }
    }

    /**
     * These static entry points forward to private helpers that can reach the activity's private
     * binding, tracker, dataStore and backPressedCallback.
     */
    companion object {
        @JvmStatic
        fun onIntentClick(intent: Intent, activity: TemasActivity, view: View) {
            startIntentIfResolvable(intent, activity, view)
        }

        @JvmStatic
        fun onShareClick(activity: TemasActivity, view: View) {
            share(activity, view)
        }

        @JvmStatic
        fun onThemeToggleClick(activity: TemasActivity, view: View) {
            toggleDarkMode(activity, view)
        }

        @JvmStatic
        fun onMenuClick(activity: TemasActivity, view: View) {
            openDrawerOrBack(activity, view)
        }

        @JvmStatic
        private fun openDrawerOrBack(activity: TemasActivity, view: View) {
            // The drawer layout may be absent from the binding. In that case the icon acts as back
            // through the same callback that the dispatcher uses.
            val drawerLayout = activity.binding.drawerlayout
            if (drawerLayout != null) {
                drawerLayout.openDrawer(GravityCompat.START)
                activity.tracker.trackSecondaryView("settings_settings", "menu")
            } else {
                activity.backPressedCallback.handleOnBackPressed()
            }
        }

        @JvmStatic
        fun onBackCallback(activity: TemasActivity) {
            activity.handleBack()
        }

        @JvmStatic
        private fun startIntentIfResolvable(intent: Intent, activity: TemasActivity, view: View) {
            // Any exception from resolving or starting the intent is swallowed, so a failed launch
            // gives the user no feedback.
            try {
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent)
                }
            } catch (ignored: Exception) {
            }
        }

        @JvmStatic
        private fun toggleDarkMode(activity: TemasActivity, view: View) {
            // The stored flag is flipped first and then read back to pick the mode. The local and
            // process-wide default night modes are both set to the same value.
            activity.dataStore.setCustomNightMode(!activity.dataStore.getCustomNightMode())
            activity.dataStore.setVisitadoPremium(true)
            if (activity.dataStore.getCustomNightMode()) {
                activity.delegate.setLocalNightMode(2)
                AppCompatDelegate.setDefaultNightMode(2)
            } else {
                activity.delegate.setLocalNightMode(1)
                AppCompatDelegate.setDefaultNightMode(1)
            }
        }

        @JvmStatic
        private fun share(activity: TemasActivity, view: View) {
            Share(activity).shareApp()
        }
    }

    private fun handleBack() {
        val drawerLayout = binding.drawerlayout
        // An open drawer absorbs the first back press. Otherwise the callback is disabled before
        // re-dispatching, so the dispatcher falls through to the next handler instead of calling
        // this one again, and finish() closes the activity either way.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            backPressedCallback.isEnabled = false
            onBackPressedDispatcher.onBackPressed()
            finish()
        }
    }
}
