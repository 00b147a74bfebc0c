/*
 * Renders earnings entries as rows showing the earning date as stored and a positive amount
 * prefixed with the currency sign. Rows are inflated only when no recycled view is supplied, and
 * their two text views are cached in a holder kept as the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.MyEarningsEntity;

import java.util.List;

/**
 * 收益列表适配器
 * 
 */
public class EarningsAdapter extends BaseAdapter {
    private Context context;
    private List<MyEarningsEntity> earningsList;

    public EarningsAdapter(Context context,
            List<MyEarningsEntity> earningsList) {
        this.context = context;
        this.earningsList = earningsList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView still index it directly.
        return earningsList == null ? 0 : earningsList.size();
    }

    @Override
    public Object getItem(int position) {
        return earningsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EarningsHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.f_earnings_item, null);
            holder = new EarningsHolder();
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.earnings_item_date);
            holder.amountView = (TextView) convertView
                    .findViewById(R.id.earnings_item_amount);
            convertView.setTag(holder);
        } else {
            holder = (EarningsHolder) convertView.getTag();
        }

        // The date string is shown exactly as the entity holds it, with no reformatting.
        holder.dateView.setText(earningsList.get(position).getEarningDate());
        // Every row uses a plus sign: the text is the currency sign string, then "+", then
        // FormatUtil.formatAmount applied to the earning amount.
        holder.amountView
                .setText(context.getString(R.string.pinwei_rmb_sign)
                        + "+"
                        + FormatUtil.formatAmount(earningsList.get(position)
                                .getEarningAmnt()));
        return convertView;
    }

    static class EarningsHolder {
        public TextView dateView;
        public TextView amountView;
    }
}
