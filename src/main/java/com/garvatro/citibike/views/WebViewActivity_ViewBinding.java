/*
 * Butter Knife binding that fills WebViewActivity's toolbar and web view fields. By default it
 * looks them up from the window's decor view, and the lookup fails when a view is missing or has
 * another type. unbind clears both fields, and a second call throws.
 */
package com.garvatro.citibike.views;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_webview_toolbar, "field 'toolbar'", Toolbar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webview = null;
  }
}
