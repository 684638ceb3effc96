/*
 * Models a value that is either a string or a boolean, each case wrapping one serializable field.
 */
package com.pelrotec.mobile.models.rrweb

import kotlinx.serialization.Serializable

@Serializable
sealed class StringOrBoolean {
    @Serializable
    data class StringValue(val value: String) : StringOrBoolean()

    @Serializable
    data class BooleanValue(val value: Boolean) : StringOrBoolean()
}
