/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): just what this app calls. */
package b.b.b.b.g.a;

import android.os.RemoteException;

/** A native ad loader being built: keeps what it is given. */
public final class r82 {
	public final String adUnitId;
	public v3 loadedListener;
	public e1 options;
	public l72 adListener;

	public r82(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void a(v3 listener) throws RemoteException {
		loadedListener = listener;
	}

	public void a(e1 options) throws RemoteException {
		this.options = options;
	}

	public void b(l72 listener) throws RemoteException {
		adListener = listener;
	}

	public r82 R0() throws RemoteException {
		return this;
	}
}
