// Stand-in for React Native's ReactPackage (React Native's bridge cannot run on this JVM).
package com.facebook.react;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

public interface ReactPackage {
  List<NativeModule> createNativeModules(ReactApplicationContext reactContext);

  List<ViewManager> createViewManagers(ReactApplicationContext reactContext);

  /** How the host finds one of the package's modules by name: the module of that name, or null. */
  @Nullable
  default NativeModule getModule(@Nullable String name, ReactApplicationContext reactContext) {
    for (NativeModule module : createNativeModules(reactContext)) {
      if (module.getName().equals(name)) return module;
    }
    return null;
  }
}
