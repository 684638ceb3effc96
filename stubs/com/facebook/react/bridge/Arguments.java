// Stand-in for React Native's Arguments (React Native's bridge cannot run on this JVM).
package com.facebook.react.bridge;

public final class Arguments {
  private Arguments() {}

  /**
   * Returns a plain map here; React Native's returns a WritableNativeMap.
   */
  public static WritableMap createMap() {
    return new WritableMap();
  }
}
