/*
 * Drives the recorder module's initialize through the host's call helper and checks what reaches
 * JS. With an application context, it resolves true and emits one pelrotecRecordingEvent. That
 * event's "message" holds an rrweb Meta event as JSON, with the app's package name as href.
 * Without an application context, it rejects with E_INIT and emits nothing.
 */
package com.pelrotec.sessionreplay.reactnative

import android.content.Context
import android.content.ContextWrapper
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import com.pelrotec.mobile.models.rrweb.RREvent
import enums.EventType
import example.call
import example.hostContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PelrotecSessionReplayPackageTest {
    @Test
    fun initializeSendsTheRecordingToJs() {
        val context = hostContext()
        val module = PelrotecSessionReplayPackage().getModule("PelrotecSessionRecorder", context)!!

        assertEquals(true, module.call("initialize").resolved)

        // single() fails unless exactly one event was emitted, and its data must be a WritableMap.
        val (name, data) = context.emittedEvents.single().let { it.first to it.second as WritableMap }
        assertEquals("pelrotecRecordingEvent", name)
        val event = Json.decodeFromString<RREvent>(data["message"] as String)
        assertEquals(EventType.Meta, event.type)
        assertEquals(context.packageName, event.data!!.jsonObject["href"]!!.jsonPrimitive.content)
    }

    @Test
    fun initializeRejectsWithoutAnApplicationContext() {
        val noApplication = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            // Only the application context is null here, while the base context stays the real
            // app, so that alone must cause the rejection.
            override fun getApplicationContext(): Context? = null
        }
        val context = ReactApplicationContext(noApplication)
        val module = PelrotecSessionReplayPackage().getModule("PelrotecSessionRecorder", context)!!

        assertEquals("E_INIT", module.call("initialize").rejectedCode)
        assertEquals(emptyList<Any>(), context.emittedEvents)
    }
}
