// Stand-in for the session replay recording SDK, which is the maker's and which no registry serves:
// instead of recording the screen it hands the callback one rrweb Meta event for the app.
package sessionreplay

import android.content.Context
import com.pelrotec.mobile.models.rrweb.RREvent
import com.pelrotec.mobile.utils.TimestampSource
import enums.EventType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object SessionReplay {
    /** Receives each recording chunk; answers whether it was taken. */
    fun interface SessionReplayRecordingDataCallback {
        fun onRecordingData(replayData: String): Boolean
    }

    fun initialize(context: Context, config: SessionReplayConfig, callback: SessionReplayRecordingDataCallback) {
        val display = context.resources.displayMetrics
        val meta = RREvent(EventType.Meta, TimestampSource.getTimestamp(), buildJsonObject {
            put("href", context.packageName)
            put("width", display.widthPixels)
            put("height", display.heightPixels)
        })
        callback.onRecordingData(Json.encodeToString(meta))
    }
}
