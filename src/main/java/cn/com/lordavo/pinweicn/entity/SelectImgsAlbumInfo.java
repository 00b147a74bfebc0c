/*
 * Describes one album folder for image selection: its name, its folder path, the id and path of
 * its first image, and the list of SelectImgsPhotoInfo entries inside it. It implements
 * Serializable so a whole album can be serialized, for example inside
 * SelectImgsPhotoFolderSerializable.
 */
package cn.com.lordavo.pinweicn.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 单个文件夹(相册)的信息
 * 
 */
public class SelectImgsAlbumInfo implements Serializable {
	/**
	 * Changing this value makes previously serialized albums fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * As a primitive int, this reads 0 until it is set.
	 */
	private int image_id;// 该相册的第一张图片的id
	/**
	 * Serializing the album also serializes this list, so every element must be serializable or
	 * the write throws NotSerializableException.
	 */
	private List<SelectImgsPhotoInfo> list;// 存有该相册的所有图片的路径
	private String name_album;// 相册的名字
	private String path_absolute;// 文件夹的路径
	private String path_file;// 第一张图片的路径

	public int getImage_id() {
		return image_id;
	}

	public List<SelectImgsPhotoInfo> getList() {
		return list;
	}

	public String getName_album() {
		return name_album;
	}

	public String getPath_absolute() {
		return path_absolute;
	}

	public String getPath_file() {
		return path_file;
	}

	public void setImage_id(int image_id) {
		this.image_id = image_id;
	}

	public void setList(List<SelectImgsPhotoInfo> list) {
		this.list = list;
	}

	public void setName_album(String name_album) {
		this.name_album = name_album;
	}

	public void setPath_absolute(String path_absolute) {
		this.path_absolute = path_absolute;
	}

	public void setPath_file(String path_file) {
		this.path_file = path_file;
	}
}
