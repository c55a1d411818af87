/*
 * Gson-mapped, Serializable record combining uid, integer type and subtype, name and description
 * text, a nested SrchSpec under "spec", and a nullable "url".
 */
package com.obvavia.datoskit.srch.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SrchHit(
    @SerializedName("uid")
    var uid: String,
    @SerializedName("type")
    var type: Int,
    @SerializedName("subtype")
    var subtype: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("spec")
    var spec: SrchSpec,
    @SerializedName("url")
    var url: String?
) : Serializable
