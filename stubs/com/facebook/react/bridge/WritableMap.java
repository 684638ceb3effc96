// Stand-in for React Native's WritableMap (React Native's bridge cannot run on this JVM):
// a plain map, read on the JS side as an object.
package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * A HashMap class here; in React Native, WritableMap is an interface.
 */
public class WritableMap extends HashMap<String, Object> {
  public void putString(String key, String value) {
    put(key, value);
  }
}
