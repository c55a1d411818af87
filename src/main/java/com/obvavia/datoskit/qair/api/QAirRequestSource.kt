/*
 * Lists three air-quality providers, each carrying the lowercase path segment that selects it.
 */
package com.obvavia.datoskit.qair.api

/**
 * Provider of the air-quality index; tag is the {source} segment of aq/{type}/v4/{source}/{uid}.json.
 */
enum class QAirRequestSource(val tag: String) {
    OBVAVIA("obvavia"),
    EU("eu"),
    USA("usa")
}
