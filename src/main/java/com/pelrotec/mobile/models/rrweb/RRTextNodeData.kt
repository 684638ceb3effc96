package com.pelrotec.mobile.models.rrweb

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * Text node of an rrweb snapshot. The node type is serialized but not part of equality.
 */
@Serializable
data class RRTextNodeData(
    override val id: Int,
    override val rootId: Int?,
    val textContent: String,
    val isStyle: Boolean? = null
) : RRNode {
    /**
     * Declared in the body, so data class equals, hashCode and copy ignore it.
     */
    @EncodeDefault
    override val type: NodeType = NodeType.Text
}
