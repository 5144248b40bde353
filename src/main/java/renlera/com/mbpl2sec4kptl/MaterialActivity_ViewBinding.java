/*
 * Binds MaterialActivity's view fields to views found by resource id in a given root view, through
 * Butter Knife's Utils.findRequiredViewAsType, which fails if a view is missing or has the wrong
 * type. The constructor does all the binding in one pass, and unbind does nothing.
 */
package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class MaterialActivity_ViewBinding implements Unbinder {
  /**
   * The source view must already hold every id below. The quoted strings only name the field in
   * error messages.
   */
  public MaterialActivity_ViewBinding(MaterialActivity target, View source) {
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
    target.spinActivityCategory = Utils.findRequiredViewAsType(source, R.id.spin_category_activity, "field 'spinActivityCategory'", Spinner.class);
    target.spinActivity = Utils.findRequiredViewAsType(source, R.id.spin_activity, "field 'spinActivity'", Spinner.class);
    target.scanMaterial = Utils.findRequiredViewAsType(source, R.id.imgmaterialscan, "field 'scanMaterial'", ImageView.class);
    target.edMaterialRefID = Utils.findRequiredViewAsType(source, R.id.edit_material_refid, "field 'edMaterialRefID'", EditText.class);
    target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextView.class);
    target.eduom = Utils.findRequiredViewAsType(source, R.id.edit_uom, "field 'eduom'", EditText.class);
    target.edMaterialCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edMaterialCode'", EditText.class);
    target.edMaterialQuantity = Utils.findRequiredViewAsType(source, R.id.edit_qty, "field 'edMaterialQuantity'", EditText.class);
    // A TextView type also accepts subclasses such as Button.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
  }

  /**
   * All ten fields stay set after this call.
   */
  @Override
  public void unbind() {
  }
}
