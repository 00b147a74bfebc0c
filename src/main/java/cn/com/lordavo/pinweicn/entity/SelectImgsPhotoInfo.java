/*
 * Describes one device picture for the picker: its media-store id, two path forms, and flags for
 * being chosen or bad. It implements Serializable, so a list of these can be put into an Intent or
 * Bundle.
 */
package cn.com.lordavo.pinweicn.entity;

import java.io.Serializable;

/**
 * One picture on the device, as the picture picker lists it.
 */
public class SelectImgsPhotoInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int image_id;
	private String path_absolute;
	private String path_file;
	/**
	 * Both flags start as false and change only through their setters.
	 */
	private boolean choose;
	private boolean bad;

	public int getImage_id() {
		return image_id;
	}

	public void setImage_id(int image_id) {
		this.image_id = image_id;
	}

	public String getPath_absolute() {
		return path_absolute;
	}

	public void setPath_absolute(String path_absolute) {
		this.path_absolute = path_absolute;
	}

	public String getPath_file() {
		return path_file;
	}

	public void setPath_file(String path_file) {
		this.path_file = path_file;
	}

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}

	public boolean isBad() {
		return bad;
	}

	public void setBad(boolean bad) {
		this.bad = bad;
	}
}
