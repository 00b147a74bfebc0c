package unnamed;

import cn.com.lordavo.pinweicn.activity.GreetCardsActivity;
import cn.com.lordavo.pinweicn.entity.QreetCardsDeatilEntity;

import java.util.List;

/**
 * Card list of the older card picker: the same picture-and-description cells as CardAdapter.
 */
public class GreetCardsAdapter extends CardAdapter {

	public GreetCardsAdapter(GreetCardsActivity activity, List<QreetCardsDeatilEntity> cards) {
		super(activity, cards);
	}
}
