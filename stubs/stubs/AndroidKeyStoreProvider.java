/* Stand-in for the Android keystore (a device part that Robolectric lacks): a JCA provider named
 * "AndroidKeyStore" keeping AES keys in memory. The host's part installs it before CryptoUtil loads. */
package stubs;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Keeps AES keys in a static in-memory map that all KeyStore instances share and that is lost when
 * the JVM ends, whereas the Android keystore keeps them on the device.
 */
public final class AndroidKeyStoreProvider extends Provider {
	static final Map<String, SecretKey> keys = new ConcurrentHashMap<>();

	public AndroidKeyStoreProvider() {
		super("AndroidKeyStore", "1.0", "In-memory stand-in for the Android keystore");
		put("KeyStore.AndroidKeyStore", Store.class.getName());
		put("KeyGenerator.AES", AesGenerator.class.getName());
	}

	public static final class Store extends KeyStoreSpi {
		@Override
		public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
			SecretKey key = keys.get(alias);
			return key == null ? null : new KeyStore.SecretKeyEntry(key);
		}

		@Override
		public Key engineGetKey(String alias, char[] password) {
			return keys.get(alias);
		}

		@Override
		public Certificate[] engineGetCertificateChain(String alias) {
			return null;
		}

		@Override
		public Certificate engineGetCertificate(String alias) {
			return null;
		}

		@Override
		public Date engineGetCreationDate(String alias) {
			return null;
		}

		@Override
		public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
			keys.put(alias, (SecretKey) key);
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
		public void engineDeleteEntry(String alias) {
			keys.remove(alias);
		}

		@Override
		public Enumeration<String> engineAliases() {
			return Collections.enumeration(keys.keySet());
		}

		@Override
		public boolean engineContainsAlias(String alias) {
			return keys.containsKey(alias);
		}

		@Override
		public int engineSize() {
			return keys.size();
		}

		@Override
		public boolean engineIsKeyEntry(String alias) {
			return keys.containsKey(alias);
		}

		@Override
		public boolean engineIsCertificateEntry(String alias) {
			return false;
		}

		@Override
		public String engineGetCertificateAlias(Certificate cert) {
			return null;
		}

		@Override
		public void engineStore(OutputStream stream, char[] password) {
		}

		@Override
		public void engineLoad(InputStream stream, char[] password) {
		}
	}

	/** Makes an AES key and keeps it under the KeyGenParameterSpec's alias. */
	public static final class AesGenerator extends KeyGeneratorSpi {
		private KeyGenParameterSpec spec;

		@Override
		protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
			spec = (KeyGenParameterSpec) params;
		}

		@Override
		protected void engineInit(SecureRandom random) {
			throw new UnsupportedOperationException("a KeyGenParameterSpec is needed");
		}

		@Override
		protected void engineInit(int keySize, SecureRandom random) {
			throw new UnsupportedOperationException("a KeyGenParameterSpec is needed");
		}

		@Override
		protected SecretKey engineGenerateKey() {
			try {
				// Only the alias and key size come from the spec, and its purposes, modes and
				// paddings are not enforced. The key is a plain software key whose getEncoded
				// gives its bytes, whereas an Android keystore key gives null.
				KeyGenerator generator = KeyGenerator.getInstance("AES");
				generator.init(spec.getKeySize() > 0 ? spec.getKeySize() : 256);
				SecretKey key = generator.generateKey();
				keys.put(spec.getKeystoreAlias(), key);
				return key;
			} catch (java.security.NoSuchAlgorithmException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
