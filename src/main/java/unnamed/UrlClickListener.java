/*
 * Receives the non-empty URL of a clicked message.
 */
package unnamed;

public interface UrlClickListener {
	public void onUrlClick(String url);
}
