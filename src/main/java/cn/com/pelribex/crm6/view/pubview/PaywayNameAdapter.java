/*
 * Shows each payway as a plain text row labelled with its getDicName value, read from the item
 * list held by ListTextAdapter.
 */
package cn.com.pelribex.crm6.view.pubview;

import android.widget.TextView;

import cn.com.pelribex.crmbus.bean.data.PaywayBean;

import java.util.List;

/**
 * 支付方式显示adapter
 */
public class PaywayNameAdapter extends ListTextAdapter<List<PaywayBean>> {

    public PaywayNameAdapter(List<PaywayBean> items) {
        super(items);
    }

    @Override
    protected void bindItem(int index, TextView itemView) {
        itemView.setText(items.get(index).getDicName());
    }
}
