package com.pelrotec.mobile.models

import com.pelrotec.mobile.utils.TimestampSource
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * Status, retry count and last attempt time are mutable and change in place; the other fields stay
 * fixed once built.
 */
@Serializable
data class ImageMetadata(
    val tempId: String,
    val fileHash: String,
    var status: ImageUploadStatus,
    val localFilename: String,
    val width: Int,
    val height: Int,
    var lastAttemptTimestamp: Long? = null,
    var retryCount: Int = 0,
    // The creation time is set at the time instantiation by retrieving the value from TimestampSource
    @EncodeDefault
    val createdAtTimestamp: Long = TimestampSource.getTimestamp(),
    val existsOnServer: Boolean = false
)
