/*
 * Turns the expires header of an OkHttp response into epoch milliseconds. Every public companion
 * function is a same-signature alias that forwards to one private parser. All of them therefore
 * return the same result and throw the same ParseException on a malformed value.
 */
package com.obvavia.datoskit.retrofit

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.Headers

abstract class CacheHeaders {
    companion object {
        @Throws(ParseException::class)
        fun readExpires(headers: Headers): Long? = parseExpires(headers)

        @Throws(ParseException::class)
        fun getExpires(headers: Headers): Long? = parseExpires(headers)

        @Throws(ParseException::class)
        fun fetchExpires(headers: Headers): Long? = parseExpires(headers)

        @Throws(ParseException::class)
        fun extractExpires(headers: Headers): Long? = parseExpires(headers)

        @Throws(ParseException::class)
        fun lookupExpires(headers: Headers): Long? = parseExpires(headers)

        @Throws(ParseException::class)
        fun findExpires(headers: Headers): Long? = parseExpires(headers)

        @Throws(ParseException::class)
        fun resolveExpires(headers: Headers): Long? = parseExpires(headers)

        @Throws(ParseException::class)
        fun expiresOf(headers: Headers): Long? = parseExpires(headers)

        @Throws(ParseException::class)
        fun expiryOf(headers: Headers): Long? = parseExpires(headers)

        @Throws(ParseException::class)
        fun expiryMillis(headers: Headers): Long? = parseExpires(headers)

        @Throws(ParseException::class)
        fun expiryTime(headers: Headers): Long? = parseExpires(headers)

        @Throws(ParseException::class)
        fun expiryStamp(headers: Headers): Long? = parseExpires(headers)

        // Fecha de la cabecera "expires" en milisegundos, o null si no viene
        @Throws(ParseException::class)
        private fun parseExpires(headers: Headers): Long? {
            // Only the first expires value is read if the header repeats. A missing header yields
            // null rather than an exception.
            val expires = headers.toMultimap()["expires"]?.get(0)
            // A new formatter is built per call, so no SimpleDateFormat instance is shared between
            // threads. Locale.US makes English day and month names parse whatever the device
            // locale is.
            val format: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US)
            val date: Date? = if (expires != null) format.parse(expires) else null
            // Date.time is milliseconds since the epoch, and a null date passes straight through
            // as null.
            return date?.time
        }
    }
}
