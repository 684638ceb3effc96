/*
 * Gives tests a ReactApplicationContext over Robolectric's application, and a reflective caller
 * that invokes a module's @ReactMethod with a JsPromise. It also gives a writer of legacy keychain
 * entries. Call hostContext before seedLegacyCredentials or any
 * KeyStore.getInstance("AndroidKeyStore"), since only hostContext installs the provider of that
 * name.
 */
package example

import android.content.Context
import android.util.Base64
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import keystore.AndroidKeyStoreProvider
import org.robolectric.RuntimeEnvironment
import java.security.KeyStore
import java.security.SecureRandom
import java.security.Security
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec

// React Native's part, for the example and the tests: the host's context, methods called by name
// with a promise as the bridge calls them, and legacy keychain data as the old storage wrote it.

/** A promise as JS holds it: the value it was resolved with, or the code it was rejected with. */
class JsPromise : Promise {
    var resolved: Any? = null
    var rejectedCode: String? = null

    override fun resolve(value: Any?) {
        resolved = value
    }

    /**
     * Keeps only the code; the throwable is dropped.
     */
    override fun reject(code: String, throwable: Throwable) {
        rejectedCode = code
    }

    /**
     * A rejection wins in the printed form even when resolve was also called.
     */
    override fun toString() = rejectedCode?.let { "rejected $it" } ?: "resolved $resolved"
}

/** Calls the module's @ReactMethod of that name with a promise, as the bridge does. */
fun NativeModule.call(method: String): JsPromise {
    // single throws when no annotated method has that name or when several do; the one found must
    // take exactly one promise argument, or invoke fails.
    val target = javaClass.methods.single { it.name == method && it.isAnnotationPresent(ReactMethod::class.java) }
    target.isAccessible = true
    // The promise is returned once invoke returns, so a method that settles it later leaves both
    // fields null at that point.
    return JsPromise().also { target.invoke(this, it) }
}

/** The host's context over the app, on a platform with the device's key store installed. */
fun hostContext(): ReactApplicationContext {
    // Security.addProvider ignores a provider whose name is already installed, so calling this in
    // every test adds it once.
    Security.addProvider(AndroidKeyStoreProvider())
    return ReactApplicationContext(RuntimeEnvironment.getApplication())
}

/** Stores credentials the way the old keychain storage wrote them. */
fun seedLegacyCredentials(context: Context, keyPrefix: String, username: String, password: String) {
    val key = KeyGenerator.getInstance("AES").generateKey()
    KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.setKeyEntry(keyPrefix, key, null, null)
    // A random 16-byte IV, one AES block long, stored under ":v".
    val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
    cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
    // The newline ends the username within the shared plaintext; update returns only whole 16-byte
    // blocks, so a short username leaves ":u" empty.
    val encryptedUser = cipher.update("$username\n".toByteArray())
    // doFinal continues the same CBC stream and pads it, so ":p" holds the username's leftover
    // bytes followed by the password.
    val encryptedPass = cipher.doFinal(password.toByteArray())
    context.getSharedPreferences("RN_KEYCHAIN", Context.MODE_PRIVATE).edit()
        .putString("$keyPrefix:v", Base64.encodeToString(iv, Base64.DEFAULT))
        .putString("$keyPrefix:u", Base64.encodeToString(encryptedUser, Base64.DEFAULT))
        .putString("$keyPrefix:p", Base64.encodeToString(encryptedPass, Base64.DEFAULT))
        .putString("$keyPrefix:c", "KeystoreAESCBCBiom")
        .commit()
}
