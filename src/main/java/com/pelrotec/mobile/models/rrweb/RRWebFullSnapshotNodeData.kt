package com.pelrotec.mobile.models.rrweb

import kotlinx.serialization.Serializable

/**
 * Node payload of an rrweb full snapshot, carried as a string.
 */
@Serializable
data class RRWebFullSnapshotNodeData(
    val node: String
)
