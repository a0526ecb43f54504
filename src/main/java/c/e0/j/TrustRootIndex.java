/*
 * Finds, for a certificate, the trusted CA certificate that issued it, or null when none is found.
 * One variant calls a given method reflectively on a trust manager and unwraps the TrustAnchor it
 * answers; the other indexes CA certificates by subject name and answers the first whose public
 * key verifies the certificate's signature. Both variants compare by value.
 */
package c.e0.j;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.PublicKey;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

public abstract class TrustRootIndex {

  public abstract X509Certificate findByIssuerAndSignature(X509Certificate cert);

  public static final class AndroidTrustRootIndex extends TrustRootIndex {
    public final Method findByIssuerAndSignatureMethod;
    public final X509TrustManager trustManager;

    public AndroidTrustRootIndex(X509TrustManager trustManager, Method findMethod) {
      this.findByIssuerAndSignatureMethod = findMethod;
      this.trustManager = trustManager;
    }

    @Override public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
      try {
        // The trust manager is the receiver and the certificate the only argument; a null anchor
        // means none.
        TrustAnchor trustAnchor = (TrustAnchor) findByIssuerAndSignatureMethod.invoke(trustManager, cert);
        return trustAnchor != null
            ? trustAnchor.getTrustedCert()
            : null;
      } catch (IllegalAccessException e) {
        // An inaccessible method is treated as impossible rather than as a miss.
        throw new AssertionError();
      } catch (InvocationTargetException ignored) {
        // Any exception the invoked method throws arrives wrapped here and counts as no anchor.
        return null;
      }
    }

    @Override public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof AndroidTrustRootIndex)) return false;
      AndroidTrustRootIndex that = (AndroidTrustRootIndex) other;
      return trustManager.equals(that.trustManager) && findByIssuerAndSignatureMethod.equals(that.findByIssuerAndSignatureMethod);
    }

    @Override public int hashCode() {
      int result = trustManager.hashCode();
      result = 31 * findByIssuerAndSignatureMethod.hashCode() + result;
      return result;
    }
  }

  public static final class BasicTrustRootIndex extends TrustRootIndex {
    public final Map<X500Principal, Set<X509Certificate>> subjectToCaCerts = new LinkedHashMap<>();

    /**
     * Groups the CAs by subject; each set keeps the given order and drops equal duplicates, so
     * lookups try CAs of one name in that order.
     */
    public BasicTrustRootIndex(X509Certificate... trustedCerts) {
      for (X509Certificate caCert : trustedCerts) {
        X500Principal subject = caCert.getSubjectX500Principal();
        Set<X509Certificate> subjectCerts = subjectToCaCerts.get(subject);
        if (subjectCerts == null) {
          subjectCerts = new LinkedHashSet<>(1);
          subjectToCaCerts.put(subject, subjectCerts);
        }
        subjectCerts.add(caCert);
      }
    }

    @Override public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
      X500Principal issuer = cert.getIssuerX500Principal();
      // A CA can have issued the certificate only if its subject equals the certificate's issuer.
      Set<X509Certificate> subjectCerts = subjectToCaCerts.get(issuer);
      if (subjectCerts == null) return null;

      for (X509Certificate caCert : subjectCerts) {
        PublicKey publicKey = caCert.getPublicKey();
        try {
          // verify throws when this key did not make the signature, so the next CA of that name is
          // tried; with ca1 and ca2 sharing a name and only ca2 signing, ca1 throws and ca2 is
          // answered.
          cert.verify(publicKey);
          return caCert;
        } catch (Exception ignored) {
        }
      }
      return null;
    }

    @Override public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof BasicTrustRootIndex)) return false;
      // Map equality ignores insertion order.
      return ((BasicTrustRootIndex) other).subjectToCaCerts.equals(subjectToCaCerts);
    }

    @Override public int hashCode() {
      return subjectToCaCerts.hashCode();
    }
  }
}
