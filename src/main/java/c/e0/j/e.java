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

public abstract class e {

  public abstract X509Certificate a(X509Certificate cert);

  public static final class a_2 extends e {
    public final Method b;
    public final X509TrustManager a;

    public a_2(X509TrustManager trustManager, Method findMethod) {
      this.b = findMethod;
      this.a = trustManager;
    }

    @Override public X509Certificate a(X509Certificate cert) {
      try {
        TrustAnchor trustAnchor = (TrustAnchor) b.invoke(a, cert);
        return trustAnchor != null
            ? trustAnchor.getTrustedCert()
            : null;
      } catch (IllegalAccessException e) {
        throw new AssertionError();
      } catch (InvocationTargetException ignored) {
        return null;
      }
    }

    @Override public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof a_2)) return false;
      a_2 that = (a_2) other;
      return a.equals(that.a) && b.equals(that.b);
    }

    @Override public int hashCode() {
      int result = a.hashCode();
      result = 31 * b.hashCode() + result;
      return result;
    }
  }

  public static final class b_2 extends e {
    public final Map<X500Principal, Set<X509Certificate>> a = new LinkedHashMap<>();

    public b_2(X509Certificate... trustedCerts) {
      for (X509Certificate caCert : trustedCerts) {
        X500Principal subject = caCert.getSubjectX500Principal();
        Set<X509Certificate> subjectCerts = a.get(subject);
        if (subjectCerts == null) {
          subjectCerts = new LinkedHashSet<>(1);
          a.put(subject, subjectCerts);
        }
        subjectCerts.add(caCert);
      }
    }

    @Override public X509Certificate a(X509Certificate cert) {
      X500Principal issuer = cert.getIssuerX500Principal();
      Set<X509Certificate> subjectCerts = a.get(issuer);
      if (subjectCerts == null) return null;

      for (X509Certificate caCert : subjectCerts) {
        PublicKey publicKey = caCert.getPublicKey();
        try {
          cert.verify(publicKey);
          return caCert;
        } catch (Exception ignored) {
        }
      }
      return null;
    }

    @Override public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof b_2)) return false;
      return ((b_2) other).a.equals(a);
    }

    @Override public int hashCode() {
      return a.hashCode();
    }
  }
}
