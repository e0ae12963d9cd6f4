/*
 * Activity-scoped component whose only own method injects WebViewActivity's members.
 */
package com.garvatro.citibike.dagger

import com.garvatro.citibike.views.WebViewActivity

@ActivityScope
interface WebViewActivityComponent : BaseActivityComponent {
    fun inject(webViewActivity: WebViewActivity)
}
