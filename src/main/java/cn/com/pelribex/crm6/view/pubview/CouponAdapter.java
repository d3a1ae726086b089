/*
 * Lists coupons as selectable cards, tracks which ones the user has picked, and reports the count
 * and total value to a CouponActionListener. The selection lives in a SparseBooleanArray keyed by
 * list position, separate from each coupon's selectable flag, which applyAmountLimit sets. Taps go
 * through onClick, which enforces maxCount and the listener's veto, flips the position, then
 * reports the summary and redraws. getSelectedTicketNos turns the current selection into
 * comma-joined ticket numbers.
 */
package cn.com.pelribex.crm6.view.pubview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crmbus.bean.data.CouponBean;

import java.util.List;

public class CouponAdapter extends BaseAdapter implements View.OnClickListener {

    /** no limit by default */
    private int maxCount = Integer.MAX_VALUE;
    private Context context;
    private LayoutInflater inflater;
    private List<CouponBean> coupons;
    private CouponActionListener listener;
    /**
     * Maps a position to its picked flag; a position never put reads as false.
     */
    private SparseBooleanArray selected;

    /**
     * The colors are resolved once here, so getView only swaps between the enabled and disabled
     * looks.
     */
    private int moneyColor;
    private int disabledMoneyColor;
    private int contentColor;
    private int disabledNameColor;

    public CouponAdapter(Context context, List<CouponBean> list, @NonNull CouponActionListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.coupons = list;
        this.listener = listener;

        this.selected = new SparseBooleanArray();

        moneyColor = context.getResources().getColor(R.color.money_color);
        disabledMoneyColor = context.getResources().getColor(R.color.coupon_disable);
        contentColor = context.getResources().getColor(R.color.text_content_normal);
        disabledNameColor = context.getResources().getColor(R.color.coupon_disable);
    }

    public void setCoupons(List<CouponBean> coupons) {
        // Only the list reference changes: the selection stays keyed by the old positions, and no
        // redraw is requested.
        this.coupons = coupons;
    }

    /**
     * The limit is checked only when adding a selection in onClick, so lowering it below the
     * current count keeps the existing picks.
     */
    public void setMaxCount(int limit) {
        this.maxCount = limit;
    }

    /**
     * 根据要支付的总金额限制优惠券可选状态
     * @param totalMoney 要支付的总金额
     */
    public void applyAmountLimit(double totalMoney) {
        boolean enable;
        // A coupon is enabled when the amount reaches its limit money and its use flag is "1".
        // With totalMoney 50, a limit of "100" disables and unselects it, while a limit of "30"
        // with flag "1" keeps it selectable. A limit that fails to parse leaves enable true, so
        // only the use flag decides.
        for (int i = 0; i < coupons.size(); i ++) {
            CouponBean coupon = coupons.get(i);
            enable = true;
            try {
                enable = totalMoney >= Double.parseDouble(coupon.getLimitMoney());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (enable && "1".equals(coupon.getiUseFlg())) {
                coupon.setSelectable(true);
            } else {
                coupon.setSelectable(false);
                // A coupon that becomes unusable also loses its selection, so the summary below no
                // longer counts it.
                selected.put(i, false);
            }
        }
        notifySummary();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        if (convertView == null) {
            holder = new CouponViewHolder();

            convertView = inflater.inflate(R.layout.adapter_coupon_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.crm_coupon_name);
            holder.nameView.getPaint().setFakeBoldText(true);
            holder.moneyView = (TextView) convertView.findViewById(R.id.crm_coupon_money);
            holder.symbolView = (TextView) convertView.findViewById(R.id.crm_coupon_money_symbol);
            holder.countView = (TextView) convertView.findViewById(R.id.crm_coupon_num);
            holder.container = (ViewGroup) convertView.findViewById(R.id.crm_coupon_group);
            holder.checkedView = (ImageView) convertView.findViewById(R.id.crm_coupon_checked);

            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }

        // The position is stored on the card at every bind because a recycled row may now show
        // another coupon; onClick reads it back.
        holder.container.setTag(position);
        holder.container.setOnClickListener(this);

        holder.nameView.setText(coupons.get(position).getTicketName());
        holder.moneyView.setText(coupons.get(position).getTicketMoney());
        if (coupons.get(position).isSelectable()) {
            holder.container.setEnabled(true);

            holder.symbolView.setTextColor(moneyColor);
            holder.moneyView.setTextColor(moneyColor);
            holder.nameView.setTextColor(contentColor);
        } else {
            // A disabled container delivers no click events, so onClick is reached only for
            // selectable coupons.
            holder.container.setEnabled(false);

            holder.symbolView.setTextColor(disabledMoneyColor);
            holder.moneyView.setTextColor(disabledMoneyColor);
            holder.nameView.setTextColor(disabledNameColor);
        }

        // The selection is read by position, so the check mark follows the list index, not the
        // coupon object.
        if (selected.get(position)) {
            holder.checkedView.setVisibility(View.VISIBLE);
        } else {
            holder.checkedView.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // Deselecting is always allowed; only a new selection goes through the limit and the
        // listener's veto. With maxCount 2 and two coupons picked, tapping a third calls
        // onMaxReached and changes nothing, while tapping a picked one removes it.
        boolean isSelected = selected.get(position);
        if (!isSelected) {
            if (countSelected() >= maxCount) {
                listener.onMaxReached();
                return;
            }
            // If onSelectBlocked returns true, the tap is dropped with no state change.
            if (listener.onSelectBlocked()) {
                return;
            }
        }
        selected.put(position, !isSelected);
        notifySummary();
        notifyDataSetChanged();
    }

    private void notifySummary() {
        int count = 0;
        // Each selected coupon's ticket money is added as an integer. A value that fails to parse,
        // such as "12.5", is logged and left out of the sum but is still counted.
        int sum = 0;
        for (int i = 0; i < coupons.size(); i ++) {
            if (selected.get(i)) {
                count += 1;
                try {
                    sum += Integer.parseInt(coupons.get(i).getTicketMoney());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        listener.onSummaryChanged(count, sum);
    }

    private int countSelected() {
        int count = 0;
        for (int i = 0; i < coupons.size(); i ++) {
            if (selected.get(i)) {
                count += 1;
            }
        }

        return count;
    }

    class CouponViewHolder {
        public ViewGroup container;
        public ImageView checkedView;
        public TextView countView;
        public TextView moneyView;
        public TextView nameView;
        public TextView symbolView;
    }

    /**
     * The constructor marks the listener NonNull, and onClick and notifySummary call it without a
     * null check.
     */
    public interface CouponActionListener {

        /**
         * 已选数量变化回调
         * @param count 已选优惠券张数
         * @param totalAmount 已选总金额
         */
        void onSummaryChanged(int count, int totalAmount);

        /**
         * 已选优惠券张数达到最大限制回调
         */
        void onMaxReached();

        /**
         * 校验优惠券选择操作
         * @return true-阻止本次选择，false-允许本次选择
         */
        boolean onSelectBlocked();
    }

    public String getSelectedTicketNos() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < coupons.size(); i ++) {
            if (selected.get(i)) {
                sb.append(coupons.get(i).getTicketNo()).append(",");
            }
        }

        String result = sb.toString();
        if (result.length() > 0) {
            // Drops the trailing comma: tickets A and B build "A,B," and return "A,B". With
            // nothing selected, the result is empty.
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

}
