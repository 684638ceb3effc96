package com.pelrotec.mobile.models.rrweb

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * Callers cannot pass a type; every instance built here reports NodeType.Comment.
 */
@Serializable
data class RRCommentNodeData(
    override val id: Int,
    override val rootId: Int?,
    val textContent: String,
) : RRNode {
    // Declared in the body, so it is serialized but left out of equals, hashCode and toString
    @EncodeDefault
    override val type: NodeType = NodeType.Comment
}
