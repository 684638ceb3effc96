/*
 * Decodes rrweb snapshot nodes through the single RRNode type. RRNodeSerializer reads each JSON
 * object's "type" field and passes the whole object to the serializer of the matching data class,
 * so lists of RRNode children decode the same way.
 */
package com.pelrotec.mobile.models.rrweb

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** A node of an rrweb snapshot; its class is picked from its own "type" field. */
@Serializable(with = RRNodeSerializer::class)
interface RRNode {
    val id: Int
    val rootId: Int?
    val type: NodeType
}

object RRNodeSerializer : JsonContentPolymorphicSerializer<RRNode>(RRNode::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RRNode> =
        when (NodeType.valueOf(element.jsonObject.getValue("type").jsonPrimitive.content)) {
            NodeType.Document -> RRDocumentNodeData.serializer()
            NodeType.DocumentType -> RRDocumentTypeNodeData.serializer()
            NodeType.Element -> RRElementNodeData.serializer()
            NodeType.Text -> RRTextNodeData.serializer()
            NodeType.Comment -> RRCommentNodeData.serializer()
        }
}
