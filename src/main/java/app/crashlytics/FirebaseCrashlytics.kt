/*
 * Adds a Firebase extension that returns the shared FirebaseCrashlytics instance.
 */
package app.crashlytics

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics

fun Firebase.crashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
