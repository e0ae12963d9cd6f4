/*
 * Looks up seven views by id in an inflated layout, stores them in a MapAnimationManagerImpl's
 * fields, and later clears them. The constructor writes straight into the target's fields, so the
 * target must exist and the source layout must contain every id before binding. After that, unbind
 * must be called exactly once, and the target then holds no view references.
 */
package com.garvatro.citibike.animations;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.garvatro.citibike.R;

public final class MapAnimationManagerImpl_ViewBinding implements Unbinder{
  /**
   * Held only until unbind. Once it is null, the bindings count as cleared.
   */
  private MapAnimationManagerImpl target;

  public MapAnimationManagerImpl_ViewBinding(MapAnimationManagerImpl target, View source){
    this.target=target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.locateFab=Utils.findRequiredViewAsType(source,R.id.locate_fab,"field 'locateFab'",FloatingActionButton.class);
    target.refreshFab=Utils.findRequiredViewAsType(source,R.id.refresh_fab,"field 'refreshFab'",FloatingActionButton.class);
    target.toggleFab=Utils.findRequiredViewAsType(source,R.id.toggle_fab,"field 'toggleFab'",FloatingActionButton.class);
    target.bikesDocksLabel=Utils.findRequiredViewAsType(source,R.id.bikesDocks_label,"field 'bikesDocksLabel'",TextView.class);
    target.refreshAnimationView=Utils.findRequiredViewAsType(source,R.id.refresh_animation_view,"field 'refreshAnimationView'",LottieAnimationView.class);
    target.groupRideFab=Utils.findRequiredViewAsType(source,R.id.group_ride_fab,"field 'groupRideFab'",FloatingActionButton.class);
    // The placeholder is also typed as FloatingActionButton, so the layout element with this id
    // must be one.
    target.groupRideFabPlaceHolder=Utils.findRequiredViewAsType(source,R.id.group_ride_fab_placeholder,"field 'groupRideFabPlaceHolder'",FloatingActionButton.class);
  }

  @Override
  public void unbind(){
    MapAnimationManagerImpl target=this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if(target==null)throw new IllegalStateException("Bindings already cleared.");
    this.target=null;

    target.locateFab=null;
    target.refreshFab=null;
    target.toggleFab=null;
    target.bikesDocksLabel=null;
    target.refreshAnimationView=null;
    target.groupRideFab=null;
    target.groupRideFabPlaceHolder=null;
  }
}
