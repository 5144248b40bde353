/*
 * Finds the WebView and back arrow in the layout and stores them in EDMSDisplayActivity's fields,
 * failing if either is absent or of the wrong type. onCreate uses both right after binding.
 */
package renlera.com.mbpl2sec4kptl;

import android.support.annotation.CallSuper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class EDMSDisplayActivity_ViewBinding implements Unbinder {
  public EDMSDisplayActivity_ViewBinding(final EDMSDisplayActivity target, View source) {

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview1, "field 'webview'", WebView.class);
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
