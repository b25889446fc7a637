// Stand-in for the VerticalTabLayout library's TabAdapter (not served; not the real library): what each vertical tab shows.
package q.rorbin.verticaltablayout.adapter;

import q.rorbin.verticaltablayout.widget.ITabView;

public interface TabAdapter {
    int getCount();

    /** Not drawn by this stand-in: return null. */
    ITabView.TabBadge getBadge(int position);

    /** Not drawn by this stand-in: return null. */
    ITabView.TabIcon getIcon(int position);

    ITabView.TabTitle getTitle(int position);

    /** A drawable resource id for the tab's background (state_selected marks the chosen tab), or 0. */
    int getBackground(int position);
}
