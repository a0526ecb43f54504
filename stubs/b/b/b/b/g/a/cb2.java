/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): just what this app calls. */
package b.b.b.b.g.a;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

/** A native ad's media content: the ad and its video controller. */
public final class cb2 implements MediaContent {
	public final m3 a;
	public final VideoController b = new VideoController();

	public cb2(m3 ad) {
		this.a = ad;
	}
}
