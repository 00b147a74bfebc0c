/*
 * Feeds a list of card entities to an AdapterView as grid cells, each showing the card's picture
 * and description. getView inflates a cell only when no recycled view is passed in. Either way it
 * gets the cell's views through the CardViewHolder kept as the view's tag. Pictures load through
 * the shared ImageLoader with a CardImageListener attached. getItem yields the card's id string,
 * not the entity.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.entity.QreetCardsDeatilEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CardAdapter extends BaseAdapter {

	private Context context;
	private List<QreetCardsDeatilEntity> cards;

	public CardAdapter(Context context, List<QreetCardsDeatilEntity> goods) {
		this.context = context;
		this.cards = goods;

	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no cells instead of throwing.
		return cards == null ? 0 : cards.size();
	}

	@Override
	public Object getItem(int position) {
		return getCardId2(position);
	}

	public String getCardId2(int position) {
		return cards.get(position).getCardId();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_gridview_cards,
					null);
			viewHolder = new CardViewHolder();
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.imageViewCard);
			viewHolder.description = (TextView) convertView
					.findViewById(R.id.textViewCardDesc);
			convertView.setTag(viewHolder);
		} else {
			// A recycled cell already carries the holder it was given when first inflated, so no
			// findViewById lookups repeat.
			viewHolder = (CardViewHolder) convertView.getTag();
		}

		// The picture URL is picBaseUrl followed by the card's picture path.
		ImageLoader.getInstance().displayImage(
				BaseApplication.picBaseUrl + cards.get(position).getCardPic(),
				viewHolder.image, new CardImageListener());

		viewHolder.description.setText(cards.get(position).getCardDesc());
		return convertView;
	}

}
