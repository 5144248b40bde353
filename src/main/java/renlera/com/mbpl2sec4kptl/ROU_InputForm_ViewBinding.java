/*
 * Attaches a ROU_InputForm to its layout. The constructor fills target's fields with views found
 * under source by id, each cast to its expected widget type, and gives three of them debounced
 * click listeners for adding manpower, adding machinery and capturing an image. Each of those
 * three is found once with findRequiredView, cast with castView and then wired. Other buttons such
 * as btnSubmit, btnReviewManpower and btnAddMaterial are only stored, so any click handling for
 * them has to be set by target itself.
 */
package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ROU_InputForm_ViewBinding implements Unbinder {
  public ROU_InputForm_ViewBinding(final ROU_InputForm target, View source) {
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backarrow, "field 'backArrow'", ImageView.class);
    // editDate and editTask are bound as TextView rather than EditText, so the layout may use any
    // TextView subclass for them.
    target.editDate = Utils.findRequiredViewAsType(source, R.id.edit_date, "field 'editDate'", TextView.class);
    target.editReportNo = Utils.findRequiredViewAsType(source, R.id.edit_reportno, "field 'editReportNo'", EditText.class);
    target.editChainageFrom = Utils.findRequiredViewAsType(source, R.id.edit_chaingefrom, "field 'editChainageFrom'", EditText.class);
    target.editChainageTo = Utils.findRequiredViewAsType(source, R.id.edit_chainageto, "field 'editChainageTo'", EditText.class);
    target.edSkipping_detail = Utils.findRequiredViewAsType(source, R.id.edit_Skipping_detail, "field 'edSkipping_detail'", EditText.class);
    target.edObstacle = Utils.findRequiredViewAsType(source, R.id.edit_Obstacle, "field 'edObstacle'", EditText.class);
    target.edRPanchnama = Utils.findRequiredViewAsType(source, R.id.edit_RPanchnama, "field 'edRPanchnama'", EditText.class);
    // edTypeTerrain is cast to Spinner; if the layout view at edit_TypeTerrain is not a Spinner,
    // this line throws IllegalStateException.
    target.edTypeTerrain = Utils.findRequiredViewAsType(source, R.id.edit_TypeTerrain, "field 'edTypeTerrain'", Spinner.class);
    target.editTask = Utils.findRequiredViewAsType(source, R.id.edit_task, "field 'editTask'", TextView.class);
    target.editSubContractor = Utils.findRequiredViewAsType(source, R.id.edsubcontractor, "field 'editSubContractor'", EditText.class);
    target.spinManpower = Utils.findRequiredViewAsType(source, R.id.spin_manpower, "field 'spinManpower'", Spinner.class);
    target.spinMachinery = Utils.findRequiredViewAsType(source, R.id.spin_machinerytype, "field 'spinMachinery'", Spinner.class);
    View view;
    // The description names both the field and the method, so a missing id reports both bindings
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.btnAddManpower, "field 'btnAddManpower' and method 'addManpower'");
    // castView reuses the view already found instead of searching again, and throws if it is not a
    // TextView; a Button passes because Button extends TextView.
    target.btnAddManpower = Utils.castView(view, R.id.btnAddManpower, "field 'btnAddManpower'", TextView.class);
    // The listener captures the final target, so each tap that passes the debounce calls
    // addManpower on this form instance.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addManpower();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddMachinery, "field 'btnAddMachinery' and method 'addMachinery'");
    target.btnAddMachinery = Utils.castView(view, R.id.btnAddMachinery, "field 'btnAddMachinery'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addMachinery();
      }
    });
    // Only stored, with no listener set here; any click response for the review buttons must come
    // from target.
    target.btnReviewMachinery = Utils.findRequiredViewAsType(source, R.id.btnReviewMachinery, "field 'btnReviewMachinery'", TextView.class);
    target.btnReviewManpower = Utils.findRequiredViewAsType(source, R.id.btnReviewManpower, "field 'btnReviewManpower'", TextView.class);
    target.editManpowerHrs = Utils.findRequiredViewAsType(source, R.id.edit_manpowerhrs, "field 'editManpowerHrs'", EditText.class);
    target.editMachineryHrs = Utils.findRequiredViewAsType(source, R.id.edit_machineryhrs, "field 'editMachineryHrs'", EditText.class);
    target.editManpowerNo = Utils.findRequiredViewAsType(source, R.id.edit_manpowerno, "field 'editManpowerNo'", EditText.class);
    target.editMachineryNo = Utils.findRequiredViewAsType(source, R.id.edit_machineryno, "field 'editMachineryNo'", EditText.class);
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edRemark'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    target.netStatus = Utils.findRequiredViewAsType(source, R.id.netstatus, "field 'netStatus'", ImageView.class);
    // Same find, cast and wire order as the add buttons: the field is set first, then a tap calls
    // captureImage.
    view = Utils.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto' and method 'captureImage'");
    target.imgPhoto = Utils.castView(view, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.captureImage();
      }
    });
    target.chbMaterial = Utils.findRequiredViewAsType(source, R.id.chb_material, "field 'chbMaterial'", CheckBox.class);
    target.edMaterialName = Utils.findRequiredViewAsType(source, R.id.ed_material_name, "field 'edMaterialName'", EditText.class);
    target.edMaterialQuantity = Utils.findRequiredViewAsType(source, R.id.ed_material_quantity, "field 'edMaterialQuantity'", EditText.class);
    // btnAddMaterial and btnPreviewMaterial are typed as Button, unlike the other buttons here
    // typed as TextView, so a plain TextView at these ids makes the cast throw.
    target.btnAddMaterial = Utils.findRequiredViewAsType(source, R.id.btnaddMaterial, "field 'btnAddMaterial'", Button.class);
    target.btnPreviewMaterial = Utils.findRequiredViewAsType(source, R.id.btnpreviewMaterial, "field 'btnPreviewMaterial'", Button.class);
    target.spinMaterialUOM = Utils.findRequiredViewAsType(source, R.id.spin_material_uom, "field 'spinMaterialUOM'", Spinner.class);
  }

  /**
   * Does nothing, so the fields keep their views and the three listeners stay attached after
   * unbind.
   */
  @Override
  public void unbind() {
  }
}
