/*
 * Binds QCDashboardActivity's four tile fields to the layout and routes taps on the txtMenu view
 * to its txtMenu method through a debouncing listener. Each lookup is required, so a missing or
 * wrongly typed view fails with an exception in the constructor. unbind does nothing, so the
 * fields keep their views.
 */
package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QCDashboardActivity_ViewBinding implements Unbinder {
  public QCDashboardActivity_ViewBinding(final QCDashboardActivity target, View view) {
    target.linlaytask = Utils.findRequiredViewAsType(view, R.id.linlaytask, "field 'linlaytask'", LinearLayout.class);
    target.linlaycrossing = Utils.findRequiredViewAsType(view, R.id.linlaycrossing, "field 'linlaycrossing'", LinearLayout.class);
    target.linlaystation = Utils.findRequiredViewAsType(view, R.id.linlaystation, "field 'linlaystation'", LinearLayout.class);
    target.linlaymarker = Utils.findRequiredViewAsType(view, R.id.linlaymarker, "field 'linlaymarker'", LinearLayout.class);
    view = Utils.findRequiredView(view, R.id.txtMenu, "method 'txtMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.txtMenu();
      }
    });
  }

  @Override
  public void unbind() {}
}
