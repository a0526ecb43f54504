/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): just what this app calls. */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
	/** Height in dp. */
	public final int b_4;

	public AdSize(int height) {
		this.b_4 = height;
	}

	/** An adaptive banner for the width in dp: its height grows with the width, from 50 to 90 dp. */
	public static AdSize a(Context context, int width) {
		return new AdSize(Math.max(50, Math.min(90, width / 8)));
	}
}
