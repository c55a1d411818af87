package activity.contracts

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.ext.SdkExtensions

/**
 * Base contract for picking media through the `PICK_IMAGES` action, with helpers to query
 * whether the photo picker is available.
 */
abstract class PickVisualMedia : ActivityResultContract<PickVisualMedia.VisualMediaRequest?, Uri?>() {
    /**
     * Media types a request can ask for.
     */
    sealed interface VisualMediaType
    object ImageOnly : VisualMediaType

    /**
     * Request variants, each exposing an integer type.
     */
    abstract class VisualMediaRequest private constructor() {
        abstract val type: Int

        object Default : VisualMediaRequest() {
            /**
             * Default always reports type 1.
             */
            override val type: Int = 1
        }
    }

    companion object {
        /**
         * The when must cover every subtype of the sealed interface, so a new media type needs a
         * branch here. ImageOnly maps to no MIME type.
         */
        fun getMimeType(input: VisualMediaType): String? {
            return when (input) {
                is ImageOnly -> null
            }
        }

        /**
         * Returns `true` if the photo picker is built into the platform, or `false` otherwise.
         */
        fun isPhotoPickerAvailable(): Boolean {
            // Below T, the picker needs R or later plus SDK extension level 2 for R. The SDK_INT
            // check comes first because SdkExtensions exists only from R.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Built in photo picker is available starting from T
                true
            } else Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2
        }

        /**
         * Returns `true` if an activity for the `PICK_IMAGES` action can be resolved.
         */
        fun isPhotoPickerAvailable(context: Context): Boolean {
            return resolvePhotoPicker(context) != null
        }

        fun resolvePhotoPicker(context: Context): ResolveInfo? {
            val pm = context.getPackageManager()
            // Only system activities that accept CATEGORY_DEFAULT match. The result is null when
            // none can handle the action.
            return pm.resolveActivity(
                Intent("androidx.activity.result.contract.action.PICK_IMAGES"),
                (PackageManager.MATCH_DEFAULT_ONLY
                        or PackageManager.MATCH_SYSTEM_ONLY)
            )
        }
    }
}
