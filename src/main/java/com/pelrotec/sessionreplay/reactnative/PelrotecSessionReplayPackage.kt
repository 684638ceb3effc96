/*
 * Tells React Native which native modules this package offers: one PelrotecSessionReplayModule,
 * built afresh on each call, and no view managers. The host finds it by name
 * ("PelrotecSessionRecorder") through getModule.
 */
package com.pelrotec.sessionreplay.reactnative

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/** Registers PelrotecSessionReplayModule with React Native. */
class PelrotecSessionReplayPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(PelrotecSessionReplayModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager> = emptyList()
}
