// Stand-in for the VerticalTabLayout library's TabView (not served; not the real library): one tab, a TextView whose selected state marks the chosen tab.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.TextView;

public class TabView extends TextView {

    public TabView(Context context, ITabView.TabTitle title) {
        super(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding / 2, padding, padding / 2, padding);
        setGravity(Gravity.CENTER);
        if (title != null) {
            setText(title.getContent());
            setTextSize(title.getTitleTextSize());
            setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{title.getColorSelected(), title.getColorNormal()}));
        }
    }
}
