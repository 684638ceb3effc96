/*
 * Gives wall-clock milliseconds since the Unix epoch; SessionReplay stamps its events with it.
 */
package com.pelrotec.mobile.utils

object TimestampSource {
    /** The current time in milliseconds. */
    fun getTimestamp(): Long = System.currentTimeMillis()
}
