// Stand-in for the session replay recording SDK's config; the SDK is the maker's and no registry serves it.
package sessionreplay

class SessionReplayConfig(
    val isStrictMode: Boolean,
    val isMaskAllAppMediaEnabled: Boolean,
)
