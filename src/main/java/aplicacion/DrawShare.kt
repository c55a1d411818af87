/*
 * Reads the share apps' package names and icons, then switches to the main thread to bind them.
 * Each icon slot gets a click handler that logs an event and shares the forecast through that
 * slot's package. The generic share button is always wired, even when no slot is filled.
 */
package aplicacion

import android.content.Intent
import androidx.appcompat.widget.AppCompatImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utiles.Share
import utiles.SocialShareApps

/**
 * Loads the share apps' package names and icons, then binds them and the share button
 * to the holder on the main thread.
 */
suspend fun AdapterLocalidad.drawShare(holder: AdapterLocalidad.ViewHolderShare) {
    // The barrier's referenced ids, in order, are the icon slots to fill.
    val apps = holder.binding.barrier.referencedIds
    val size = apps.size
    val socialApps = SocialShareApps.getInstance(activity)
    val appsShare = socialApps.packageNames
    val share = socialApps.icons
    val defaultIcon = R.drawable.ic_baseline_share_gallery_card
    withContext(Dispatchers.Main) {
        // Slots are filled only when there are at least as many package names as slots. Otherwise
        // they are left as they are.
        if (appsShare.size >= size) {
            // Taking the smaller of the icon count and the slot count keeps the icon index in
            // range.
            for (iApp in 0 until minOf(share.size, size)) {
                val imageView = holder.itemView.findViewById<AppCompatImageView>(apps[iApp])
                // The slot index is kept in the tag and read back on click to pick the package
                // name.
                imageView.tag = iApp
                imageView.contentDescription = appsShare[iApp]
                imageView.setImageDrawable(share[iApp])
                imageView.setOnClickListener {
                    val index = imageView.tag as Int
                    val packageName = appsShare[index]
                    val mapEvent = mapOf("name_view" to "localidad")
                    eventTracker!!.logEvent("share_content", mapEvent)
                    val share = Share(activity)
                    val intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "image/*"
                    }
                    share.shareForecastWith(packageName, intent, localidadState.locality.meteoID)
                }
            }
        }
        holder.binding.shareIcon.setImageResource(defaultIcon)
        holder.binding.shareIcon.setOnClickListener {
            val share = Share(activity)
            share.shareForecast(localidadState.locality.meteoID)
        }
    }
}
