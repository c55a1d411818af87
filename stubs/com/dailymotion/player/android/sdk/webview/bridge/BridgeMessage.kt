/*
 * Stand-in for the bridge commands and messages (com.dailymotion.player.android.sdk.webview.bridge)
 * of the Dailymotion player SDK (com.dailymotion.player.android:sdk, not served by any registry). Only the members the code calls.
 * Each is a JSON message {"command": name, "params": {...}} sent to the player page.
 */
package com.dailymotion.player.android.sdk.webview.bridge

import org.json.JSONObject

abstract class BridgeMessage(val command: String, val params: JSONObject = JSONObject()) {
    fun toJson(): String = JSONObject().put("command", command).put("params", params).toString()
}

class MuteCommand : BridgeMessage("setMute", JSONObject().put("mute", true))
class UnmuteCommand : BridgeMessage("setMute", JSONObject().put("mute", false))
class SetLoopCommand(loop: Boolean) : BridgeMessage("setLoop", JSONObject().put("loop", loop))
class GetStateCommand : BridgeMessage("getState")
class PlayerStateSubscribeCommand : BridgeMessage("subscribePlayerState")
class SyncPlayerStateMessage : BridgeMessage("syncPlayerState")
class CastSessionStartedMessage : BridgeMessage("castSessionStarted")
class CastSessionEndedMessage : BridgeMessage("castSessionEnded")
