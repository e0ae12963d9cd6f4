/*
 * Attaches four views of the unlock layout to a SmartBikeAnimationManagerImpl and detaches them on
 * unbind. It keeps the same order as the map binding: construct once with the target and source,
 * then unbind exactly once.
 */
package com.garvatro.citibike.animations;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class SmartBikeAnimationManagerImpl_ViewBinding implements Unbinder{
  private SmartBikeAnimationManagerImpl target;

  public SmartBikeAnimationManagerImpl_ViewBinding(SmartBikeAnimationManagerImpl target,
      View source){
    this.target=target;

    target.fabCollapsed=Utils.findRequiredViewAsType(source,R.id.unlock_fab_collapsed,"field 'fabCollapsed'",FloatingActionButton.class);
    target.infoButton=Utils.findRequiredViewAsType(source,R.id.info,"field 'infoButton'",ImageView.class);
    // findRequiredView only checks that the view exists. fabExpanded is kept as a plain View with
    // no type check.
    target.fabExpanded=Utils.findRequiredView(source,R.id.unlock_fab_expanded,"field 'fabExpanded'");
    target.keypad=Utils.findRequiredViewAsType(source,R.id.keypad,"field 'keypad'",ImageView.class);
  }

  @Override
  public void unbind(){
    SmartBikeAnimationManagerImpl target=this.target;
    if(target==null)throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind throws instead of nulling
    // the fields again.
    this.target=null;

    target.fabCollapsed=null;
    target.infoButton=null;
    target.fabExpanded=null;
    target.keypad=null;
  }
}
