/*
 * ListView that measures its height with an AT_MOST limit of Integer.MAX_VALUE >> 2, so that every
 * row is measured and the list takes its full content height.
 */
package cn.com.pelribex.crm6.view.pubview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 伸缩效果的ListView
 */
public class StretchListView extends ListView {

    public StretchListView(Context context) {
        super(context);
    }

    public StretchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onMeasure(int widthMeasureSpec,int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so shifting right by two keeps the
        // largest size that fits in the size bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec,expandSpec);
    }
}
