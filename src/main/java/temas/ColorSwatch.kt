package temas

/**
 * One entry of a ThemePalette: its texts, the drawable that shows it, the theme style it applies
 * and the palette's tint color resource.
 */
class ColorSwatch(val description: String, val name: String, val resId: Int, val theme: Int, val colorRes: Int)
