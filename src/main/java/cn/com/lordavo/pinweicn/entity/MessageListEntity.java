package cn.com.lordavo.pinweicn.entity;

import java.util.List;

/**
 * Answer of msgList: the system messages newer than the load time (elements msg).
 */
public class MessageListEntity extends BaseResponse {

	private static final long serialVersionUID = 1L;

	private List<MessageEntity> list;

	public List<MessageEntity> getList() {
		return list;
	}

	public void setList(List<MessageEntity> list) {
		this.list = list;
	}
}
