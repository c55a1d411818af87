/*
 * Provides a FrameLayout overlay of media playback controls whose widgets are inflated from
 * R.layout.mediacontroller when setAnchorView is called. setAnchorView must come before show,
 * since show only makes the view visible once an anchor is set; after that each show call
 * refreshes state, queues a MSG_SHOW_PROGRESS message and, for a non-zero timeout, restarts the
 * pending MSG_FADE_OUT. Touches, trackball events, the pause and fullscreen buttons and releasing
 * the seek bar all call show(3000). Messages go to MessageHandler, which holds the view weakly and
 * does nothing while mPlayer is null.
 */
package utiles

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import java.lang.ref.WeakReference
import java.util.Formatter
import java.util.Locale

@Suppress("unused") // Not using some APIs.
class VideoControllerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var mContext: Context = context
    private var anchor: ViewGroup? = null
    private var pauseButton: ImageButton? = null
    private var fullscreenButton: ImageView? = null
    private var playButton: ImageButton? = null
    private var nextButton: ImageButton? = null
    private var prevButton: ImageButton?=null
    private var seekBar: SeekBar? = null
    private var currentTimeView: TextView? = null
    private var endTimeView: TextView? = null
    /**
     * Created together in initControls; mFormatter writes into mFormatBuilder using the default
     * locale, so both must be replaced together.
     */
    var mFormatBuilder: StringBuilder? = null
    var mFormatter: Formatter? = null
    private var inflatedView: View? = null
    private var extraButton: ImageButton? = null
    /**
     * Guards show so the visible-state setup runs only once while it stays true.
     */
    private var showing = false
    private var autoHide = true
    private var dragging = false
    private var interactive = true
    /**
     * handleMessage and the seek listener's start and change callbacks return early while this is
     * null.
     */
    private var mPlayer: MediaPlayerControl? = null

    /**
     * Click handlers for next and previous; a button whose listener is null is kept disabled by
     * updateNavigationButtons and setEnabled.
     */
    private var nextListener: View.OnClickListener? = null
    private var prevListener: View.OnClickListener?=null

    interface MediaPlayerControl

    init {
        Log.i("VideoControllerView", "VideoControllerView")
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so
     * messages are handled on that thread.
     */
    private val messageHandler: Handler = MessageHandler(this)

    /**
     * inflatedView is set only by createControllerView, so when the view comes from XML before
     * setAnchorView this does nothing and the controls are bound later.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()
        inflatedView?.let { initControls(it) }
    }

    /**
     * Both click listeners run their action and then keep the controls on screen for another 3000
     * ms.
     */
    private val pauseClickListener = OnClickListener {
        doPause()
        show(3000)
    }
    private val fullscreenClickListener = OnClickListener {
        doFullscreen()
        show(3000)
    }

    /**
     * v must be non-null and each id must exist in the layout with the cast widget type, otherwise
     * the !! or the cast throws; the seek bar range is fixed at 0 to 1000 and the time formatter
     * is rebuilt on each call.
     */
    private fun initControls(v: View?) {
        pauseButton = v!!.findViewById<View>(R.id.pause) as ImageButton
        pauseButton?.apply {
            requestFocus()
            setOnClickListener(pauseClickListener)
        }

        fullscreenButton = v.findViewById<View>(R.id.fullscreen) as ImageView
        fullscreenButton?.apply {
            requestFocus()
            setOnClickListener(fullscreenClickListener)
        }

        seekBar = v.findViewById<View>(R.id.mediacontroller_progress) as SeekBar
        seekBar?.apply {
            setOnSeekBarChangeListener(mSeekListener)
            max = 1000
        }

        currentTimeView = v.findViewById<View>(R.id.time_current) as TextView
        endTimeView = v.findViewById<View>(R.id.time) as TextView
        mFormatBuilder = StringBuilder()
        mFormatter = Formatter(mFormatBuilder, Locale.getDefault())
        // Runs last so next and previous buttons pick up listeners that were set before inflation.
        updateNavigationButtons()
    }

    private fun updateNavigationButtons(){
        val nextButton = nextButton
        if(nextButton != null) {
            nextButton.setOnClickListener(nextListener)
            nextButton.isEnabled = nextListener != null
        }

        val prevButton = prevButton
        if(prevButton != null){
            prevButton.setOnClickListener(prevListener)
            prevButton.isEnabled = prevListener != null
        }
    }

    /**
     * Shows the controller and, when [timeout] is not 0, queues a fade-out
     * message after [timeout] milliseconds.
     */
    fun show(timeout: Int) {
        // The one-time setup needs an anchor; without one the state refresh and messages below
        // still run but the view stays hidden.
        if (!showing && anchor != null) {
            setProgress()
            pauseButton?.requestFocus()
            visibility = View.VISIBLE
            showing = true
        }
        updatePlaybackState()
        updateScreenState()

        messageHandler.sendEmptyMessage(MSG_SHOW_PROGRESS)

        val message = messageHandler.obtainMessage(MSG_FADE_OUT)
        // Removing the pending fade-out first makes repeated calls extend the timeout: show(3000)
        // at 0 ms and again at 2000 ms fades at 5000 ms, not 3000 ms. With timeout 0, a fade-out
        // already queued stays in place.
        if (timeout != 0) {
            messageHandler.removeMessages(MSG_FADE_OUT)
            messageHandler.sendMessageDelayed(message, timeout.toLong())
        }
    }

    private fun updateButtons() {}

    fun updatePlaybackState() {}

    fun updateScreenState() {}

    private fun setProgress(): Int {
        return 0
    }

    /**
     * Any touch re-shows the controller for 3000 ms and is consumed; trackball events below do the
     * same but return false, so they are not marked as handled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        show(3000)
        return true
    }

    override fun onTrackballEvent(ev: MotionEvent): Boolean {
        show(3000)
        return false
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Key events are consumed without further handling.
        return true
    }

    /**
     * Create the view that holds the widgets that control playback.
     *
     * @return The controller view.
     */
    protected fun createControllerView(): View? {
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with a null root so the layout params come from addView in setAnchorView; the
        // view is kept in inflatedView for onFinishInflate.
        val v = inflater.inflate(R.layout.mediacontroller, null).also { inflatedView = it }
        initControls(v)
        return v
    }

    fun setAnchorView(view: ViewGroup?) {
        anchor = view
        val frameParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Clearing existing children first means calling setAnchorView again replaces the controls
        // instead of stacking a second copy.
        removeAllViews()
        addView(createControllerView(), frameParams)
    }

    fun setMediaPlayer(player: MediaPlayerControl?) {
        updatePlaybackState()
        updateScreenState()
    }

    private fun doPause() {

    }

    private fun doFullscreen() {
    }

    private val mSeekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(bar: SeekBar) {
            mPlayer ?: return
        }

        override fun onProgressChanged(bar: SeekBar, progress: Int, fromuser: Boolean) {
            mPlayer ?: return
        }

        // Releasing the bar clears dragging and re-shows the controls; show already queues
        // MSG_SHOW_PROGRESS, so the next line queues a second one.
        override fun onStopTrackingTouch(bar: SeekBar) {
            dragging = false
            setProgress()

            show(3000)
            messageHandler.sendEmptyMessage(MSG_SHOW_PROGRESS)
        }
    }

    /**
     * Next and previous stay disabled while their listener is null even when enabled is true,
     * matching updateNavigationButtons.
     */
    override fun setEnabled(enabled: Boolean) {
        pauseButton?.isEnabled = enabled
        extraButton?.isEnabled = enabled
        playButton?.apply { isEnabled = enabled }
        nextButton?.apply { isEnabled= enabled&&(nextListener != null) }
        prevButton?.apply { isEnabled = enabled&&(prevListener != null) }
        seekBar?.apply { isEnabled = enabled }

        updateButtons()

        super.setEnabled(enabled)
    }

    /**
     * Reporting this class name, here and in the node info below, lets accessibility services
     * identify the control as this type rather than as a plain FrameLayout.
     */
    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(event)
        event.className = VideoControllerView::class.java.name
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.className = VideoControllerView::class.java.name
    }

    /**
     * Holding the view through a WeakReference lets a detached controller be collected while
     * delayed messages such as MSG_FADE_OUT are still queued; a collected view makes handleMessage
     * return at once.
     */
    private class MessageHandler(view: VideoControllerView) : Handler() {
        private val mView: WeakReference<VideoControllerView> = WeakReference(view)

        override fun handleMessage(msg: Message) {
            val view = mView.get() ?: return
            // Nothing is updated while no player is attached.
            view.mPlayer ?: return
        }
    }

    /**
     * Message codes for messageHandler; they only need to be distinct, since
     * removeMessages(MSG_FADE_OUT) cancels by code.
     */
    companion object {
        private const val MSG_FADE_OUT = 1
        private const val MSG_SHOW_PROGRESS = 2
    }
}
