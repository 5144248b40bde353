/*
 * Binds the layout view with id txtTakePhoto to DailyReport's txtTakePhoto field when
 * ButterKnife.bind runs on the activity; unbind releases nothing.
 */
package renlera.com.mbpl2sec4kptl.hse;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import renlera.com.mbpl2sec4kptl.R;

public class DailyReport_ViewBinding implements Unbinder {
  public DailyReport_ViewBinding(DailyReport target, View source) {
    target.txtTakePhoto = Utils.findRequiredViewAsType(source, R.id.txtTakePhoto, "field 'txtTakePhoto'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
