/*
 * Response entity whose payload is a list of NameValue items, alongside the fields inherited from
 * BaseEntity; items stays null until setItems.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public class NameValueList extends BaseEntity implements Serializable {

	private List<NameValue> items;

	public List<NameValue> getItems() {
		return items;
	}

	public void setItems(List<NameValue> items) {
		this.items = items;
	}

}
