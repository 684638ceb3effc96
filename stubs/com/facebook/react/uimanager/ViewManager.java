// Stand-in for React Native's ViewManager (React Native's bridge cannot run on this JVM).
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
