/*
 * Holds one achievement's index, points, maximum and progress, and looks up its image and texts in
 * resource arrays at that index. For index 1, name and description switch to single strings when
 * the isTieneFacebook preference is set.
 */
package temas

import android.content.Context
import aplicacion.TemasActivity
import config.PreferenciasStore

class Achievement(context: Context, val index: Int, var points: Long, val maxValue: Int, var progress: Int) {
    val type: EnumLogro = EnumLogro.getEnum(index)
    val resourceId: Int

    init {
        // Reads the image id once, at construction, and then recycles the TypedArray, which must
        // be handed back after use.
        val achievementImages = context.resources.obtainTypedArray(2130903054)
        resourceId = achievementImages.getResourceId(index, 0)
        achievementImages.recycle()
    }

    fun getName(context: Context): String {
        val res = context.resources
        if (index == 1 && PreferenciasStore.getInstance(context).isTieneFacebook()) {
            return res.getString(2131952204)
        }
        return res.getStringArray(2130903052)[index]
    }

    fun getDescription(context: Context): String {
        val res = context.resources
        // Unlike getName, this switch also requires the context to be a TemasActivity, so other
        // contexts get the array text.
        if (index == 1 && PreferenciasStore.getInstance(context).isTieneFacebook() && context is TemasActivity) {
            return res.getString(2131952206)
        }
        return res.getStringArray(2130903053)[index]
    }

    fun getSubtitle(context: Context): String = context.resources.getStringArray(2130903055)[index]

    fun getHint(context: Context): String = context.resources.getStringArray(2130903056)[index]
}
