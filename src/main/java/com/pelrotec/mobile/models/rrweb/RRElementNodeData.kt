package com.pelrotec.mobile.models.rrweb

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * Element node. Missing attributes and children decode as empty, and missing isSVG and needBlock
 * as null.
 */
@Serializable
data class RRElementNodeData(
    override val id: Int,
    override val rootId: Int?,
    val tagName: String,
    val attributes: Map<String, StringOrBoolean> = emptyMap(),
    val childNodes: List<RRNode> = emptyList(),
    val isSVG: Boolean? = null,
    val needBlock: Boolean? = null,
) : RRNode {
    // Declared in the body so it stays out of equals, hashCode and toString
    @EncodeDefault
    override val type: NodeType = NodeType.Element
}
