/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): just what this app calls. */
package b.b.b.b.a.t;

/** The SDK's initialization status. */
public final class b_2 {
}
