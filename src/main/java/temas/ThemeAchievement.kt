/*
 * Pairs a title resource and an achievement type with a theme color and a highlight flag.
 */
package temas

class ThemeAchievement(val titleResId: Int, val achievement: EnumLogro, val themeColor: ThemeColor, val highlighted: Boolean)
