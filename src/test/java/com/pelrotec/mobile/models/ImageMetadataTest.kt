/*
 * Round-trips an ImageMetadata through JSON after changing its mutable status, retry count and
 * last-attempt time, and checks the creation timestamp that construction sets.
 */
package com.pelrotec.mobile.models

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ImageMetadataTest {
    private fun build() = ImageMetadata("tmp-1", "9f86d081", ImageUploadStatus.WAITING, "shot-1.png", 320, 470)

    @Test
    fun imageMetadataGoesToJsonAndBack() {
        val before = System.currentTimeMillis()
        val image = build()
        // The timestamp is read during construction, so it must fall between the two clock reads.
        assertTrue(image.createdAtTimestamp in before..System.currentTimeMillis())
        image.status = ImageUploadStatus.FAILED
        image.retryCount++
        image.lastAttemptTimestamp = 5
        // Equality covers the changed fields, so each must survive encoding and decoding.
        assertEquals(image, Json.decodeFromString<ImageMetadata>(Json.encodeToString(image)))

        // Encoded in the millisecond it was built in, the creation time still goes along.
        repeat(100) { assertTrue(Json.encodeToString(build()).contains("\"createdAtTimestamp\"")) }
    }
}
