package com.pelrotec.sessionreplay.reactnative

import sessionreplay.SessionReplay
import sessionreplay.SessionReplayConfig

import android.annotation.SuppressLint
import android.util.Log

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

class PelrotecSessionReplayModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    init {
        // Stored statically so sendEvent can reach JS from the recording callback. Each new module
        // instance overwrites it.
        Companion.reactContext = reactContext
    }

    companion object {
        const val NAME = "PelrotecSessionRecorder"

        @SuppressLint("StaticFieldLeak")
        private var reactContext: ReactApplicationContext? = null
    }

    /** Emits an event to the JS side; failures are logged and swallowed. */
    @SuppressWarnings("deprecation")
    private fun sendEvent(eventName: String, params: WritableMap) {
        try {
            reactContext
                ?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                ?.emit(eventName, params)
        } catch (t: Throwable) {
            Log.e("PelrotecSessionRecorder", "Failed to emit $eventName", t)
        }
    }

    override fun getName() = NAME

    /**
     * Takes no args; resolves when native finished init.
     */
    @ReactMethod
    fun initialize(promise: Promise) {
        // 1) acquire context
        val ctx = currentActivity?.applicationContext
            ?: reactContext?.applicationContext
        // Neither the current activity nor the React context gave an application context, so the
        // promise is rejected.
        if (ctx == null) {
            promise.reject("E_INIT", IllegalStateException("No application context"))
            return
        }

        // 2) Build a default config for RN
        val cfg = SessionReplayConfig(
            isStrictMode = false,
            isMaskAllAppMediaEnabled = true
        )

        // 3) define callback
        val sessionRecordingCallback = SessionReplay.SessionReplayRecordingDataCallback { replayData ->
            //provide the data of replayData to application that manage the sending
            val wm = Arguments.createMap().apply {
                putString("message", replayData)
            }
           // Each replay chunk is forwarded as the "message" string of a pelrotecRecordingEvent. The
           // callback returns true even when the emit fails, since sendEvent swallows errors.
           sendEvent("pelrotecRecordingEvent", wm)
            true
        }

        // 4) Init
        SessionReplay.initialize(ctx, cfg, sessionRecordingCallback)

        // Resolved only after SessionReplay.initialize returns without throwing.
        promise.resolve(true)
    }
    /** Required by NativeEventEmitter contract. */
    @ReactMethod
    fun addListener(eventName: String) { /* no-op on Android */ }

    /**
     * No listener count is tracked. The method exists only so the NativeEventEmitter contract is
     * met.
     */
    @ReactMethod
    fun removeListeners(count: Int) { /* no-op on Android */ }
}
