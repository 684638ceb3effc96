package com.pelrotec.mobile.models.rrweb

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * Unlike the document node, rootId may be null; all three strings are required.
 */
@Serializable
data class RRDocumentTypeNodeData(
    override val id: Int,
    override val rootId: Int?,
    val name: String,
    val publicId: String,
    val systemId: String
) : RRNode {
    // Declared in the body so it stays out of equals, hashCode and toString
    @EncodeDefault
    override val type: NodeType = NodeType.DocumentType
}
