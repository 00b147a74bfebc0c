package unnamed;

import java.io.Serializable;
import java.util.List;

public class ItemListBean extends BaseBean implements Serializable {

    /**
     * Raw List, stored by reference as passed. Element types are unchecked.
     */
    private List items;

    /**
     * @param items
     *            the items to set
     */
    public void setItems(List items) {
        this.items = items;
    }

    /**
     * @return the items
     */
    public List getItems() {
        return items;
    }

}
