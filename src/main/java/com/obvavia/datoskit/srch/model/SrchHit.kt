package com.obvavia.datoskit.srch.model

import M4.c_2

import java.io.Serializable

/**
 * Serializing a hit also serializes spec, so SrchSpec must stay Serializable.
 */
data class SrchHit(
    @c_2("uid")
    var uid: String,
    @c_2("type")
    var type: Int,
    @c_2("subtype")
    var subtype: Int,
    @c_2("name")
    var name: String,
    @c_2("description")
    var description: String,
    @c_2("spec")
    var spec: SrchSpec,
    @c_2("url")
    var url: String?
) : Serializable
