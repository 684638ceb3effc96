/*
 * Holds optional style values for one element, each nullable and null by default, so a caller sets
 * only what it needs.
 */
package com.pelrotec.mobile.models.rrweb

import kotlinx.serialization.Serializable

/**
 * Every property is a var, so one instance can be built empty and filled in afterwards; sizes,
 * widths and paddings are Int.
 */
@Serializable
data class RRStyle(
    var color: String? = null,
    var backgroundColor: String? = null,
    var backgroundImage: String? = null,
    var borderWidth: Int? = null,
    var borderRadius: Int? = null,
    var borderColor: String? = null,
    var fontSize: Int? = null,
    var fontFamily: String? = null,
    var horizontalAlign: String? = null,
    var verticalAlign: String? = null,
    var paddingTop: Int? = null,
    var paddingBottom: Int? = null,
    var paddingLeft: Int? = null,
    var paddingRight: Int? = null,
    var bar: String? = null,
    var iconLeft: String? = null,
    var iconRight: String? = null
)
