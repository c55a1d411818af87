/*
 * Shows an alerts detail panel for one locality. It inflates a ListProgressBinding, fills its
 * recycler with an AlertsAdapter and adds the root to a ConstraintLayout passed in by the caller.
 * Screen-view tracking and ad loading depend on whether the activity is a TiempoActivity or an
 * HorasActivity. The close button removes the panel and releases the ad that was loaded on open.
 * The panel is placed with constraints against the layout's child at index 0, so that layout must
 * already hold at least one child.
 */
package alertas

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import aplicacion.AlertsAdapter
import aplicacion.HorasActivity
import aplicacion.TiempoActivity
import valdevio.tiempo.R
import com.obvavia.datoskit.warn.model.WarnDetailObject
import com.obvavia.datoskit.warn.model.WarnProviderObject
import app.contextlisteners.Er.XAlSskYcKepVHx
import app.ui.binding.ListProgressBinding
import eventos.AnalyticsTracker
import profile.Profile
import app.overlay.AdManager

class AlertPopup {


    fun showPopup(
        alertas: ArrayList<WarnDetailObject>,
        activity: AppCompatActivity,
        callback: AlertDialogListener,
        constraintLayout: ConstraintLayout,
        nombre_localidad: String,
        fuentes: ArrayList<WarnProviderObject>?
    ) {
        val inflater = activity.layoutInflater
        Profile.getInstance(activity)

        val tracker = AnalyticsTracker.getInstance(activity)
        // Only these two activity types log a screen view; any other activity opens the panel
        // without tracking.
        if (activity is TiempoActivity) {
            tracker.trackScreenView("localidad_localidad", "alerts_detail")
        } else if (activity is HorasActivity) {
            tracker.trackScreenView("localidad_hours", "alerts_detail")
        }

        val binding = ListProgressBinding.inflate(inflater)
        binding.root.tag = "alertaspopup"
        // ConstraintSet works on view ids, so the root needs a generated id before the connections
        // below can target it.
        binding.root.id = View.generateViewId()


        val adManager = AdManager(
            activity = activity,
            view = null,
            idSuffix = "",
        )
        // The ad is loaded only for TiempoActivity, which matches the release in the close
        // handler.
        if (activity is TiempoActivity) {
            adManager.load(activity)
        }


        binding.contentLayout.setBackgroundResource(R.drawable.rounded_white_background)


        binding.closeButton.setImageResource(R.drawable.card_close_button_no_bg)

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.titleText.text = activity.resources.getString(R.string.alerts_title) + XAlSskYcKepVHx.KnpNDPmyIpJBKCi + nombre_localidad

        binding.recyclerView.adapter =
            AlertsAdapter(
                activity = activity,
                alerts = alertas,
                showExtra = false,
                moreInfoListener = callback,
                providers = fuentes
            )

        // Size 0 x 0 means match constraints; the constraint set below stretches the popup
        constraintLayout.addView(
            binding.root,
            ConstraintLayout.LayoutParams(0, 0)
        )

        // Closing removes just this panel's root and, for TiempoActivity, releases the ad loaded
        // when the panel opened.
        binding.closeButton.setOnClickListener {
            constraintLayout.removeView(binding.root)

            if (activity is TiempoActivity) {
                adManager.release(activity)
            }
        }

        val constraintSet = ConstraintSet()
        // Left, right and bottom follow the layout's first child, while top follows the layout
        // itself. The panel therefore spans that child's width, from the parent's top down to the
        // child's bottom.
        constraintSet.connect(binding.root.id, ConstraintSet.RIGHT, constraintLayout[0].id, ConstraintSet.RIGHT)
        constraintSet.connect(binding.root.id, ConstraintSet.TOP, constraintLayout.id, ConstraintSet.TOP)
        constraintSet.connect(binding.root.id, ConstraintSet.BOTTOM, constraintLayout[0].id, ConstraintSet.BOTTOM)
        constraintSet.connect(binding.root.id, ConstraintSet.LEFT, constraintLayout[0].id, ConstraintSet.LEFT)
        constraintSet.applyTo(constraintLayout)
    }

}
