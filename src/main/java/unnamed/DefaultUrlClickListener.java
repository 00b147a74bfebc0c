package unnamed;

// Placeholder listener that ignores link clicks
class DefaultUrlClickListener implements UrlClickListener {
	final MessageAdapter adapter;

	DefaultUrlClickListener(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Empty: link clicks do nothing until setUrlClickListener replaces this listener.
	 */
	@Override
	public void onUrlClick(String url) {

	}
}
