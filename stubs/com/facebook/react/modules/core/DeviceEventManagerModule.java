// Stand-in for React Native's DeviceEventManagerModule (React Native's bridge cannot run on this JVM).
package com.facebook.react.modules.core;

import androidx.annotation.Nullable;

/**
 * Holds only the emitter interface, which here does not extend JavaScriptModule, unlike React
 * Native's.
 */
public final class DeviceEventManagerModule {
  private DeviceEventManagerModule() {}

  /** The JS module that receives native events. */
  public interface RCTDeviceEventEmitter {
    void emit(String eventName, @Nullable Object data);
  }
}
