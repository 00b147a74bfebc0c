package unnamed;

import java.io.Serializable;

/**
 * Common response fields for the beans that extend it. title and name have setters only, so they
 * cannot be read back through this class.
 */
public class BaseBean implements Serializable {

	private String code;

	private String message;

	private String title;

	private String name;

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
