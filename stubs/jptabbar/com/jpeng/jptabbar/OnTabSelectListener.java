// Stand-in for JPTabBar's OnTabSelectListener: asked before a tab switch, told after it.
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    void onTabSelect(int index);

    boolean onInterruptSelect(int index);
}
