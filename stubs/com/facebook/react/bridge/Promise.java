// Stand-in for React Native's Promise (React Native's bridge cannot run on this JVM).
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

public interface Promise {
  void resolve(@Nullable Object value);

  /**
   * React Native's Promise has more reject overloads than this one.
   */
  void reject(String code, Throwable throwable);
}
