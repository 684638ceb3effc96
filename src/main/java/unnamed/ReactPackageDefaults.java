package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

public final class ReactPackageDefaults {
  private ReactPackageDefaults() {}

  /**
   * The module of the package whose name equals name, or null when the package has none.
   */
  @Nullable
  public static NativeModule getModule(@NonNull ReactPackage reactPackage, @Nullable String name, @NonNull ReactApplicationContext reactContext) {
    for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
      if (module.getName().equals(name)) return module;
    }
    return null;
  }
}
