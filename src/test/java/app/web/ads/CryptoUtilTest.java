/*
 * Checks CryptoUtil's AES round trip, key store keys and hex conversion; a key store provider is
 * added before each test for the key calls.
 */
package app.web.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.security.Security;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {
	/**
	 * 32 ASCII characters, so getBytes gives a 32-byte AES key.
	 */
	private static final String KEY = "0123456789abcdef0123456789abcdef";

	@Before
	public void installKeyStore() {
		Security.addProvider(new AndroidKeyStoreProvider());
	}

	@Test
	public void encryptThenDecryptGivesTheTextBack() throws Exception {
		SecretKey key = new SecretKeySpec(KEY.getBytes("UTF-8"), "AES");
		// encrypt is given no IV, so decrypt gets CryptoUtil.iv as hex.
		String ivHex = CryptoUtil.toHex(CryptoUtil.iv);
		// Texts shorter and longer than one 16-byte AES block.
		for (String text : new String[] {"12345", "5%", "a text longer than one block of sixteen bytes"}) {
			String encrypted = CryptoUtil.encrypt(text, KEY);
			assertNotEquals(text, encrypted);
			assertEquals(text, CryptoUtil.decrypt(encrypted, key, ivHex));
		}
		// Empty text maps to empty text both ways.
		assertEquals("", CryptoUtil.encrypt("", KEY));
		assertEquals("", CryptoUtil.decrypt("", key, ivHex));
	}

	@Test
	public void keysMadeInTheKeyStoreLoadBack() throws Exception {
		SecretKey made = CryptoUtil.generateSecretKey("test-alias");
		assertEquals(made, CryptoUtil.loadSecretKey("test-alias"));
	}

	@Test
	public void hexBothWays() {
		byte[] bytes = {0, 15, 16, (byte) 0xAB, (byte) 0xFF};
		// Two lower-case digits per byte, so 0 gives 00 and 0xAB gives ab; empty hex gives null,
		// not an empty array.
		assertEquals("000f10abff", CryptoUtil.toHex(bytes));
		assertArrayEquals(bytes, CryptoUtil.fromHex("000f10abff"));
		assertNull(CryptoUtil.fromHex(""));
	}
}
