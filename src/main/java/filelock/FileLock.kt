package filelock

import java.io.File
import java.io.FileOutputStream
import java.nio.channels.FileChannel

/** [FileLock] provides the ability to lock a file named after [filename] with the suffix ".lck" added.
 *
 * @param filename the name of the file to be locked.
 * @property path the file held locked, based on the [filename] plus ".lck" suffix.
 */
class FileLock(filename: String) {

    private var channel: FileChannel? = null
    private val path: String = "$filename.lck"

    fun lock() {
        // Calling lock() again while the lock is held does nothing.
        if (channel != null) {
            return
        }
        try {
            File(this.path).apply {
                parentFile?.mkdirs()
                // FileOutputStream creates the file or truncates it to zero length.
                channel = FileOutputStream(this).channel
                channel?.lock()
            }
        } catch (ex: Throwable) {
            // Resetting channel lets a later lock() try again. The original cause is kept.
            channel?.close()
            channel = null
            throw IllegalStateException("Unable to lock file: '$path'.", ex)
        }
    }

    fun unlock() {
        channel?.let {
            try {
                // Closing the channel also releases the lock taken on it.
                it.close()
            } finally {
                channel = null
            }
        }
    }

}
