/*
 * Binds ActivityCheckList's txtTakePhoto field to the required TextView with id txtTakePhoto in
 * the given view; unbind releases nothing.
 */
package renlera.com.mbpl2sec4kptl.hse;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import renlera.com.mbpl2sec4kptl.R;

public class ActivityCheckList_ViewBinding implements Unbinder {
  public ActivityCheckList_ViewBinding(ActivityCheckList target, View source) {
    target.txtTakePhoto = Utils.findRequiredViewAsType(source, R.id.txtTakePhoto, "field 'txtTakePhoto'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
