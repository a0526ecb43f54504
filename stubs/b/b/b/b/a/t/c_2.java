/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): just what this app calls. */
package b.b.b.b.a.t;

/** Hears that the SDK is initialized. */
public interface c_2 {
	void a(b_2 status);
}
