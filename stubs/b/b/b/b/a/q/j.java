/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): just what this app calls. */
package b.b.b.b.a.q;

import com.google.android.gms.ads.MediaContent;

/** A native ad's assets. */
public interface j {
	/** Advertiser. */
	String b();

	/** Body. */
	String c();

	/** Call to action. */
	String d();

	/** Headline. */
	String e();

	MediaContent f();

	/** Star rating. */
	Double g();
}
