/*
 * Serializable pair of top and left integer offsets, stored as given.
 */
package com.pelrotec.mobile.models.rrweb

import kotlinx.serialization.Serializable

@Serializable
data class RRInitialOffset(
    val top: Int,
    val left: Int
)
