/*
 * Base adapter for lists of one-line text. It holds a List, treats null as an empty list, and
 * recycles rows inflated from adapter_text_1line through a ViewHolder kept in each row's tag.
 * Subclasses only fill the TextView in bindItem.
 */
package cn.com.pelribex.crm6.view.pubview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.pelribex.crm6.R;

import java.util.List;

/**
 * 列表文字展示基本Adapter
 */

public abstract class ListTextAdapter<T extends List> extends BaseAdapter {
    /**
     * Subclasses read this list directly in bindItem.
     */
    protected T items;

    public ListTextAdapter(T items) {
        this.items = items;
    }

    /**
     * Does not call notifyDataSetChanged; callers have to do that after swapping the list.
     */
    public void setItems(T items) {
        this.items = items;
    }

    public T getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? 0 : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the layout_ attributes of the inflated root are not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_text_1line, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.text_1line_name);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder stored in its tag, which avoids another
            // findViewById.
            holder = (ViewHolder) convertView.getTag();
        }
        bindItem(position, holder.text);
        return convertView;
    }

    protected abstract void bindItem(int position, TextView text);

    private class ViewHolder {
        TextView text;
    }
}
