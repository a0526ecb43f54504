/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): just what this app calls. */
package b.b.b.b.g.a;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** A native video ad with placeholder assets. */
public final class m3 extends UnifiedNativeAd {
	public static final long VIDEO_LENGTH_MS = 15000;

	public final Image c = new Image(new ColorDrawable(Color.rgb(0x1E, 0x88, 0xE5)));
	public final cb2 mediaContent = new cb2(this);
	public boolean destroyed;

	@Override
	public void a() {
		destroyed = true;
	}

	@Override
	public String b() {
		return "Advertiser";
	}

	@Override
	public String c() {
		return "Ad body";
	}

	@Override
	public String d() {
		return "Install";
	}

	@Override
	public String e() {
		return "Ad headline";
	}

	@Override
	public MediaContent f() {
		return mediaContent;
	}

	@Override
	public Double g() {
		return 4.5;
	}

	/** The ad's own video. */
	public m3 getVideoController() throws RemoteException {
		return this;
	}

	public static final class Image {
		public final Drawable b_4;

		public Image(Drawable drawable) {
			this.b_4 = drawable;
		}
	}
}
