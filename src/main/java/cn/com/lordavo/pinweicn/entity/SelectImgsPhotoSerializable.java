/*
 * Wraps a list of SelectImgsPhotoInfo in one Serializable object, so a set of photos can be handed
 * on as a single value.
 */
package cn.com.lordavo.pinweicn.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 图片可序列化列表包装类
 * 
 */
public class SelectImgsPhotoSerializable implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<SelectImgsPhotoInfo> list;

	public List<SelectImgsPhotoInfo> getList() {
		return list;
	}

	public void setList(List<SelectImgsPhotoInfo> list) {
		this.list = list;
	}
}
