// Stands in for Material's SearchBar (Material 1.8+, newer than the pinned Material 1.3.0), as far as
// HeaderScrollingBehavior names it: its scrolling-view behavior, which lays the view out under the
// first AppBarLayout it depends on.
package com.google.android.material.search;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

public class SearchBar {
    public static class ScrollingViewBehavior extends unnamed.HeaderScrollingBehavior {
        @Override
        public AppBarLayout findAppBarLayout(ArrayList views) {
            for (Object view : views) {
                if (view instanceof AppBarLayout) {
                    return (AppBarLayout) view;
                }
            }
            return null;
        }
    }
}
