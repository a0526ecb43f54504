/*
 * Wraps Android's default shared preferences, RSA encryption of text to hex, a form-encoded HTTP
 * POST that answers the response body as text, and error and warning logs under the tag Ads.
 */
package app.web.ads;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * The app's helpers: preferences, RSA key exchange, HTTP POST and logs.
 */
public final class AppUtil {
	/**
	 * Both timeouts use it, so a server that accepts but never answers fails the POST after about
	 * five seconds.
	 */
	public static final int TIMEOUT_MS = 5000;

	/** Reads a stored preference, null when none. */
	public static String getPreference(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
	}

	/** Stores a preference. */
	public static void setPreference(Context context, String key, String value) {
		// apply() updates memory at once and writes to disk in the background; a null value
		// removes the key.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
	}

	/** RSA-encrypts text with the hex of an X.509 public key, answers hex. */
	public static String rsaEncrypt(String publicKeyHex, String text) throws Exception {
		// Key data that is not an X.509 SubjectPublicKeyInfo makes generatePublic throw.
		PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(CryptoUtil.fromHex(publicKeyHex)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		// PKCS#1 padding limits the UTF-8 text to the key's byte size minus 11, and the hex answer
		// is twice the key's byte size long.
		return CryptoUtil.toHex(cipher.doFinal(text.getBytes("UTF-8")));
	}

	/** POSTs params form-encoded with the headers, answers the body. */
	public static String post(String url, Map<String, String> params, Map<String, String> headers) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (form.length() > 0) form.append('&');
			// Keys and values are URL-encoded as UTF-8 and joined with &, so {a: "x y", b: "1"}
			// gives a=x+y&b=1 in the map's iteration order; a null value is sent as the text null.
			form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					// Set after the default Content-Type, so a header of that name replaces it.
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.toString().getBytes("UTF-8"));
			}
			// Reading the response after writing the form completes the request; an error status
			// makes getInputStream throw IOException.
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
				return body.toString("UTF-8");
			}
		} finally {
			connection.disconnect();
		}
	}

	public static void logError(String message, Throwable error) {
		Log.e("Ads", message, error);
	}

	public static void logWarning(String message, Throwable error) {
		Log.w("Ads", message, error);
	}
}
