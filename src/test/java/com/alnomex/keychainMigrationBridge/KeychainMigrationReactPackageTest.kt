/*
 * Checks the keychain migration module against credentials that seedLegacyCredentials writes in
 * the old format. It checks that the module reports migration from the storage type under the ":c"
 * key, decrypts the username and password, rejects when an entry is gone, and removes the key.
 * Entries live in the RN_KEYCHAIN preferences, and keys live in the in-memory AndroidKeyStore,
 * whose keys outlive each test.
 */
package com.alnomex.keychainMigrationBridge

import android.content.Context
import example.call
import example.hostContext
import example.seedLegacyCredentials
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.KeyStore

@RunWith(RobolectricTestRunner::class)
class KeychainMigrationReactPackageTest {
    private val context = hostContext()
    private val reactPackage = KeychainMigrationReactPackage()
    /**
     * If the package stops offering a module of this name, the !! fails while the test class is
     * built, so every test errors.
     */
    private val module = reactPackage.getModule("KeychainMigrationModule", context)!!
    /**
     * This is the same file that seedLegacyCredentials writes, so a test can change or drop single
     * entries under keyPrefix.
     */
    private val prefs = context.getSharedPreferences("RN_KEYCHAIN", Context.MODE_PRIVATE)

    private fun seed(username: String, password: String) =
        seedLegacyCredentials(context, reactPackage.keyPrefix, username, password)

    @Test
    fun getModuleFindsTheModuleByNameOnly() {
        assertEquals("KeychainMigrationModule", module.name)
        assertNull(reactPackage.getModule("PelrotecSessionRecorder", context))
    }

    @Test
    fun migrationIsRequiredOnlyForTheLegacyStorageType() {
        assertEquals(false, module.call("isMigrationRequired").resolved)
        seed("alice", "s3cret")
        assertEquals(true, module.call("isMigrationRequired").resolved)
        // Replacing only the storage type, with the IV, username and password still stored, turns
        // the answer back to false.
        prefs.edit().putString("${reactPackage.keyPrefix}:c", "KeystoreAESGCM").commit()
        assertEquals(false, module.call("isMigrationRequired").resolved)
    }

    @Test
    fun legacyCredentialsDecryptAsOneStream() {
        // "alice\n" is 6 bytes, under one 16-byte AES block, so update returns nothing and the
        // whole plaintext comes out of doFinal into ":p".
        seed("alice", "s3cret")
        assertEquals(mapOf("username" to "alice", "password" to "s3cret"), module.call("getLegacyCredentials").resolved)
        // A username past one block comes partly out of update.
        seed("alice.longer-than-a-block@example.com", "s3cret")
        // 37 characters plus the newline make 38 bytes: update returns the first 32, and the last
        // 6 arrive with the password from doFinal.
        assertEquals(
            mapOf("username" to "alice.longer-than-a-block@example.com", "password" to "s3cret"),
            module.call("getLegacyCredentials").resolved,
        )
        // Two-byte characters that straddle the blocks update and doFinal return.
        val username = "a" + "é".repeat(20)
        // "a" plus 20 two-byte é makes 41 bytes, and 42 with the newline; update returns 32 of
        // them, cutting the sixteenth é between its two bytes.
        seed(username, "s3cret")
        assertEquals(mapOf("username" to username, "password" to "s3cret"), module.call("getLegacyCredentials").resolved)
    }

    @Test
    fun legacyCredentialsRejectWhenAnEntryIsMissing() {
        seed("alice", "s3cret")
        // Dropping only the IV entry is enough to make the call reject.
        prefs.edit().remove("${reactPackage.keyPrefix}:v").commit()
        val promise = module.call("getLegacyCredentials")
        assertEquals("Error", promise.rejectedCode)
        assertNull(promise.resolved)
    }

    @Test
    fun removeLegacyCredentialsDeletesTheKeyAndTheStorageType() {
        seed("alice", "s3cret")
        assertNull(module.call("removeLegacyCredentials").rejectedCode)
        // The static key map makes a fresh KeyStore instance see the deletion.
        assertFalse(KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.containsAlias(reactPackage.keyPrefix))
        assertEquals(false, module.call("isMigrationRequired").resolved)
    }
}
