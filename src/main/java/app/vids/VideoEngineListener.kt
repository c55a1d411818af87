/*
 * One-method callback that delivers a list of VidsItem once it is available.
 */
package app.vids

interface VideoEngineListener {
    /**
     * Receives the videos of the requested list.
     */
    fun onLoaded(videos: ArrayList<VidsItem>)
}
