/*
 * A WebView that listens to its own clicks and touches and turns a quick tap into performClick,
 * whose handler reads the hit-test result under the touch. The touch listener never consumes
 * events, so the WebView still scrolls and handles links itself.
 */
package utiles

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import java.util.Calendar

class ClickableWebView : WebView, View.OnClickListener,
    View.OnTouchListener {

    companion object

    private var lastTouchTime: Long = 0

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        attachListeners()
    }

    fun setOnWebViewClickListener(callback: WebViewClickListener?) {

    }

    private fun attachListeners() {
        setOnClickListener(this)
        setOnTouchListener(this)
    }

    override fun onClick(view: View) {

        val result = hitTestResult

        try {
            when (result.type) {
                HitTestResult.IMAGE_TYPE -> {
                    val imgURL = result.extra

                }

            }
        } catch (e: Exception) {
            e.stackTrace
        }


    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> lastTouchTime =
                Calendar.getInstance().timeInMillis
            MotionEvent.ACTION_UP -> {
                val currentTime = Calendar.getInstance().timeInMillis


                // A press-to-release gap under 200 ms counts as a tap: down at 1000 and up at 1150
                // gives 150, a click, while up at 1250 gives 250 and no click.
                if (currentTime - lastTouchTime < 200) {
                    performClick()
                }

            }
        }

        return false
    }

}
