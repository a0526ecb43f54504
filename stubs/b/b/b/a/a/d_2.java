/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): just what this app calls. */
package b.b.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

public class d_2 extends FrameLayout {
	public d_2(Context context) {
		super(context);
	}
}
