/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): just what this app calls. */
package b.b.b.b.g.a;

/** Mediation adapter creator. */
public final class t9 {
}
