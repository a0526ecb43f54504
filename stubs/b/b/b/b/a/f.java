/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): just what this app calls. */
package b.b.b.b.a;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view. */
public class f extends FrameLayout {
	public f(Context context) {
		super(context);
	}

	/** Destroy. */
	public void a() {
	}

	/** Pause. */
	public void b() {
	}

	/** Resume. */
	public void c() {
	}
}
