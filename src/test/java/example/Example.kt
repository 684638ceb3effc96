/*
 * Runs every piece under Robolectric and prints the results. The keychain module makes its four
 * calls against seeded legacy credentials, and the recorder runs initialize and emits events to
 * JS. An rrweb node tree and an ImageMetadata are printed as JSON, followed by a crash context
 * built from a hand-made library interface. Both React packages share one host context, so the
 * keychain preferences and the recorder's emitted events sit in the same ReactApplicationContext.
 */
package example

import com.alnomex.keychainMigrationBridge.KeychainMigrationReactPackage
import com.pelrotec.mobile.models.ImageMetadata
import com.pelrotec.mobile.models.ImageUploadStatus
import com.pelrotec.mobile.models.rrweb.RRDocumentNodeData
import com.pelrotec.mobile.models.rrweb.RRElementNodeData
import com.pelrotec.mobile.models.rrweb.RRTextNodeData
import com.pelrotec.sessionreplay.reactnative.PelrotecSessionReplayPackage
import com.solraren.android.common.communication.ErrorAnalysisLibraryInterface
import com.solraren.android.common.communication.ScreenViewTracker
import com.solraren.android.common.error.analysis.ErrorAnalysisModuleConfiguration
import com.solraren.android.common.error.analysis.FeatureConfiguration
import com.solraren.android.error.analysis.crash.getCrashContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The code's start: does React Native's part for both packages and prints what JS receives, then
 * prints what the library parts make. Run with `mvn -B test -Dtest=Example`.
 */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        val context = hostContext()
        val keychain = KeychainMigrationReactPackage()
        // Seeding comes before any call, so the first isMigrationRequired sees the legacy storage
        // type.
        seedLegacyCredentials(context, keychain.keyPrefix, "alice", "s3cret")
        val keychainModule = keychain.getModule("KeychainMigrationModule", context)!!
        // isMigrationRequired runs again last to show the state after removeLegacyCredentials; per
        // the tests, it goes from true to false.
        for (method in listOf("isMigrationRequired", "getLegacyCredentials", "removeLegacyCredentials", "isMigrationRequired")) {
            println("KeychainMigrationModule.$method: ${keychainModule.call(method)}")
        }

        val recorder = PelrotecSessionReplayPackage().getModule("PelrotecSessionRecorder", context)!!
        println("PelrotecSessionRecorder.initialize: ${recorder.call("initialize")}")
        // Each pair holds the event name and its WritableMap, which prints as a map.
        context.emittedEvents.forEach { println("JS event ${it.first}: ${it.second}") }

        val body = RRElementNodeData(2, 1, "body", childNodes = listOf(RRTextNodeData(3, 1, "Hello")))
        println("rrweb node tree: ${Json.encodeToString(RRDocumentNodeData(1, 1, listOf(body)))}")
        val image = ImageMetadata("tmp-1", "9f86d081", ImageUploadStatus.WAITING, "shot-1.png", 320, 470)
        println("ImageMetadata: ${Json.encodeToString(image)}")

        val sdk = object : ErrorAnalysisLibraryInterface {
            override val errorAnalysisConfiguration =
                ErrorAnalysisModuleConfiguration(null, 42, null, null, FeatureConfiguration(), null, null)
            override val sessionId = 7
            override val screenViewTracker = object : ScreenViewTracker {
                override val currentScreenNumber = 3
            }
            override val userId = "alice"
        }
        // As in CrashExtensionsTest, this gives project 42, session 7, screen 3, user alice and
        // "native".
        println("crash context: ${sdk.getCrashContext("native")}")
    }
}
