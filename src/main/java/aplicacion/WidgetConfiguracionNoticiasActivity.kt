/*
 * Configures a news home-screen widget: the user picks a news category, sees a live preview over
 * the wallpaper and confirms to save. onCreate takes the widget id from a "widgetId" extra when an
 * existing widget is being edited, or from the standard AppWidgetManager extra for a new one.
 * updateWidget asks WidgetsProvider to load news for the selected category, and showPreview draws
 * the resulting RemoteViews and names the category. showCategoryDialog changes
 * selectedCategoryIndex and refreshes the preview. saveWidget stores the choice in
 * CatalogoWidgets, returns RESULT_OK with the id and updates all widgets.
 */
package aplicacion

import android.app.WallpaperManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Guideline

import com.obvavia.cmp.CMP

import config.LocaleManager2
import config.PreferenciasStore
import config.SpainFeatureLoader

import localidad.CatalogoLocalidades
import localidad.MeteoID

import temas.ThemeManager
import utiles.Util

import widgets.CatalogoWidgets
import widgets.WidgetConfig
import widgets.WidgetTipo
import widgets.WidgetsProvider

class WidgetConfiguracionNoticiasActivity : AppCompatActivity(), View.OnClickListener {
    private var newsWidgetHelper: WidgetsProvider? = null
    private var categoryLabel: TextView? = null
    private var previewContainer: FrameLayout? = null
    private var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
    /**
     * Dialog entries: index 0 is the "all" label and index i is items[i - 1];
     * selectedCategoryIndex indexes this list.
     */
    private val categoryNames = mutableListOf<String>()
    private var selectedCategoryIndex = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(ThemeManager.getInstance(this).currentTheme.getEntryForLevel(0).theme)
        super.onCreate(savedInstanceState)

        // With no saved locations, the main TiempoActivity is opened and this one finishes.
        if (CatalogoLocalidades.getInstance(this).count == 0) {
            val i = Intent(this, TiempoActivity::class.java)
            if (i.resolveActivity(packageManager) != null) {
                startActivity(i)
            }
            finish()
        }

        setContentView(R.layout.configurar_noticias_widget)
        // Set before any other step, so backing out without saving reports cancellation to the
        // widget host.
        setResult(RESULT_CANCELED)

        // Nos disponemos a ubicar el ID del widget a configurar

        val intent = intent
        val extras = intent.extras
        val button = findViewById<Button>(R.id.returnbtn)

        //Managing layout based on device
        val orientation = resources.configuration.orientation
        // In landscape, on devices where Util.readBooleanResource returns true, the preview area
        // narrows to the band between 27% and 73%.
        if (Util.readBooleanResource(this) && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (findViewById<View>(R.id.top) as Guideline).setGuidelinePercent(0.27f)
            (findViewById<View>(R.id.bottom) as Guideline).setGuidelinePercent(0.73f)
        }

        categoryLabel = findViewById(R.id.category_label)
        previewContainer = findViewById(R.id.widget_preview_container)

        // Proveedor del widget de Noticias
        newsWidgetHelper = WidgetsProvider(this)
        // With no extras, appWidgetId stays INVALID_APPWIDGET_ID.
        if (extras != null) {
            appWidgetId = extras.getInt("widgetId", AppWidgetManager.INVALID_APPWIDGET_ID)
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                button.setText(android.R.string.ok)
                val cw = CatalogoWidgets.getInstance(this).getWidget(appWidgetId)
                // The stored category index lives in padding. The categories are not loaded yet,
                // so its name is shown by showPreview once they arrive.
                selectedCategoryIndex = cw?.padding ?: 0
                categoryLabel!!.setText(R.string.news_all)
            } else {
                appWidgetId =
                    extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)

            }
        }

        // Añadimos el listener sobre el botón de vuelta
        button.setOnClickListener(this)
        val category = findViewById<View>(R.id.widget_category)
        category.setOnClickListener(this)

        // Configuramos fondo de escritorio si está disponible
        val wallpaperManager = WallpaperManager.getInstance(this)
        val background = findViewById<ImageView>(R.id.preference_background)
        // Wallpaper fallback: the current wallpaper, then the system built-in one if reading it
        // throws, then the bundled wall image.
        try {
            val wallpaperDrawable = wallpaperManager.drawable
            if (wallpaperDrawable != null) {
                background.setImageDrawable(wallpaperDrawable)
            }
        } catch (e: Exception) {
            try {
                background.setImageDrawable(wallpaperManager.builtInDrawable)
            } catch (sized: Exception) {
                background.setImageResource(R.drawable.wall)
            }
        }

        // The first preview uses the restored index, or 0 when none was restored.
        updateWidget()

        // pub / ads
        SpainFeatureLoader.getInstance().loadFeature(this, CMP.getInstance(this).getCmpUserSelectionForAds(), "noticias")
    }

    override fun attachBaseContext(newBase: Context) {
        val l: LocaleManager2.Companion = LocaleManager2
        val localeManager : LocaleManager2 = l.getInstance()
        super.attachBaseContext(
            localeManager.wrapContext(newBase, PreferenciasStore.getInstance(newBase))
        )
        localeManager.installSplitCompatFor(this)
    }

    private fun updateWidget(){
        val newsPreview = RemoteViews(this.packageName, R.layout.widget_noticias)
        newsWidgetHelper!!.loadNoticias(newsPreview, appWidgetId, selectedCategoryIndex, this)
    }
    private fun saveWidget() {
        val cat = selectedCategoryIndex
        val cw = WidgetConfig(appWidgetId, MeteoID("0-0"), 9, cat, 0, 0, false)
        CatalogoWidgets.getInstance(this).addWidget(this, cw)
        val resultValue = Intent()
        // The id is returned under both the standard extra and the "appWidgetId" key; RESULT_OK
        // replaces the earlier RESULT_CANCELED so the host keeps the widget.
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        resultValue.putExtra("appWidgetId", appWidgetId)
        setResult(RESULT_OK, resultValue)

        // Tell the receiver to make the update.
        newsWidgetHelper!!.updateAllWidgets()
        finish()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.widget_category -> showCategoryDialog()
            R.id.returnbtn -> saveWidget()
        }
    }

    private fun showCategoryDialog() {
        val categories = mutableListOf<String>()
        val list = newsWidgetHelper?.items

        // If items is still null, the dialog offers only the "all" entry.
        list?.forEach { category ->
            categories.add(category.nombre)
        }

        categoryNames.clear()
        // The list is rebuilt each time the dialog opens, so it follows the provider's latest
        // items.
        categoryNames += resources.getString(R.string.news_all)
        categoryNames +=  categories

        val builder = AlertDialog.Builder(this)
        builder.setSingleChoiceItems(
            categoryNames.toTypedArray(), selectedCategoryIndex) { dialog : DialogInterface, which: Int ->
                val name = categoryNames[which]
                // Picking an entry stores its index, shows its name, reloads the preview for it
                // and closes the dialog.
                selectedCategoryIndex = which
                categoryLabel!!.text = name
                updateWidget()
                dialog.dismiss()
            }
        builder.create().show()
    }

    fun showPreview(rw: RemoteViews) {
        // The categories have arrived with the preview: name the selected one (index 0 is "all").
        newsWidgetHelper?.items?.getOrNull(selectedCategoryIndex - 1)?.let { categoryLabel!!.text = it.nombre }
        // Old previews are removed first so only one shows; the RemoteViews are then inflated
        // against the container and added centered.
        previewContainer!!.removeAllViews()

        val withPadding = rw.apply(applicationContext, previewContainer)
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.CENTER
        previewContainer!!.addView(withPadding, lp)

        // Sized at 80 dp per widget unit: if dpToPixels returned 240 and NOTICIAS.width were 4,
        // the preview would be 960 px wide.
        val `val` = Util.dpToPixels(80, this).toDouble()
        withPadding.layoutParams.width = (`val` * WidgetTipo.NOTICIAS.width).toInt()
        withPadding.layoutParams.height = (`val` * WidgetTipo.NOTICIAS.height).toInt()
    }
}
