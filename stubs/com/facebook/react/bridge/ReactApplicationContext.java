// Stand-in for React Native's ReactApplicationContext (React Native's bridge cannot run on this JVM):
// a ContextWrapper over the app's context whose event emitter keeps what is emitted for the JS side.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Pair;

import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.util.ArrayList;
import java.util.List;

public class ReactApplicationContext extends ContextWrapper {
  /** Each event emitted to JS, in order: its name and its data. */
  public final List<Pair<String, Object>> emittedEvents = new ArrayList<>();

  private final RCTDeviceEventEmitter emitter =
      (eventName, data) -> emittedEvents.add(Pair.create(eventName, data));

  public ReactApplicationContext(Context context) {
    super(context);
  }

  /**
   * Other interfaces fail the cast here, unlike React Native, which returns a proxy calling into
   * JS.
   */
  public <T> T getJSModule(Class<T> jsInterface) {
    return jsInterface.cast(emitter);
  }
}
