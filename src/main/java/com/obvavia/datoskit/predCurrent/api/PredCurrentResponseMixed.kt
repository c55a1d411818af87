/*
 * Wraps the forecast under the JSON key mixed, one level between the reply data and the
 * PredCurrentResponse that the repository returns. Equality and hashing follow that nested object.
 */
package com.obvavia.datoskit.predCurrent.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PredCurrentResponseMixed : Serializable
{
    @SerializedName("mixed")
    var mixed: PredCurrentResponse? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PredCurrentResponseMixed) return false

        if (mixed != other.mixed) return false

        return true
    }

    override fun hashCode(): Int {
        return mixed?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "PredCurrentResponseMixed(mixed=$mixed)"
    }
}
