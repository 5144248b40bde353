package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.b_2;

/**
 * Fills MaterialActivity's view fields from the source hierarchy, one field per layout id, as
 * ButterKnife's Unbinder type.
 */
public class MaterialActivity_ViewBinding implements Unbinder {
  /**
   * Every id below is looked up under source, so it must contain them all. Each quoted string
   * names the field that line fills, and the class argument is the type assigned to it.
   */
  public MaterialActivity_ViewBinding(MaterialActivity target, View source) {
    target.backArrow = b_2.b(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
    target.spinActivityCategory = b_2.b(source, R.id.spin_category_activity, "field 'spinActivityCategory'", Spinner.class);
    target.spinActivity = b_2.b(source, R.id.spin_activity, "field 'spinActivity'", Spinner.class);
    target.scanMaterial = b_2.b(source, R.id.imgmaterialscan, "field 'scanMaterial'", ImageView.class);
    target.edMaterialRefID = b_2.b(source, R.id.edit_material_refid, "field 'edMaterialRefID'", EditText.class);
    target.editDate = b_2.b(source, R.id.edit_date, "field 'editDate'", TextView.class);
    target.eduom = b_2.b(source, R.id.edit_uom, "field 'eduom'", EditText.class);
    target.edMaterialCode = b_2.b(source, R.id.edit_code, "field 'edMaterialCode'", EditText.class);
    target.edMaterialQuantity = b_2.b(source, R.id.edit_qty, "field 'edMaterialQuantity'", EditText.class);
    target.btnSubmit = b_2.b(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
  }
}
