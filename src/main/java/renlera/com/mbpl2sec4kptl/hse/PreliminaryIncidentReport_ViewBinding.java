/*
 * Butter Knife binding for the preliminary report: txtTakePhoto is required in source, cast to
 * TextView and stored on the target, and unbind leaves the field set.
 */
package renlera.com.mbpl2sec4kptl.hse;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import renlera.com.mbpl2sec4kptl.R;

public class PreliminaryIncidentReport_ViewBinding implements Unbinder {
  public PreliminaryIncidentReport_ViewBinding(PreliminaryIncidentReport target, View source) {
    target.txtTakePhoto = Utils.findRequiredViewAsType(source, R.id.txtTakePhoto, "field 'txtTakePhoto'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
