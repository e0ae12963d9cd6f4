/*
 * Activity-scoped component whose only job is injecting members into a support Fragment.
 */
package com.garvatro.citibike.dagger;

import android.support.v4.app.Fragment;

@ActivityScope
public interface BaseFragmentComponent {
  void inject(Fragment ToolbarWtihBack);
}
