package com.pelrotec.mobile.models.rrweb

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * Document node; childNodes defaults to empty when no children are given.
 */
@Serializable
data class RRDocumentNodeData(
    override val id: Int,
    override val rootId: Int,
    val childNodes: List<RRNode> = listOf()
) : RRNode {
    // Declared in the body so it stays out of equals, hashCode and toString
    @EncodeDefault
    override val type: NodeType = NodeType.Document
}
