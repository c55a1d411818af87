/*
 * View click listener that passes each click, with a mutable holder reference and the adapter, to
 * AdapterLocalidad.ViewHolderNews.onVideoClick.
 */
package aplicacion

import android.view.View
import kotlin.jvm.internal.Ref

class LocalityClickListener(
    val holderRef: Ref.ObjectRef<AdapterLocalidad.ViewHolderNews?>,
    val adapter: AdapterLocalidad
) : View.OnClickListener {
    override fun onClick(v: View) {
        AdapterLocalidad.ViewHolderNews.onVideoClick(holderRef, adapter, v)
    }
}
