/*
 * Shows five switches that decide which modules the main screen displays; each switch writes its
 * own flag to PreferenciasStore as soon as it flips. Taps on a row or on its title are forwarded
 * to the switch with performClick, so every path ends in the switch's listener. Each change marks
 * the main screen for rebuilding and returns RESULT_OK to the caller.
 */
package aplicacion

import android.os.Bundle
import android.view.View
import app.ui.binding.DrawerMainBinding
import com.google.android.material.materialswitch.MaterialSwitch
import config.PreferenciasStore
import localidad.CatalogoLocalidades
import utiles.ElementoOpciones

/**
 * Opciones avanzadas: qué módulos muestra la pantalla principal. Filas (DetailBinding):
 * 1 portada (home), 2 lo último, 3 sol, 4 luna, 5 compartir.
 */
class OpcionesAvanzadasActivity : BaseActivity() {
    private lateinit var binding: DrawerMainBinding
    private lateinit var dataStore: PreferenciasStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataStore = PreferenciasStore.getInstance(this)
        binding = DrawerMainBinding.inflate(layoutInflater)
        setContentView(binding.mainLayout)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_backbutton)
        binding.toolbar.setNavigationOnClickListener(OpcionesAvanzadasCloseClickListener(this))
        val rows = binding.includedLayout
        val titulos = resources.getStringArray(R.array.avanzadas_titulos)
        // avanzadas_titulos is indexed by row position and must hold at least five entries, in the
        // order of the rows.
        listOf(rows.optionOne, rows.optionTwo, rows.optionThree, rows.optionFour, rows.optionFive).forEachIndexed { i, row ->
            row.title.text = titulos[i]
            row.getSwitch().visibility = View.VISIBLE
        }
        // Each switch starts from its stored flag. Setting isChecked does not fire a click
        // listener, so nothing is written at startup.
        bindRow(rows.optionOne, dataStore.isHomeVisible(), OpcionesAvanzadasSwitchUClickListener(this))
        bindRow(rows.optionTwo, dataStore.isLastVisible(), OpcionesAvanzadasSwitchWClickListener(this))
        bindRow(rows.optionThree, dataStore.isShowSunModule(), OpcionesAvanzadasSwitchXClickListener(this))
        bindRow(rows.optionFour, dataStore.getShowMoonModule(), OpcionesAvanzadasSwitchYClickListener(this))
        bindRow(rows.optionFive, dataStore.isShowShareModule(), OpcionesAvanzadasSwitchZClickListener(this))
    }

    /** The switch stores its value; a tap on the row or its title toggles the switch. */
    private fun bindRow(row: ElementoOpciones, checked: Boolean, listener: View.OnClickListener) {
        val toggle = row.getSwitch()
        toggle.isChecked = checked
        toggle.setOnClickListener(listener)
        row.setOnClickListener(OpcionesAvanzadasSwitchRowClickListener(toggle))
        row.title.setOnClickListener(OpcionesAvanzadasSwitchTapListener(toggle))
    }

    private fun changed() {
        // The main screen's pages build their cards again from the stored options when it binds
        // them next (on this result, or a new start).
        dataStore.setRecrear(true)
        // Every saved locality's adapter is removed from the catalog's shared viewModel.
        CatalogoLocalidades.getInstance(this).let { c -> c.localidades.forEach { c.viewModel.removeAdapter(it) } }
        // RESULT_OK stays set for the rest of this activity, even if a switch is later turned
        // back.
        setResult(RESULT_OK)
    }

    companion object {
        @JvmStatic
        fun onCloseClicked(activity: OpcionesAvanzadasActivity, view: View) {
            // Closes without setting a result itself; any RESULT_OK already set by changed is
            // kept.
            activity.finish()
        }

        @JvmStatic
        fun onSwitchRowClicked(switchView: MaterialSwitch, view: View) {
            // performClick on a switch toggles it and then runs its click listener, so the row and
            // the title reach the same onSwitch handler with the new state.
            switchView.performClick()
        }

        @JvmStatic
        fun onSwitchTapped(switchView: MaterialSwitch, view: View) {
            switchView.performClick()
        }

        @JvmStatic
        fun onSwitchUChanged(activity: OpcionesAvanzadasActivity, view: View) {
            // Runs after the switch has flipped, so isChecked already holds the new value to
            // store.
            activity.dataStore.setHomeVisible((view as MaterialSwitch).isChecked)
            activity.changed()
        }

        @JvmStatic
        fun onSwitchWChanged(activity: OpcionesAvanzadasActivity, view: View) {
            activity.dataStore.setLastVisible((view as MaterialSwitch).isChecked)
            activity.changed()
        }

        @JvmStatic
        fun onSwitchXChanged(activity: OpcionesAvanzadasActivity, view: View) {
            activity.dataStore.setShowSunModule((view as MaterialSwitch).isChecked)
            activity.changed()
        }

        @JvmStatic
        fun onSwitchYChanged(activity: OpcionesAvanzadasActivity, view: View) {
            activity.dataStore.setShowMoonModule((view as MaterialSwitch).isChecked)
            activity.changed()
        }

        @JvmStatic
        fun onSwitchZChanged(activity: OpcionesAvanzadasActivity, view: View) {
            activity.dataStore.setShowShareModule((view as MaterialSwitch).isChecked)
            activity.changed()
        }
    }
}
