// Stand-in for React Native's ReactContextBaseJavaModule (React Native's bridge cannot run on this JVM).
package com.facebook.react.bridge;

import android.app.Activity;

import androidx.annotation.Nullable;

public abstract class ReactContextBaseJavaModule implements NativeModule {
  public ReactContextBaseJavaModule() {}

  /**
   * Ignores reactContext here; React Native's stores it for getReactApplicationContext.
   */
  public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {}

  /** The host runs no activity, so there is none to give. */
  @Nullable
  protected final Activity getCurrentActivity() {
    return null;
  }
}
