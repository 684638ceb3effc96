/*
 * Exposes one React Native module that lets script code check for, read and clear credentials left
 * by an earlier keystore-backed storage scheme. All three module methods share one private
 * preferences file and one AndroidKeyStore alias. isMigrationRequired checks the stored cipher
 * storage type, getLegacyCredentials decrypts the stored username and password with the keystore
 * key, and removeLegacyCredentials deletes that key and the type marker. Each method settles its
 * promise, rejecting with code "Error" on any exception.
 */
package com.alnomex.keychainMigrationBridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ViewManager;

import java.nio.ByteBuffer;
import java.security.Key;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

public class KeychainMigrationReactPackage implements ReactPackage {

  /**
   * Key alias and prefix of the legacy preference keys
   */
  public final String keyPrefix = "com.screwfix-keychain";
  /**
   * Name of the preferences file
   */
  public final String preferencesName = "RN_KEYCHAIN";
  /**
   * KeyStore configuration
   */
  public final String keyStoreProvider = "AndroidKeyStore";
  /**
   * Builds "AES/CBC/PKCS7Padding", so decryption needs the stored IV and the padding is stripped
   * only at doFinal.
   */
  public final String cipherTransformation = KeyProperties.KEY_ALGORITHM_AES
    + "/"
    + KeyProperties.BLOCK_MODE_CBC
    + "/"
    + KeyProperties.ENCRYPTION_PADDING_PKCS7;

  public final byte[] decodeBase64(String base64EncodedBytes) {
    // A missing preference becomes an empty array instead of null, so the failure shows up in the
    // cipher call and reaches the caller's catch block.
    if (base64EncodedBytes == null) return new byte[0];
    return Base64.decode(base64EncodedBytes, Base64.DEFAULT);
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    // The package adds no views, only the module below.
    return Collections.emptyList();
  }

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    List<NativeModule> modules = new ArrayList<>();
    // The anonymous module captures reactContext and the package's fields, so all its methods use
    // the same preferences file and alias.
    modules.add(new ReactContextBaseJavaModule() {
      @NonNull
      @Override
      public String getName() {
        // Script code looks up the module under this name.
        return "KeychainMigrationModule";
      }

      @ReactMethod
      public void getLegacyCredentials(Promise promise) {
        try {
          SharedPreferences prefs = reactContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);

          // Read the stored IV and encrypted credentials
          String strIv = prefs.getString(keyPrefix + ":v", null);
          String strEncryptedUser = prefs.getString(keyPrefix + ":u", null);
          String strEncryptedPass = prefs.getString(keyPrefix + ":p", null);

          KeyStore keyStore = KeyStore.getInstance(keyStoreProvider);
          // AndroidKeyStore must be loaded, with no stream, before entries can be read or deleted.
          keyStore.load(null);

          // Entries in this store have no password; if the alias is absent, getKey returns null
          // and the init call below throws.
          Key secretKey = keyStore.getKey(keyPrefix, null);

          Cipher cipher = Cipher.getInstance(cipherTransformation);
          cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(decodeBase64(strIv)));
          // The username and password are decrypted as one CBC stream under the single IV, so they
          // must go through the same cipher in this order.
          byte[] decryptedUsernameBytes = cipher.update(decodeBase64(strEncryptedUser));
          byte[] decryptedPasswordBytes = cipher.doFinal(decodeBase64(strEncryptedPass));

          // update returns null when its input completes no output block, so only the password
          // bytes are used then. The bytes are joined before decoding, as a character may span both.
          String rawDecryptedCredentials = (decryptedUsernameBytes != null)
            ? new String(ByteBuffer.allocate(decryptedUsernameBytes.length + decryptedPasswordBytes.length)
                .put(decryptedUsernameBytes).put(decryptedPasswordBytes).array())
            : new String(decryptedPasswordBytes);

          // For example, "alice\nsecret" gives ["alice", "secret"]; with no newline there is only
          // one element, parts[1] throws, and the promise is rejected.
          String[] parts = rawDecryptedCredentials.split("\n");

          WritableMap credentialMap = Arguments.createMap();
          credentialMap.putString("username", parts[0]);
          credentialMap.putString("password", parts[1]);

          // Resolves to a map with the keys username and password.
          promise.resolve(credentialMap);

        } catch (Exception e) {
          promise.reject("Error", e);
        }
      }

      @ReactMethod
      public void removeLegacyCredentials(Promise promise) {
        try {
          KeyStore keyStore = KeyStore.getInstance(keyStoreProvider);
          keyStore.load(null);

          //Delete keystore entry
          keyStore.deleteEntry(keyPrefix);

          //Delete cipher storage type
          SharedPreferences prefs = reactContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
          // apply writes in the background; afterwards isMigrationRequired falls back to its
          // default and reports false.
          prefs.edit().remove(keyPrefix + ":c").apply();
          promise.resolve(null);

        } catch (Exception e) {
          promise.reject("Error", e);
        }
      }

      @ReactMethod
      public void isMigrationRequired(Promise promise) {
        try {
          SharedPreferences prefs = reactContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
          // A missing marker yields "empty", so it counts as no migration instead of causing a
          // null dereference.
          String cipherStorageType = prefs.getString(keyPrefix + ":c", "empty");
          // Only this exact storage type string marks the data as needing migration.
          boolean migrationRequired = cipherStorageType.equals("KeystoreAESCBCBiom");
          promise.resolve(migrationRequired);
        } catch (Exception e) {
          promise.reject("Error", e);
        }
      }
    });

    return modules;
  }

  @Override
  @Nullable
  public NativeModule getModule(@Nullable String name, @NonNull ReactApplicationContext reactContext) {
    // Uses the interface's default lookup instead of resolving modules by name here.
    return ReactPackage.super.getModule(name, reactContext);
  }
}
