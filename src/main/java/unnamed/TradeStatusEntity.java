/*
 * Response entity that carries a trade status string on top of BaseEntity's fields.
 */
package unnamed;

import java.io.Serializable;

public class TradeStatusEntity extends BaseEntity implements Serializable {

    private String tradeStatus;

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

}
