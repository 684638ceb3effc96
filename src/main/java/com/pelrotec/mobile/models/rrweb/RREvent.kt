/*
 * Holds one serializable event: its type, a timestamp, and optional untyped JSON data left null by
 * default.
 */
package com.pelrotec.mobile.models.rrweb

import enums.EventType
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
open class RREvent(
    val type: EventType,
    val timestamp: Long,
    val data: JsonElement? = null
)
