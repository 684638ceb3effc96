/*
 * Checks the JSON form of the rrweb models. A tree with every node kind must round-trip through
 * RRNode, and each kind must write its type once. Fields left out fall back to their defaults
 * where the class has them. An RREvent must keep its type, timestamp and data.
 */
package com.pelrotec.mobile.models.rrweb

import enums.EventType
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class RRWebModelsTest {
    @Test
    fun nodeTreeGoesToJsonAndBack() {
        val element = RRElementNodeData(
            2, 1, "a",
            attributes = mapOf("href" to StringOrBoolean.StringValue("/"), "hidden" to StringOrBoolean.BooleanValue(false)),
            childNodes = listOf(RRTextNodeData(3, 1, "Home"), RRCommentNodeData(4, 1, "nav")),
        )
        val doctype = RRDocumentTypeNodeData(5, 1, "html", "", "")
        // Typed as RRNode so that encoding and decoding both go through RRNodeSerializer.
        val document: RRNode = RRDocumentNodeData(1, 1, listOf(doctype, element))

        val json = Json.encodeToString(document)
        // The tree holds one node of each kind, so each constant's name must appear exactly once
        // as a "type" value; the JSON serves as the failure message.
        for (type in NodeType.entries) assertEquals(json, 1, Regex("\"type\":\"$type\"").findAll(json).count())
        assertEquals(document, Json.decodeFromString<RRNode>(json))
    }

    @Test
    fun missingFieldsDecodeToTheirDefaults() {
        val element = Json.decodeFromString<RRNode>("""{"type":"Element","id":2,"rootId":null,"tagName":"div"}""")
        // Only tagName is given: attributes and childNodes default to empty, and the two trailing
        // parameters default to null.
        assertEquals(RRElementNodeData(2, null, "div", emptyMap(), emptyList(), null, null), element)
        // Unlike RRStyle, RRInitialOffset has no default for a field missing beside top, so
        // decoding throws SerializationException.
        assertThrows(SerializationException::class.java) { Json.decodeFromString<RRInitialOffset>("""{"top":1}""") }
        assertEquals(RRStyle(fontSize = 12), Json.decodeFromString<RRStyle>("""{"fontSize":12}"""))
    }

    @Test
    fun eventGoesToJsonAndBack() {
        val event = RREvent(EventType.Meta, 1700000000000, buildJsonObject { put("href", "app") })
        val decoded = Json.decodeFromString<RREvent>(Json.encodeToString(event))
        // Only type, timestamp and data are compared, not the decoded object as a whole.
        assertEquals(listOf(event.type, event.timestamp, event.data), listOf(decoded.type, decoded.timestamp, decoded.data))
        assertNull(Json.decodeFromString<RREvent>("""{"type":"Meta","timestamp":1}""").data)
    }
}
