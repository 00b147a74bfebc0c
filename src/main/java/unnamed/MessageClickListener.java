/*
 * Click handler for one message row. When the message at the stored position has a URL that
 * FormatUtil.isNotEmpty accepts, it passes that URL to the adapter's UrlClickListener. Otherwise
 * the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.entity.MessageEntity;

class MessageClickListener implements View.OnClickListener {
	final MessageAdapter adapter;

	private final int position;

	MessageClickListener(MessageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (FormatUtil.isNotEmpty(((MessageEntity) adapter.messages.get(this.position))
				.getMsgUrl())) {
			adapter.listener.onUrlClick(((MessageEntity) adapter.messages
					.get(this.position)).getMsgUrl());
		}
	}
}
