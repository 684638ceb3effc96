// Stand-in for the device's AndroidKeyStore, which Robolectric lacks: a provider of that name whose
// key store keeps its keys in memory. The host installs it with Security.addProvider, as the
// platform does on a device.
package keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AndroidKeyStoreProvider extends Provider {
  public AndroidKeyStoreProvider() {
    super("AndroidKeyStore", "1.0", "In-memory stand-in for the device's AndroidKeyStore");
    put("KeyStore.AndroidKeyStore", Spi.class.getName());
  }

  /** The device's store outlives each KeyStore object, so every instance shares one set of keys. */
  public static final class Spi extends KeyStoreSpi {
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    /**
     * Returns the very key object that was stored, with readable bytes; keys from the device's
     * store give null from getEncoded.
     */
    @Override
    public Key engineGetKey(String alias, char[] password) {
      return KEYS.get(alias);
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
      KEYS.put(alias, key);
    }

    @Override
    public void engineDeleteEntry(String alias) {
      KEYS.remove(alias);
    }

    @Override
    public boolean engineContainsAlias(String alias) {
      return KEYS.containsKey(alias);
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
      return KEYS.containsKey(alias);
    }

    @Override
    public Enumeration<String> engineAliases() {
      return Collections.enumeration(KEYS.keySet());
    }

    @Override
    public int engineSize() {
      return KEYS.size();
    }

    @Override
    public void engineLoad(InputStream stream, char[] password) {}

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
      return null;
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
      return null;
    }

    /**
     * Gives null here, whereas the device's AndroidKeyStore returns the entry's creation date.
     */
    @Override
    public Date engineGetCreationDate(String alias) {
      return null;
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
      throw new UnsupportedOperationException();
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) {
      throw new UnsupportedOperationException();
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
      return false;
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
      return null;
    }

    /**
     * Does nothing here; the device's AndroidKeyStore throws UnsupportedOperationException on
     * store.
     */
    @Override
    public void engineStore(OutputStream stream, char[] password) {}
  }
}
