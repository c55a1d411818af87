/*
 * Builds a table of color swatches for one theme from resource arrays and maps a numeric level to
 * one swatch through fixed bands. The constructor picks five resource ids for each ThemeColor,
 * with unlisted colors sharing a default set. It then keys the entries by position from 0. The
 * bands reach entry 12, so every band resolves only if the arrays hold at least 13 items.
 */
package temas

import android.content.Context
import android.util.SparseArray

public class ThemePalette(context: Context, theme: ThemeColor) {
    public val color: ThemeColor = theme
    private val entries = SparseArray<ColorSwatch>()

    private fun getEntry(i: Int): ColorSwatch = entries.get((i))

    init {
        // Several branches, the else branch among them, reuse the same mode id, while the name,
        // description, color and tint ids differ.
        val nameId: Int; val descriptionId: Int; val colorsId: Int; val mode: Int; val tint: Int
        when (theme) {
            ThemeColor.OBVAVIA -> {
                nameId = 2130903071; descriptionId = 2130903073; colorsId = 2130903072; mode = 2132017169; tint = 2131100536
            }
            ThemeColor.COLD -> {
                nameId = 2130903065; descriptionId = 2130903067; colorsId = 2130903066; mode = 2132017170; tint = 2131100530
            }
            ThemeColor.WARM -> {
                nameId = 2130903089; descriptionId = 2130903091; colorsId = 2130903090; mode = 2132017175; tint = 2131100554
            }
            ThemeColor.SUNSET -> {
                nameId = 2130903086; descriptionId = 2130903088; colorsId = 2130903087; mode = 2132017174; tint = 2131100551
            }
            ThemeColor.STORM -> {
                nameId = 2130903083; descriptionId = 2130903085; colorsId = 2130903084; mode = 2132017173; tint = 2131100548
            }
            ThemeColor.NATURE -> {
                nameId = 2130903077; descriptionId = 2130903079; colorsId = 2130903078; mode = 2132017172; tint = 2131100542
            }
            ThemeColor.DARK -> {
                nameId = 2130903068; descriptionId = 2130903070; colorsId = 2130903069; mode = 2132017171; tint = 2131100533
            }
            ThemeColor.METEOREDPREMIUM -> {
                nameId = 2130903074; descriptionId = 2130903076; colorsId = 2130903075; mode = 2132017169; tint = 2131100539
            }
            else -> {
                nameId = 2130903080; descriptionId = 2130903082; colorsId = 2130903081; mode = 2132017169; tint = 2131100545
            }
        }
        val r = context.resources
        val names = r.getStringArray(nameId)
        val descriptions = r.getStringArray(descriptionId)
        val icons = r.obtainTypedArray(colorsId)
        // The loop follows names, so descriptions and the color array need at least as many items.
        // An item that is not a resource reference stores icon id 0.
        for (i in names.indices) {
            entries.append(i, ColorSwatch(descriptions[i], names[i], icons.getResourceId(i, 0), mode, tint))
        }
        icons.recycle()
    }

    /**
     * Each bound is inclusive and the checks run top-down. A level of -2000 or less takes entry
     * 12, and levels above 39 take entry 11. For example, 17 fails the 14 check and matches 19,
     * giving entry 6, while -7 gives entry 1.
     */
    fun getEntryForLevel(v: Int): ColorSwatch = when {
        (v) <= -2000 -> getEntry(12)
        (v) <= -10 -> getEntry(0)
        (v) <= -5 -> getEntry(1)
        (v) <= 0 -> getEntry(2)
        (v) <= 4 -> getEntry(3)
        (v) <= 9 -> getEntry(4)
        (v) <= 14 -> getEntry(5)
        (v) <= 19 -> getEntry(6)
        (v) <= 24 -> getEntry(7)
        (v) <= 29 -> getEntry(8)
        (v) <= 34 -> getEntry(9)
        (v) <= 39 -> getEntry(10)
        else -> getEntry(11)
    }
}
