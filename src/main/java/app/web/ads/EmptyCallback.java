/*
 * Callback whose single method ignores the result it is given.
 */
package app.web.ads;

public final class EmptyCallback implements b.b.b.b.a.t.c_2 {
	public void a(b.b.b.b.a.t.b_2 result) {
	}
}
