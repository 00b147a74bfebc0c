/*
 * Wraps a list of SelectImgsAlbumInfo in one Serializable object, so the whole album list can be
 * handed on as a single value.
 */
package cn.com.lordavo.pinweicn.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 图片文件夹可序列化包装类
 * 
 */
public class SelectImgsPhotoFolderSerializable implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The getter returns the same List given to the setter, not a copy.
	 */
	private List<SelectImgsAlbumInfo> list;

	public List<SelectImgsAlbumInfo> getList() {
		return list;
	}

	public void setList(List<SelectImgsAlbumInfo> list) {
		this.list = list;
	}
}
