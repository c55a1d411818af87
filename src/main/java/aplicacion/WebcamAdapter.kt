/*
 * Shows a ski resort's webcams as carousel items, loading each still image with Glide and wiring a
 * tap to either a video player or a fullscreen image. Binding goes from onBindViewHolder through
 * bindHolder to WebcamHolder.bindWebcam, which reads the webcam at that position from the webcams
 * list. In the companion, showPreview opens a fullscreen image through the activity and openVideo
 * starts PlayerHomeActivity for one webcam.
 */
package aplicacion

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvavia.datoskit.esqui.model.EsquiResortWebcam
import app.ui.binding.CarouselItemBinding
import p5.edjQ.meuUVWFQHDH
import utiles.Util

class WebcamAdapter internal constructor(val webcams: List<EsquiResortWebcam>, val context: EsquiResortActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var activity: EsquiResortActivity = context
    private var noWebcamsText: String = context.resources.getString(R.string.no_webcams)

    abstract class AbstractWebcamHolder(item: View) : RecyclerView.ViewHolder(item)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractWebcamHolder {
        var rowView: View
        rowView = activity.layoutInflater.inflate(R.layout.carousel_item, parent, false)
        return WebcamHolder(rowView)
    }

    fun bindHolder(holder: AbstractWebcamHolder, position: Int) {
        if (holder is WebcamHolder) {
            holder.bindWebcam(position)
        }
    }

    override fun getItemCount(): Int {
        return webcams.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Fixed size tells RecyclerView that item changes do not alter its own size, so it can
        // skip relaying itself out when items change.
        recyclerView.setHasFixedSize(true)
    }

    fun recordAttachPosition(holder: AbstractWebcamHolder) {
        super.onViewAttachedToWindow(holder)
        val spot = IntArray(2)
        holder.itemView.getLocationOnScreen(spot)
    }

    inner class WebcamHolder(item: View)  : AbstractWebcamHolder(item){
        private var binding = CarouselItemBinding.bind(item)

        fun bindWebcam(position: Int) {
            val image = webcams[position].img
            // Title and date are set only when the webcam has an image; a null title or date shows
            // an empty text.
            if (image != null) {
                Glide.with(binding.imageView).load(image).into(binding.imageView)
                val title = webcams[position].nombre
                if (title != null) {
                    binding.titleText.text = title
                } else binding.titleText.text = ""
                val timestamp = webcams[position].fecha
                if(timestamp != null){
                    // fecha holds seconds and is multiplied by 1000 for milliseconds, so 86400
                    // becomes 86,400,000 before it is formatted as day, abbreviated month and
                    // year.
                    binding.subtitleText.text = Util.formatDateWithPattern(timestamp.toLong() * 1000, "dd MMM yyyy")
                } else binding.subtitleText.text = ""
            }
            val url = webcams[position].url
            if(url != null)
                // A non-null but empty URL clears the click listener, so the item ignores taps;
                // only a null URL falls back to opening the image.
                if(url != "") {
                    binding.root.setOnClickListener(VideoClickListener(this@WebcamAdapter, position, url))
                }
                else binding.root.setOnClickListener(null)
            else {
                // Without a video URL the still image opens instead
                val url2 = webcams[position].img
                if(url2 != null) {
                    binding.root.setOnClickListener(ClickListenerWithUrl(this@WebcamAdapter, url2))
                } else binding.root.setOnClickListener(null)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as AbstractWebcamHolder, position)
    }

    override fun  onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>) {
            bindHolderWithPayloads(holder as AbstractWebcamHolder, position, payloads)
    }

    fun bindHolderWithPayloads(holder: AbstractWebcamHolder, position: Int, payloads: MutableList<Any>) {
        // RecyclerView's base implementation ignores the payloads and calls the two-argument
        // onBindViewHolder, so every partial update becomes a full rebind through bindHolder.
        super.onBindViewHolder(holder, position, payloads)
    }
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Delegates to recordAttachPosition, which calls the base onViewAttachedToWindow.
        recordAttachPosition(holder as AbstractWebcamHolder)
    }

    companion object {
        private fun showPreviewImage(adapter: WebcamAdapter, url: String, itemView: View) {
            val activity = adapter.context
            // The fullscreen view gets a newly created blank 200 by 200 ARGB_8888 bitmap together
            // with the URL.
            activity.showFullscreenImage(Bitmap.createBitmap(200,200, Bitmap.Config.ARGB_8888), url)
        }

        private fun startVideoPlayer(adapter: WebcamAdapter, position: Int, url: String, itemView: View) {
            val title = adapter.webcams.get(position).nombre
            val intent = Intent(adapter.context, PlayerHomeActivity::class.java)
            // VIDEO_ID and PROVEEDOR are the same for every webcam; only the URL and the title
            // vary per item, and the title may be null.
            intent.putExtra("VIDEO_ID", meuUVWFQHDH.yRgHjIPmfUu)
            intent.putExtra("PROVEEDOR", 3)
            intent.putExtra("VIDEO_URL_ALT", url)
            intent.putExtra("TITULO", title)
            adapter.context.startActivity(intent)
        }

        @JvmStatic
        fun showPreview(adapter : WebcamAdapter, url: String, itemView: View) {
            showPreviewImage(adapter, url, itemView)
        }

        @JvmStatic
        fun openVideo(adapter : WebcamAdapter, position: Int, url: String, itemView: View) {
            startVideoPlayer(adapter, position, url, itemView)
        }
    }
}
