/*
 * Abstract contract whose result is a list of Uris, with an intent extension that gathers the data
 * Uri and every non-null clip data Uri.
 */
package activity.contracts

import android.content.Intent
import android.net.Uri

internal abstract class IntentUrisContract<I> : ActivityResultContract<I, List<Uri>>() {
        companion object {
            /**
             * Collects the data uri and the clip data uris of this intent, without duplicates.
             */
            fun Intent.getUris(): List<Uri?> {
                // The insertion-ordered set puts the data Uri first and keeps a Uri that repeats
                // in the clip data only once.
                val result = LinkedHashSet<Uri?>()
                this.data?.let(result::add)
                val clipData = this.clipData
                // With no data Uri and no clip data, the result is an empty list.
                if (clipData == null && result.isEmpty()) {
                    return emptyList<Uri?>()
                } else if (clipData != null) {
                    for (i in 0..<clipData.itemCount) {
                        val uri = clipData.getItemAt(i).uri
                        if (uri != null) {
                            result.add(uri)
                        }
                    }
                }
                return ArrayList<Uri?>(result)
            }
        }
    }
