package com.obvavia.datoskit.qair.api

/**
 * The name QAirViewModel uses for [QAirCallback], whose own package holds another QAirCallback.
 */
typealias QAirListener = QAirCallback
