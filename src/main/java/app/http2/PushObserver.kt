package app.http2

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

/**
 * Observes streams pushed by an HTTP/2 peer.
 */
interface PushObserver {
    /**
     * Receives the request headers of a pushed stream.
     */
    fun onRequest(streamId: Int, requestHeaders: List<Header?>): Boolean

    /**
     * Receives the response headers of a pushed stream.
     */
    fun onHeaders(streamId: Int, responseHeaders: List<Header?>, last: Boolean): Boolean

    /**
     * Receives a chunk of data of a pushed stream; [byteCount] bytes are readable from [source].
     */
    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean

    /**
     * Indicates that a pushed stream was reset with [errorCode].
     */
    fun onReset(streamId: Int, errorCode: ErrorCode)

    companion object {
        /** Skips all pushed data and returns true for every pushed stream. */
        @JvmField
        val NO_OP: PushObserver = NoOpPushObserver()

        // Ignores every pushed stream: headers are accepted, reset codes are dropped and no data
        // is kept.
        private class NoOpPushObserver : PushObserver {
            override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean {
                // The chunk must still be consumed, otherwise its bytes would stay unread in the
                // shared source.
                source.skip(byteCount.toLong())
                return true
            }

            override fun onRequest(streamId: Int, requestHeaders: List<Header?>): Boolean {
                return true
            }

            override fun onHeaders(streamId: Int, responseHeaders: List<Header?>, last: Boolean): Boolean {
                return true
            }

            override fun onReset(streamId: Int, errorCode: ErrorCode) {
            }
        }
    }
}
