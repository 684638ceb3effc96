/*
 * RRNodeSerializer reads a node's "type" text as one of these names.
 */
package com.pelrotec.mobile.models.rrweb

/** The kinds of rrweb snapshot node. */
enum class NodeType {
    Document,
    DocumentType,
    Element,
    Text,
    Comment,
}
