/*
 * A Flow helper whose laid-out views and their order can be replaced at runtime.
 */
package utiles

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.helper.widget.Flow

class MyFlow(context: Context, attrs: AttributeSet?) :
    Flow(context, attrs) {
    fun setOrder(orden: IntArray) {
        // The array both selects the views and sets their sequence in the flow.
        this.referencedIds = orden
    }
}
