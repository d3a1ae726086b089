/*
 * Renders a list of charge payment methods as rows showing an icon, name, transaction count and
 * amount. The list is held by reference and can be swapped with setPayways. getView reuses
 * recycled rows through a tag-stored holder and picks each row's icon by payway id.
 */
package cn.com.pelribex.crm6.view.pubview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelribex.crm6.R;
import cn.com.pelribex.crmbus.bean.data.ChargePayBean;

import java.util.List;

public class ChargePayAdapter extends BaseAdapter {

	private List<ChargePayBean> payways;

	public ChargePayAdapter(List<ChargePayBean> payways) {
		this.payways = payways;
	}

	public void setPayways(List<ChargePayBean> payways) {
		this.payways = payways;
	}

	@Override
	public int getCount() {
		// A null list is shown as zero rows rather than failing.
		return payways == null ? 0 : payways.size();
	}

	@Override
	public Object getItem(int position) {
		return payways == null ? 0 : payways.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PaywayViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_crm_payway_item, null);
			holder = new PaywayViewHolder();
			// The holder is attached to the row so that a recycled convertView can skip the
			// findViewById lookups.
			convertView.setTag(holder);

			holder.iconView = (ImageView) convertView.findViewById(R.id.crm_payway_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.crm_payway_name);
			holder.moneyView = (TextView) convertView.findViewById(R.id.crm_payway_money);
			holder.countView = (TextView) convertView.findViewById(R.id.crm_payway_count);
		} else {
			holder = (PaywayViewHolder) convertView.getTag();
		}

		holder.iconView.setImageResource(iconForPayway(payways.get(position).getId()));
		holder.nameView.setText(payways.get(position).getName());
		// The count gets the 笔 suffix and the money a ¥ prefix, so count 3 and money 120.5 display
		// as "3笔" and "¥ 120.5".
		holder.countView.setText(payways.get(position).getSumCount() + "笔");
		holder.moneyView.setText("¥ " + payways.get(position).getSumMoney());

		return convertView;
	}

	/**
	 * 根据支付方式ID获取lcon
	 * 
	 * @param id
	 * @return
	 */
	private int iconForPayway(String id)
	{

		// Each branch calls equals on the string literal, so a null id falls through to the final
		// else and gets ic_foodcard_pay, as does any code not listed.
		int res;
		if ("10401".equals(id)) {//现金
			res = R.drawable.ic_cny;
		} else if ("10405".equals(id)) {//银行卡
			res = R.drawable.ic_card;
		} else if ("10410".equals(id)) {
			res = R.drawable.ic_fapiao;
		} else if ("10415".equals(id)) {//其他
			res = R.drawable.ic_othera;
		} else if ("10430".equals(id)) {//点评
			res = R.drawable.ic_dianping_pay;
		} else if ("10420".equals(id)) {//微信
			res = R.drawable.ic_wechat_pay;
		} else if ("10425".equals(id)) {//支付宝
			res = R.drawable.ic_alipay;
		} else  {
			res = R.drawable.ic_foodcard_pay;
		}
		return res;

	}

	/**
	 * Caches the four child views of one row and is kept as that row's tag.
	 */
	private class PaywayViewHolder {
		ImageView iconView;
		TextView nameView;
		TextView moneyView;
		TextView countView;
	}
}
