package activity.contracts

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {
    /**
     * Create an intent that can be used for [Activity.startActivityForResult]
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Convert result obtained from [Activity.onActivityResult] to [O]
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * An optional method you can implement if your contract is able to fulfill the result
     * synchronously.
     * @param context application or activity context
     * @param input input passed to the contract
     * @return SynchronousResult with result wrapper if result can be returned immediately or `null`
     * if need to proceed with launching an actual Activity for result.
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        // Returning null by default means every request launches an activity. A non-null result
        // skips the launch, and its value may itself be null.
        return null
    }

    /**
     * An object holding the result provided by the non-activity implementation.
     */
    class SynchronousResult<T>(val value: T?)
}
