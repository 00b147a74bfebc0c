/*
 * Handles the reply to toggleClose. The success flag holds the focused state passed in. On the
 * matching response code, true moves the entity from focusList to unfocusList and false does the
 * reverse. The server's description is shown in every case. The header slots are rebound only when
 * userTypeFilter is empty.
 */
package unnamed;

import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.MingrenListFocusEntity;

class FocusToggleCallback extends SessionResponseHandler {

	final ShareFeedFragment fragment;

	private final boolean success;
	private final MingrenListFocusEntity targetEntity;
	
	FocusToggleCallback(ShareFeedFragment fragment, boolean success, MingrenListFocusEntity entity) {
		this.fragment = fragment;
		this.success = success;
		this.targetEntity = entity;
	}
	
	@Override
	public void handleBody(String content) {
		BaseResponse response = PinweiApi.parseBaseResponse(content);
		if ("00000000".equals(response.getRespCode())) {
			if (success) {
				fragment.focusList.remove(targetEntity);
				fragment.unfocusList.add(targetEntity);
			} else {
				fragment.focusList.add(targetEntity);
				fragment.unfocusList.remove(targetEntity);
			}
			if ("".equals(fragment.userTypeFilter)) {
				fragment.bindFocusViews();
			}
		}
		ToastUtil.show(fragment.activity, response.getRespDesc());
	}
}
