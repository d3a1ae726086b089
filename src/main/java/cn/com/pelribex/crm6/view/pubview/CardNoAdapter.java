/*
 * Lists CardBean entries by their card number, left-aligned and vertically centred, in the
 * one-line text rows that ListTextAdapter supplies.
 */
package cn.com.pelribex.crm6.view.pubview;

import android.view.Gravity;
import android.widget.TextView;

import cn.com.pelribex.crmbus.bean.data.CardBean;

import java.util.List;

public class CardNoAdapter extends ListTextAdapter<List<CardBean>> {

    public CardNoAdapter(List<CardBean> items) {
        super(items);
    }

    @Override
    protected void bindItem(int position, TextView text) {
        text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        text.setText(items.get(position).getCardNo());
    }
}
