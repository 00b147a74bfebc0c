/*
 * Handles the reply to an add-focus request. On the matching response code the entity goes to the
 * front of focusList, is removed from unfocusList by equals, and the focus sections are redrawn;
 * otherwise the server's description is shown.
 */
package unnamed;

import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.MingrenListFocusEntity;

class AddFocusCallback2 extends SessionResponseHandler {

	final ShareFeedFragment fragment;

	private final MingrenListFocusEntity targetEntity;

	AddFocusCallback2(ShareFeedFragment fragment, MingrenListFocusEntity entity) {
		this.fragment = fragment;
		this.targetEntity = entity;
	}

	@Override
	public void handleBody(String content) {
		BaseResponse response = PinweiApi.parseBaseResponse(content);
		if ("00000000".equals(response.getRespCode())) {
			fragment.focusList.add(0, targetEntity);
			fragment.unfocusList.remove(targetEntity);
			fragment.refreshFocusViews();
			ToastUtil.show(fragment.activity, "关注成功");
		} else {
			ToastUtil.show(fragment.activity, response.getRespDesc());
		}
	}
}
