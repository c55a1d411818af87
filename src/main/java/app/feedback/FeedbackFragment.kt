/*
 * Runs a feedback form with two text fields, a picker that attaches up to ten images or mp4 videos
 * as thumbnails, a running megabyte total checked against 15 MB, and a submit action that hands
 * everything to Util.sendFeedback. Each picked item is decoded in the picker callback, stored in
 * photoTags and photoBytes, sized into arrayMemoria, and shown as a thumbnail inserted into
 * footerLayout, whose children the Flow references by id. Those three collections and the
 * thumbnail children stay in the same order, and removal depends on that. onCreateView must
 * inflate binding before onViewCreated, which reads preferences, creates arrayMemoria and wires
 * the buttons.
 */
package app.feedback

import androidx.core.graphics.drawable.DrawableCompat
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageDecoder
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import aplicacion.FeedbackActivity
import app.ui.binding.CheckItemBinding
import app.ui.binding.DetailScreenBinding
import app.ui.binding.FrameBinding
import app.ui.binding.ImageTextRowBinding
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import androidx.core.content.res.ResourcesCompat
import config.PreferenciasStore
import deepLink.constants.StringConstants
import androidx.appcompat.app.AlertDialog
import eventos.AnalyticsTracker
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.util.Locale
import androidx.activity.result.PickVisualMediaRequest
import utiles.Util

/**
 * Expects its host activity to be a FeedbackActivity, because the back and submit paths cast
 * activity to it and call its methods.
 */
class FeedbackFragment : Fragment() {
    /**
     * Assigned in onCreateView; every handler reads it, so none may run before the view is
     * inflated.
     */
    private lateinit var binding: DetailScreenBinding

    /**
     * Captured in onAttach; the many `activity!!` uses need the fragment to be attached.
     */
    private var activity: Activity? = null

    /**
     * One entry per attached item, in megabytes (bytes / 1,000,000), in the same order as
     * photoBytes; lateinit and assigned in onViewCreated, so the picker callback and
     * updateMemoryLabel need that to have run.
     */
    private lateinit var arrayMemoria: ArrayList<Double>
    /**
     * Once true, tapping a thumbnail removes it at once with no confirmation; it is set when the
     * user confirms a removal with the checkbox ticked.
     */
    private var hasPhotoSelected: Boolean = false
    /**
     * Blocks a second launch while the picker is showing; the result callback clears it first,
     * whichever way the picker closed.
     */
    private var isPickerOpen: Boolean = false
    /**
     * Set from getFeedbackOption(); the values 2, 6, 7 and 99 choose the message hint and turn on
     * validation in submitForm.
     */
    private var caller_type: Int = 0
    /**
     * Stays empty unless the "caller" argument holds a non-null string; an empty value skips
     * tracking in onResume.
     */
    private var callerName: String = ""
    /**
     * Maps each item's bytes to 'f' (re-encoded JPEG) or 'v' (raw video) and is what gets sent;
     * its size caps attachments at 10. ByteArray keys compare by identity, so removal works only
     * through the same array instance kept in photoBytes.
     */
    private val photoTags = HashMap<ByteArray, Char>()
    /**
     * Keeps insertion order, which the HashMap does not, so a thumbnail's position can be turned
     * back into its photoTags key.
     */
    private val photoBytes = ArrayList<ByteArray>()

    /**
     * Registered as a field initializer, because registerForActivityResult has to be called before
     * the fragment is created; each pick returns at most 10 uris.
     */
    private val pickerLauncher =
        registerForActivityResult(
            PickMultipleVisualMedia(10)
        ) { uris ->
            isPickerOpen = false
            // The picker gives an empty list when the user backs out, and then nothing changes.
            if (uris.isNotEmpty()) {
                for (uri in uris) {
                    // The limit is checked per uri. With 8 items stored and 4 picked, two are
                    // added and a limit dialog appears for each of the other two.
                    if (photoTags.size < 10) {

                        var isVideo = false
                        var bytes: ByteArray? = null

                        // The MIME type is turned into an extension, and its suffix picks the
                        // branch: jpg/png/jpeg are decoded as a bitmap, mp4 as a video, and
                        // anything else shows the unsupported-format dialog.
                        val type = requireContext().contentResolver.getType(uri)
                        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
                        var background: Bitmap? = null

                        if (
                            extension!!.endsWith("jpg") ||
                                extension.endsWith("png") ||
                                extension.endsWith("jpeg")
                        ) {

                            // ImageDecoder exists from API 28; older devices decode through a
                            // BitmapFactory stream instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                val source = ImageDecoder.createSource(activity!!.contentResolver, uri)
                                background = ImageDecoder.decodeBitmap(source)
                            } else {
                                val input = requireActivity().contentResolver.openInputStream(uri)
                                background = BitmapFactory.decodeStream(input)
                                input?.close()
                            }
                        } else if (extension.endsWith(StringConstants.mp4Extension)) {
                            // The frame at time 0 (closest frame) becomes the video's thumbnail
                            // bitmap.
                            val mediaMetadataRetriever = MediaMetadataRetriever()
                            try {
                                mediaMetadataRetriever.setDataSource(context, uri)
                                background =
                                    mediaMetadataRetriever.getFrameAtTime(
                                        0,
                                        MediaMetadataRetriever.OPTION_CLOSEST,
                                    )!!
                                // A failed read keeps the frame and treats the file as a photo
                                try {
                                    // Reads the whole file into memory in 1024-byte chunks;
                                    // isVideo is set only after the full copy succeeds.
                                    val buffer = ByteArrayOutputStream()

                                    val inputStream =
                                        requireContext().contentResolver.openInputStream(uri)
                                    val inputStream1 = BufferedInputStream(inputStream)

                                    val buff = ByteArray(1024)

                                    while (true) {
                                        val dataSize: Int = inputStream1.read(buff)
                                        // read returns -1 at end of stream, which ends the copy.
                                        if (-1 == dataSize) break
                                        buffer.write(buff, 0, dataSize)
                                    }
                                    bytes = buffer.toByteArray()
                                    isVideo = true
                                } catch (ignored: RuntimeException) {}
                            } catch (exc: RuntimeException) {
                                // If setting the source or fetching the frame throws, there is no
                                // bitmap, and the item is skipped at the continue below.
                                background = null
                            } finally {
                                try {
                                    // Released in finally so the retriever's resources are freed
                                    // on every path; errors from release are ignored.
                                    mediaMetadataRetriever.release()
                                } catch (ignored: RuntimeException) {}
                            }
                        } else {

                            // Unsupported-format dialog, reusing the two-row layout with its
                            // second image hidden.
                            val dialogContent =
                                layoutInflater.inflate(R.layout.multi_image_message_content, null)
                            val binding = ImageTextRowBinding.bind(dialogContent)

                            binding.imageTwo.visibility = View.INVISIBLE
                            binding.imageOne.setImageResource(R.drawable.ic_photocamera_avd)
                            binding.textOne.text = resources.getString(R.string.file_not_supported)
                            binding.textTwo.text = resources.getString(R.string.explain_supported_formats)

                            // setup the alert builder
                            AlertDialog.Builder(activity!!, R.style.AlertDialogTheme)
                                .setView(dialogContent)
                                .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, which: Int ->
                                    dialog.cancel()
                                }
                                .setOnDismissListener { dialog: DialogInterface ->
                                    dialog.cancel()
                                }
                                .setOnCancelListener { dialog: DialogInterface? -> }
                                .create() // and show it
                                .show()
                            // This leaves the whole callback, not just this uri, so later uris in
                            // the same pick are dropped. Picking [a.jpg, b.gif, c.png] adds only
                            // a.jpg.
                            return@registerForActivityResult
                        }

                        // Copied into vals so they can be null-checked and smart-cast below.
                        val f = background
                        val byteLists = bytes
                        val memoryBytes = ByteArrayOutputStream()
                        var tagKey: ByteArray?
                        if (!isVideo) {
                            if (f != null) {
                                // Every image, PNG included, is re-encoded as JPEG at quality 100;
                                // the resulting array is both the photoTags key and the size that
                                // gets counted.
                                f.compress(Bitmap.CompressFormat.JPEG, 100, memoryBytes)
                                tagKey = memoryBytes.toByteArray()
                                photoTags[tagKey] = 'f' //File TAG
                                photoBytes.add(tagKey)
                            } else tagKey = null
                        } else {
                            // A video's raw file bytes are its key; tagKey stays null because its
                            // size comes from the MediaStore query below.
                            if (isVideo && byteLists != null) {
                                photoTags[byteLists] = 'v' // Video TAG
                                photoBytes.add(byteLists)
                            }
                            tagKey = null
                        }

                        // Skips images that failed to decode and videos whose frame could not be
                        // read, so none of the collections gets an entry.
                        if (!isVideo && tagKey == null) continue

                        // Guardar los tamaños de los archivos
                        if (isVideo) {
                            // Reads the SIZE column in bytes and stores megabytes, so 12,500,000
                            // bytes is stored as 12.5.
                            val projection = arrayOf(MediaStore.MediaColumns.SIZE)
                            val cursor =
                                requireContext().contentResolver.query(
                                    uri,
                                    projection,
                                    null,
                                    null,
                                    null,
                                )
                            cursor!!.moveToFirst()
                            val size = cursor.getDouble(cursor.getColumnIndex(projection[0]))
                            cursor.close()
                            arrayMemoria.add(size / 1000000)
                        } else {
                            // The JPEG array length in megabytes; a 2,400,000-byte encoding is
                            // stored as 2.4.
                            arrayMemoria.add(tagKey!!.size.toDouble() / 1000000)
                        }
                        // Recomputes the total label, its colour and the submit button's state
                        // after each addition.
                        updateMemoryLabel()

                        val frameBinding = FrameBinding.inflate(layoutInflater)

                        // For a video, the badge shows the extracted first frame.
                        frameBinding.badge.setImageBitmap(f)

                        if (isVideo) {
                            // Video marker: a gradient view is inserted at index 1 with 8dp
                            // margins on every side but the bottom, then a 20dp play icon with a
                            // 10dp left margin is added on top.
                            val imageView = View(context)
                            imageView.background =
                                ResourcesCompat.getDrawable(resources, R.drawable.gradient_badge, null)

                            val layoutParams =
                                FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                )
                            val margin = Util.dpToPixelsRes(8, resources).toInt()
                            layoutParams.setMargins(margin, margin, margin, 0)
                            frameBinding.root.addView(imageView, 1, layoutParams)

                            val playOverlay = ImageView(context).apply {
                                this.setImageResource(R.drawable.ic_play_circle_outline)
                            }
                            val overlaySize = Util.dpToPixels(20, requireContext()).toInt()
                            val playLayoutParams = FrameLayout.LayoutParams(overlaySize, overlaySize).apply {
                                this.setMargins(
                                    Util.dpToPixelsRes(10, resources).toInt(), margin, margin, margin
                                )
                            }
                            frameBinding.root.addView(playOverlay, playLayoutParams)
                        }

                        // A generated id is needed because the Flow refers to children only by id.
                        frameBinding.root.id = ViewCompat.generateViewId()
                        // Copies the measured size of toolbarInclude's root, which is also the
                        // picker's tap target, so thumbnails match it; the 1:1 ratio keeps them
                        // square.
                        val layoutParams =
                            ConstraintLayout.LayoutParams(
                                binding.toolbarInclude.root.measuredWidth,
                                binding.toolbarInclude.root.measuredHeight,
                            ).apply { this.dimensionRatio = "1:1" }

                        // Inserting at childCount - 1 keeps the current last child of footerLayout
                        // at the end, with new thumbnails placed before it.
                        binding.footerLayout.addView(
                            frameBinding.root,
                            binding.footerLayout.childCount - 1,
                            layoutParams,
                        )

                        // The index is looked up on each click instead of being captured, because
                        // earlier removals shift positions.
                        frameBinding.thumbnail.setOnClickListener {
                            var checked = false
                            val dialogContent = layoutInflater.inflate(R.layout.new_feedback_content, null)
                            val checkBinding = CheckItemBinding.bind(dialogContent)

                            // checked flips on every checkbox click and decides whether later
                            // removals skip the dialog.
                            checkBinding.checkBox.setOnClickListener { checked = !checked }

                            checkBinding.contentLayout.setOnClickListener {
                                checkBinding.checkBox.isChecked = checked
                                checked = !checked
                            }

                            // Confirmation is shown until a removal has been confirmed with the
                            // box ticked.
                            if (!hasPhotoSelected) {
                                // setup the alert builder
                                AlertDialog.Builder(activity!!, R.style.AlertDialogTheme)
                                    .setView(dialogContent)
                                    .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, which: Int ->
                                        val support = binding.footerLayout.indexOfChild(frameBinding.root)

                                        // Entry index is child index minus one, so one child comes
                                        // before the thumbnails; the first thumbnail at child 1
                                        // maps to entry 0. photoTags is cleared through photoBytes
                                        // before that entry is removed, because the lookup needs
                                        // it.
                                        arrayMemoria.removeAt(support - 1)
                                        updateMemoryLabel()
                                        photoTags.remove(photoBytes[support - 1])
                                        photoBytes.removeAt(support - 1)

                                        binding.footerLayout.removeView(frameBinding.root)
                                        // The view also has to leave the Flow's references so it
                                        // is no longer laid out.
                                        binding.flow.removeView(frameBinding.root)

                                        // Under two referenced ids the Flow goes back to wrap mode
                                        // 1; the add path switches to mode 2 at two or more.
                                        if (binding.flow.referencedIds.size < 2)
                                            binding.flow.setWrapMode(1)

                                        // Stop asking once the user ticked the checkbox
                                        if (checked) hasPhotoSelected = true
                                    }
                                    .setNegativeButton(R.string.cancelar) {
                                            dialog: DialogInterface,
                                        which: Int ->
                                        dialog.dismiss()
                                    }
                                    .setOnCancelListener { dialog: DialogInterface? -> }
                                    .create() // and show it
                                    .show()
                            } else {
                                // Same removal steps as the confirmed path, without asking.
                                val support = binding.footerLayout.indexOfChild(frameBinding.root)

                                arrayMemoria.removeAt(support - 1)
                                updateMemoryLabel()
                                photoTags.remove(photoBytes[support - 1])
                                photoBytes.removeAt(support - 1)

                                binding.footerLayout.removeView(frameBinding.root)
                                binding.flow.removeView(frameBinding.root)

                                if (binding.flow.referencedIds.size < 2)
                                    binding.flow.setWrapMode(1)
                            }
                        }

                        // Rebuilds the Flow's ids from all footerLayout children in child order,
                        // the non-thumbnail ones included; one such child plus two thumbnails
                        // gives three ids.
                        var thumbPanePreferences: IntArray = IntArray(binding.footerLayout.childCount)
                        val iterator =
                            binding.footerLayout.children.iterator()
                        var child: View
                        var j = 0
                        while (iterator.hasNext()) {
                            child = iterator.next()
                            thumbPanePreferences[j] = child.id
                            j++
                        }

                        binding.flow.referencedIds = thumbPanePreferences
                        if (binding.flow.referencedIds.size >= 2)
                            binding.flow.setWrapMode(2)
                    } else {
                        // Limit-reached dialog, shown once for each uri beyond the tenth
                        // attachment.
                        val dialogContent =
                            layoutInflater.inflate(R.layout.multi_image_message_content, null)
                        val binding = ImageTextRowBinding.bind(dialogContent)
                        binding.imageTwo.visibility = View.INVISIBLE
                        binding.imageOne.setImageResource(R.drawable.ic_image_avd)
                        binding.textOne.text = resources.getString(R.string.max_photos)
                        binding.textTwo.text = resources.getString(R.string.have_reached_limit)

                        // setup the alert builder
                        AlertDialog.Builder(activity!!, R.style.AlertDialogTheme)
                            .setView(dialogContent)
                            .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, which: Int ->
                                dialog.cancel()
                            }
                            .setOnDismissListener { dialog: DialogInterface ->
                                dialog.cancel()
                            }
                            .setOnCancelListener { dialog: DialogInterface? -> }
                            .create() // and show it
                            .show()
                    }
                }
            }
        }

    /**
     * Throws if called before onCreateView has assigned binding.
     */
    fun requireBinding(): DetailScreenBinding = this.binding

    fun initViews() {}

    /**
     * Stores the host activity for the handlers that use `activity!!`.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        activity = getActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreate(savedInstanceState)
        val args = arguments
        // A missing key or null value leaves callerName empty.
        if (args != null && args.containsKey("caller")) {
            args.getString("caller")?.let { callerName = it }
        }
        // Inflated without a parent container; the returned root becomes the fragment's view.
        this.binding = DetailScreenBinding.inflate(inflater)
        this.initViews()
        this.updateHints()

        return this.binding.root
    }

    override fun onResume() {
        super.onResume()
        val tracker = AnalyticsTracker.getInstance(requireContext())
        // Runs on every resume, so returning to the form records the view again.
        if (callerName.isNotEmpty()) tracker.trackSecondaryView(callerName, "formulario")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Relies on onAttach having set activity.
        val preferences = PreferenciasStore.getInstance(activity!!)

        caller_type = preferences.getFeedbackOption()

        // Replaces every "." in the footer text with ":", so "Attach files." becomes "Attach
        // files:".
        binding.footerText.text.toString().replace(".", ":").also { binding.footerText.text = it }

        // Created before setupButtons wires the tile that opens the picker.
        arrayMemoria = ArrayList()

        setupButtons()

        // Here, we are adding the OnGlobalLayoutListener
        binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                // State kept across layout passes: initialLayoutHeight is the first content
                // height, prevLayoutHeight the last one seen, and the flag lets the keyboard-up
                // branch show the divider once per opening.
                private var prevLayoutHeight = 0
                private var initialLayoutHeight = 0
                private var firstLaunch = true
                private var isKeyBoardVisible: Boolean = true

                override fun onGlobalLayout() {
                    // obtaining the visible height
                    val parentView = binding.scrollView.parent as View
                    // Measuring with the parent's exact width and an unspecified height gives the
                    // full content height rather than the on-screen height.
                    val widthSpec =
                        View.MeasureSpec.makeMeasureSpec(
                            parentView.width,
                            View.MeasureSpec.EXACTLY,
                        )
                    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    binding.scrollView.measure(widthSpec, heightSpec)
                    val visibleLayoutHeight = binding.scrollView.measuredHeight

                    // obtaining difference of total view height and visible layout height
                    val difference = binding.scrollView.rootView.height - binding.scrollView.height
                    // A gap above a quarter of the root height counts as the keyboard being up:
                    // root 2000, scroll view 1300, gap 700 > 500.
                    if (difference > binding.scrollView.rootView.height / 4) {
                        // the keyboard is up
                        if (isKeyBoardVisible) {
                            binding.topDivider.visibility = View.VISIBLE

                            isKeyBoardVisible = false
                        }
                    } else {
                        // the keyboard is closed
                        if (initialLayoutHeight == visibleLayoutHeight) {
                            // With the keyboard closed, the divider is hidden only once the
                            // content is back at its first-seen height.
                            binding.topDivider.visibility = View.GONE
                        }
                        isKeyBoardVisible = true
                    }
                    // comparing previous layout height with the current one
                    if (visibleLayoutHeight != prevLayoutHeight && !firstLaunch) {
                        // if the layout height changes, scroll to bottom
                        // this isn't the first launch of the layout
                        prevLayoutHeight = visibleLayoutHeight
                        // After the first pass, any change in content height sets the divider by
                        // comparison with the baseline and scrolls to the bottom.
                        if (prevLayoutHeight == initialLayoutHeight) {
                            // keyboard hidden
                            binding.topDivider.visibility = View.GONE
                        } else {
                            binding.topDivider.visibility = View.VISIBLE
                        }
                        binding.scrollView.fullScroll(View.FOCUS_DOWN)
                    } else if (firstLaunch) {
                        // the first launch of the layout.
                        firstLaunch = false
                        // The first pass only records the baseline heights and scrolls to the
                        // bottom.
                        prevLayoutHeight = visibleLayoutHeight
                        initialLayoutHeight = visibleLayoutHeight
                        binding.scrollView.fullScroll(View.FOCUS_DOWN)
                    }
                }
            }
        )

        binding.scrollView.setOnScrollChangeListener(
            object : View.OnScrollChangeListener {
                override fun onScrollChange(
                    v: View?,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int,
                ) {
                    // canScrollVertically(1) is true while content remains below, so the divider
                    // shows until the bottom is reached.
                    if (v!!.canScrollVertically(1)) {
                        binding.topDivider.visibility = View.VISIBLE
                    } else {
                        binding.topDivider.visibility = View.GONE
                    }
                }
            }
        )

        // Setting a listener that does nothing still makes separator clickable, so taps on it are
        // consumed.
        binding.separator.setOnClickListener { null }

        // Both fields get a watcher that enables the submit button only when both are non-empty;
        // as? skips either field if it is not a TextInputEditText.
        binding.divider?.let { field ->
            (field as? TextInputEditText)?.addTextChangedListener(this.createTextWatcher())
        }

        binding.overlay?.let { field ->
            (field as? TextInputEditText)?.addTextChangedListener(this.createTextWatcher())
        }
    }

    private fun setupButtons() {
        // Looked up in the activity's layout, not the fragment binding; its label is upper-cased
        // with the default locale.
        val supportButton = activity!!.findViewById<Button>(R.id.one_button)
        supportButton.text =
            supportButton.text
                .toString()
                .uppercase(Locale.getDefault())
        supportButton.setOnClickListener { handleBackClick() }
        binding.secondaryButton.setOnClickListener {
            handleSubmitClick()
        }
        binding.toolbarInclude.root.setOnClickListener {
            launchPhotoPicker()
        }
    }

    /**
     * Three outcomes: close directly when the activity allows it; close via closeForm(false) when
     * both fields are empty and the Flow holds at most one id (no thumbnails); otherwise ask for
     * confirmation.
     */
    private fun handleBackClick() {
        if ((activity as FeedbackActivity?)!!.canCloseDirectly()) {
            activity!!.finish()
            return
        }
        // Nothing entered yet: leave without asking
        if ((binding.divider as TextInputEditText).length() <= 0 &&
            (binding.overlay as TextInputEditText).length() <= 0 &&
            binding.flow.referencedIds.size <= 1
        ) {
            (activity as FeedbackActivity?)!!.closeForm(false)
            return
        }
        // OK finishes the activity without sending; Cancel only dismisses the dialog.
        AlertDialog.Builder(activity!!, R.style.AlertDialogTheme)
            .setMessage(resources.getString(R.string.exit_without_sending))
            .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, which: Int ->
                dialog.cancel()
                activity!!.finish()
            }
            .setNegativeButton(R.string.cancelar) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
            }
            .setOnCancelListener { dialog: DialogInterface? -> }
            .create()
            .show()
    }

    /**
     * Disabling first blocks repeat taps; submitForm enables the button again if validation fails.
     */
    private fun handleSubmitClick() {
        Util.disableButton(binding.secondaryButton)
        submitForm()
    }

    /**
     * Types 2 and 99 get the app-error hint, 6 gets the page-error and app-error hints joined by a
     * bullet, 7 the corrections hint; any other value keeps the layout's hint.
     */
    private fun updateHints() {
        val atomicField = binding.overlay
        when (caller_type) {
            2 -> {
                (atomicField as TextInputEditText).hint = resources.getString(R.string.feedback_report_app_error)
            }
            99 -> {
                (atomicField as TextInputEditText).hint = resources.getString(R.string.feedback_report_app_error)
            }
            6 -> {
                (atomicField as TextInputEditText).hint =
                    resources.getString(R.string.feedback_report_page_error) +
                        " \u2022 " +
                        resources.getString(R.string.feedback_report_app_error)
            }
            7 -> {
                (atomicField as TextInputEditText).hint = resources.getString(R.string.feedback_report_corrections)
            }
        }
    }

    /**
     * The first two writes put the latest entry into the label only to take its "/15 MB" suffix;
     * the number is then replaced by the total. Entries [2.4, 12.5] give "12.5/15 MB", then
     * "14.9/15 MB".
     */
    private fun updateMemoryLabel() {
        if (arrayMemoria.size > 0) {
            binding.statusText.text =
                "%.1f".format(arrayMemoria[arrayMemoria.size - 1])
            binding.statusText.text = binding.statusText.text.toString() + "/15 MB"

            val maxMemory = totalMemoryMb()

            // "%.1f" uses the default locale, so the decimal separator may be a comma; the suffix
            // is found by its "/", which is not affected.
            val rawString =
                "%.1f".format(maxMemory) +
                    binding.statusText.text.subSequence(
                        binding.statusText.text.indexOf("/"),
                            binding.statusText.text.length,).toString()

            val builder = SpannableString(rawString)

            val start = builder.indexOf("/")

            // The number before "/" is coloured with colorPrimary up to 15 MB and red above it.
            val unselectedColor =
                if (maxMemory <= 15) ResourcesCompat.getColor(
                        activity!!.resources, R.color.colorPrimary, null)
                else ResourcesCompat.getColor(activity!!.resources, R.color.red, null)

            val span = ForegroundColorSpan(unselectedColor)
            builder.setSpan(span, 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.statusText.text = builder

            // Gating uses isClickable, separate from the isEnabled the text watcher sets; both
            // apply to the same button.
            if (maxMemory <= 15) {
                binding.secondaryButton.isClickable = true

                DrawableCompat.setTint(
                    binding.secondaryButton.background,
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary,
                    ),
                )
            } else {
                binding.secondaryButton.isClickable = false

                DrawableCompat.setTint(binding.secondaryButton.background, Color.GRAY)
            }
        } else {
            // With no entries the label resets, and the button's clickable state and tint stay as
            // they were.
            binding.statusText.text = "0/15 MB"
        }
    }

    /**
     * Sums the per-item megabytes; an empty list gives 0.0.
     */
    private fun totalMemoryMb(): Double {
        var total = 0.0
        for (i in arrayMemoria.indices) {
            total += arrayMemoria[i]
        }

        return total
    }

    private fun launchPhotoPicker() {
        // Repeat taps are ignored until the result callback clears the flag.
        if (isPickerOpen) return
        isPickerOpen = true
        // The request asks the picker for images only.
        pickerLauncher.launch(
            PickVisualMediaRequest(PickVisualMedia.ImageOnly))
    }

    /**
     * Validation runs only for types 2, 6, 7 and 99: the message needs at least 3 characters and
     * the email must match Patterns.EMAIL_ADDRESS. Both errors can show at once, and other types
     * submit without checks.
     */
    private fun submitForm() {
        var cancel = false

        val checkMail =
            Patterns.EMAIL_ADDRESS.matcher((binding.divider as TextInputEditText).text.toString()).matches()

        // Clears errors from the last attempt before new ones are set; the email match above does
        // not depend on them.
        clearErrors()

        val titleFeedback = listOf(2, 6, 7, 99)
        // Check that the message is long enough.
        if (caller_type in titleFeedback && (binding.overlay as TextInputEditText).text!!.length < 3) {
            (binding.overlay as TextInputEditText).error = resources.getString(R.string.field_is_required)
            cancel = true
        }

        // Check for a valid mail.
        if (caller_type in titleFeedback && !checkMail) {
            (binding.divider as TextInputEditText).error = resources.getString(R.string.check_format_mail)
            cancel = true
        }

        // On success the field texts and photoTags go to sendFeedback, together with the button
        // and contentGroup; photoBytes and its order are not passed.
        if (!cancel) {
            (activity as FeedbackActivity?)!!.hideLoading()

            binding.contentGroup.visibility = View.VISIBLE
            val supportMail = (binding.divider as TextInputEditText).text.toString()
            val messageCache = (binding.overlay as TextInputEditText).text.toString()

            Util.sendFeedback(
                activity,
                supportMail,
                messageCache,
                photoTags,
                binding.secondaryButton,
                binding.contentGroup,
            )
        } else {
            // On a failed check the button is enabled again so the user can retry after correcting
            // the fields.
            Util.enableButton(binding.secondaryButton)
        }
    }

    /**
     * Resets both error messages and any colour filter on the two field backgrounds.
     */
    private fun clearErrors() {
        (binding.divider as TextInputEditText).error = null
        (binding.overlay as TextInputEditText).error = null

        binding.overlay.background.clearColorFilter()
        binding.divider.background.clearColorFilter()
    }

    private fun createTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            /**
             * Runs after each edit to either field; the button is enabled only when both texts are
             * non-empty, and whitespace counts as content.
             */
            override fun afterTextChanged(s: Editable) {
                binding.secondaryButton.isEnabled =
                    (binding.divider as TextInputEditText).text.toString() != "" &&
                        (binding.overlay as TextInputEditText).text.toString() != ""
            }
        }
    }

}
