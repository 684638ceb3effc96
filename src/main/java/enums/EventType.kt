/*
 * Only Meta exists; RREvent carries it, and JSON stores it by name.
 */
package enums

/** rrweb event types. */
enum class EventType {
    Meta,
}
