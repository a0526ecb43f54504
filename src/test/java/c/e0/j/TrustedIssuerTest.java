/*
 * Checks both trust root index kinds on DER certificates read from the test resources under
 * /certs, parsing a fresh copy on each cert call.
 */
package c.e0.j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import org.junit.Test;

public class TrustedIssuerTest {
	private static X509Certificate cert(String name) throws Exception {
		try (InputStream in = TrustedIssuerTest.class.getResourceAsStream("/certs/" + name + ".der")) {
			return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
		}
	}

	@Test
	public void findsTheCaThatSignedACertificate() throws Exception {
		// ca1 and ca2 share one subject; only ca2 signed leaf, and a third key of that name signed stranger.
		TrustRootIndex finder = new TrustRootIndex.BasicTrustRootIndex(cert("ca1"), cert("ca2"));
		assertEquals(cert("ca2"), finder.findByIssuerAndSignature(cert("leaf")));
		// The issuer name finds both CAs, yet neither key verifies this certificate, so the answer
		// is null.
		assertNull(finder.findByIssuerAndSignature(cert("stranger")));
		// selfsigned is matched to neither CA, so null.
		assertNull(finder.findByIssuerAndSignature(cert("selfsigned")));
	}

	/** Answers a trust anchor for leaf alone, and throws for any other certificate. */
	public static class AnchorFinder implements X509TrustManager {
		public TrustAnchor findTrustAnchorByIssuerAndSignature(X509Certificate cert) throws Exception {
			// This exception reaches AndroidTrustRootIndex wrapped by reflection and becomes null
			// there.
			if (!cert.equals(cert("leaf"))) throw new IllegalArgumentException("no anchor");
			// Null name constraints; the index unwraps ca2 from the anchor.
			return new TrustAnchor(cert("ca2"), null);
		}

		public void checkClientTrusted(X509Certificate[] chain, String authType) {
		}

		public void checkServerTrusted(X509Certificate[] chain, String authType) {
		}

		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}
	}

	@Test
	public void asksTheTrustManagerForTheAnchor() throws Exception {
		// The method is looked up by name and parameter type, as the index invokes it with one
		// certificate.
		TrustRootIndex finder = new TrustRootIndex.AndroidTrustRootIndex(new AnchorFinder(),
				AnchorFinder.class.getMethod("findTrustAnchorByIssuerAndSignature", X509Certificate.class));
		assertEquals(cert("ca2"), finder.findByIssuerAndSignature(cert("leaf")));
		// stranger makes the finder throw, so null.
		assertNull(finder.findByIssuerAndSignature(cert("stranger")));
	}
}
