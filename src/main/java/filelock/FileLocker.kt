package filelock

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/** Support the ability to lock access by threads and other processes.
 */
class FileLocker(filename: String, withProcessLock: Boolean) {

    /**
     * Every instance for the same filename shares one ReentrantLock, so threads in this process
     * exclude each other across FileLocker objects.
     */
    private val threadLock: ReentrantLock = getOrCreateLock(filename)

    private val fileLock: FileLock? = if (withProcessLock) {
        createFileLock(filename)
    } else {
        null
    }

    /** Supplies the ability to run code inside a protected section.
     * @param onLocked the code to execute inside the protected section
     * @param onLockError the code to execute if acquiring the file lock fails.
     */
    fun <T> lock(onLocked: () -> T, onLockError: (Throwable) -> Nothing): T {
        return threadLock.withLock {
            var locked = false
            try {
                fileLock?.lock()
                // Set only after the file lock is held. Failures before this point go to
                // onLockError; exceptions from onLocked or unlock are rethrown as they are.
                locked = true
                try {
                    onLocked()
                } finally {
                    // The file lock is released even if onLocked throws. withLock then releases
                    // the thread lock.
                    fileLock?.unlock()
                }
            } catch (ex: Throwable) {
                if (locked) {
                    throw ex
                } else {
                    onLockError(ex)
                }
            }
        }
    }

    companion object {

        /** The global list of locks managed by this class.
         */
        private val locks = mutableMapOf<String, ReentrantLock>()

        private fun createFileLock(filename: String) = FileLock(filename)

        /**
         * Entries are never removed, so the map keeps one lock per filename ever used.
         */
        private fun getOrCreateLock(filename: String): ReentrantLock {
            return synchronized(this) {
                val local = locks
                val r = locks[filename]
                r ?: ReentrantLock().let { newLock ->
                    local[filename] = newLock
                    newLock
                }
            }
        }

    }

}
