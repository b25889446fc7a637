// Stand-in for the VerticalTabLayout library's TabAdapter (not served; not the real library): what each vertical tab shows.
package q.rorbin.verticaltablayout.adapter;

import q.rorbin.verticaltablayout.widget.ITabView;

public interface TabAdapter {
    int getCount();

    ITabView.TabTitle getTitle(int position);
}
