/*
 * Wraps the list of video groups under "videos". Equality and hashing are delegated to that list,
 * so the same groups in another order compare unequal.
 */
package com.obvavia.datoskit.vids.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VidsResponseArray : Serializable {

    @SerializedName("videos")
    lateinit var videos: ArrayList<VidsResponseType>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VidsResponseArray) return false

        if (videos != other.videos) return false

        return true
    }

    override fun hashCode(): Int {
        return videos.hashCode()
    }

    override fun toString(): String {
        return "VidsResponseArray(videos=$videos)"
    }

}
