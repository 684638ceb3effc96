// Stand-in for React Native's NativeModule (React Native's bridge cannot run on this JVM).
package com.facebook.react.bridge;

public interface NativeModule {
  /** The name that JS looks the module up by. */
  String getName();
}
