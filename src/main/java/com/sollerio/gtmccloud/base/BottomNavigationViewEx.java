/*
 * Links the two directions with two listeners that would trigger each other, so each acts only
 * when the other side is not already at the matching position, which stops the loop after one
 * step. A position is the item's index in the menu, found by comparing ids. setupWithViewPager
 * also aligns the selection with the pager's current page once, and replaces any item-selected
 * listener set earlier.
 */
package com.sollerio.gtmccloud.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom navigation that can be linked to a ViewPager: menu item i shows page i, and swiping to
 * page i selects item i.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        // Returning true for every item lets the view show it as selected even when no page moved.
        setOnNavigationItemSelectedListener(item -> {
            Menu menu = getMenu();
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).getItemId() == item.getItemId()) {
                    if (viewPager.getCurrentItem() != i) viewPager.setCurrentItem(i);
                    break;
                }
            }
            return true;
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages beyond the last menu item are ignored, so a pager with more pages than
                // items keeps the old selection.
                if (position < getMenu().size() && getSelectedItemId() != getMenu().getItem(position).getItemId()) {
                    setSelectedItemId(getMenu().getItem(position).getItemId());
                }
            }
        });
        // For example, a pager already on page 2 selects item 2; that fires the listener above,
        // which finds the page unchanged and does nothing.
        int current = viewPager.getCurrentItem();
        if (current < getMenu().size()) setSelectedItemId(getMenu().getItem(current).getItemId());
    }
}
