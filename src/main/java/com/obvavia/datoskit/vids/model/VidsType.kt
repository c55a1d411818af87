package com.obvavia.datoskit.vids.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Video types by id, compared as a map like VidsZone.
 */
data class VidsType(@SerializedName("types") val types: HashMap<String, String>) : Serializable
