/*
 * The constructor resolves the search screen's views by id, stores them on the activity, and
 * attaches item-click listeners to the two lists. unbind nulls those fields and removes the
 * listeners. The one-argument constructor searches the activity window's decor view, so the layout
 * must already be in the window when it runs.
 */
package com.garvatro.citibike.ui.unifiedsearch.search;

import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

/**
 * Binds the search screen; both lists pass their item clicks to the activity.
 */
public final class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so unbind can remove the item-click listener from the stations list.
   */
  private View view2131493208;

  /**
   * Kept so unbind can remove the item-click listener from the favorites list.
   */
  private View view2131493210;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.stations_list, "field 'stationsList' and method 'onListItemClick'");
    target.stationsList = Utils.castView(view, R.id.stations_list, "field 'stationsList'", ListView.class);
    view2131493208 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // castParam checks that the AdapterView is a ListView before onListItemClick, which takes
        // a ListView, is called. The favorites handler below receives the raw AdapterView instead.
        target.onListItemClick(Utils.castParam(p0, "onItemClick", 0, "onListItemClick", 0, ListView.class), p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorites_listview, "field 'favoritesListView' and method 'onItemClick'");
    target.favoritesListView = Utils.castView(view, R.id.favorites_listview, "field 'favoritesListView'", ListView.class);
    view2131493210 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.favoritesContainer = Utils.findRequiredViewAsType(source, R.id.favorites_container, "field 'favoritesContainer'", LinearLayout.class);
    // emptyContainer is bound as a plain View, with no type cast.
    target.emptyContainer = Utils.findRequiredView(source, R.id.empty_container, "field 'emptyContainer'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.stationsList = null;
    target.favoritesListView = null;
    target.favoritesContainer = null;
    target.emptyContainer = null;
    target.toolbar = null;

    ((AdapterView<?>) view2131493208).setOnItemClickListener(null);
    // The anonymous listeners hold the activity, so each one is detached before its stored view is
    // released.
    view2131493208 = null;
    ((AdapterView<?>) view2131493210).setOnItemClickListener(null);
    view2131493210 = null;
  }
}
