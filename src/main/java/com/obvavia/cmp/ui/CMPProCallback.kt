/*
 * Three no-argument hooks; the implementer defines what each one does.
 */
package com.obvavia.cmp.ui

/**
 * Registro de acciones y control de las analíticas según el consentimiento
 */
interface CMPProCallback {
    fun cmpRegisterAction()

    fun cmpStartTracks()

    fun cmpStopTracks()
}
