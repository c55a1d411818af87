/*
 * Bundles the arguments of one player setup with its start time into a value whose properties are
 * all read-only. SetupCallbacks declares no members. SetupRequest implements it, so code that
 * accepts a SetupCallbacks can be handed this request.
 */
package com.dailymotion.player.android.sdk

import android.content.Context
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener

internal interface SetupCallbacks

/**
 * Keeps every argument of a player setup and its start time, so a timeout can replay the setup and
 * a success can measure its duration. SetupAttempt holds it as SetupCallbacks.
 */
internal class SetupRequest(
    val controller: PlayerSetupController,
    val context: Context,
    val playerId: String,
    val secondaryId: String?,
    val tertiaryId: String?,
    val playerParameters: PlayerParameters,
    val playerListener: PlayerListener?,
    val videoListener: VideoListener?,
    val adListener: AdListener?,
    val playerSetupListener: Dailymotion.PlayerSetupListener,
    val startTime: Long,
) : SetupCallbacks
