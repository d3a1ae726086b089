/*
 * Shows the kind name of each CardTypeBean in ListTextAdapter's one-line rows; because no gravity
 * is set, the row layout's own alignment applies.
 */
package cn.com.pelribex.crm6.view.pubview;

import android.widget.TextView;

import cn.com.pelribex.crmbus.bean.data.CardTypeBean;

import java.util.List;

/**
 * 用于展示卡类型的adapter
 */
public class CardTypeAdapter extends ListTextAdapter<List<CardTypeBean>> {
    public CardTypeAdapter(List<CardTypeBean> items) {
        super(items);
    }

    @Override
    protected void bindItem(int position, TextView text) {
        text.setText(items.get(position).getKindName());
    }
}
