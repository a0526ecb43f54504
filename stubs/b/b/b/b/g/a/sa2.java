/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): just what this app calls. */
package b.b.b.b.g.a;

import android.content.Context;

import b.b.b.b.a.t.b_2;
import b.b.b.b.a.t.c_2;

/** The SDK's initializer. */
public final class sa2 {
	private static final sa2 instance = new sa2();

	public static sa2 a() {
		return instance;
	}

	public void a(Context context, String appId, c_2 listener) {
		if (listener != null) listener.a(new b_2());
	}
}
