/*
 * Keeps one shared instance whose payResult field receives each billing answer through
 * yayoCallback.
 */
package tangram.engine.tools;

public final class systools {
	public static final systools sstl = new systools();
	// billing answer for the game: 1 paid, 0 not
	public int payResult;

	public void yayoCallback(int result) {
		payResult = result;
	}
}
