/*
 * ListView that sizes itself to the full height of all its rows instead of scrolling, for use
 * inside a scrolling parent. onMeasure replaces the height constraint with a very large AT_MOST
 * limit, then writes the measured height into the layout params.
 */
package renlera.com.mbpl2sec4kptl.hse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class NonScrollListView extends ListView {

    public NonScrollListView(Context context) {
        super(context);
    }

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollListView(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
    }

    /**
     * Override onMeasure to enable the ListView to display all list items
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 (1073741823)
        // is the largest size it can carry; with AT_MOST, ListView measures every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.height = getMeasuredHeight();
    }
}
