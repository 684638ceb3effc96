/*
 * Serialized to JSON by constant name, so renaming a constant changes its JSON form.
 */
package com.pelrotec.mobile.models

import kotlinx.serialization.Serializable

/** Where an image upload stands. */
@Serializable
enum class ImageUploadStatus {
    WAITING,
    UPLOADING,
    UPLOADED,
    FAILED,
}
