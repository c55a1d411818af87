/*
 * Wraps only a raw payload and passes an imported constant to PlayerEvent as its event name.
 */
package com.dailymotion.player.android.sdk.webview.events

import L5.TLkf.GvphJnuSNRMgbP

class PayloadOnlyEvent(payload: String) : PlayerEvent(payload, GvphJnuSNRMgbP.ogAtUrJWvzoUK)
