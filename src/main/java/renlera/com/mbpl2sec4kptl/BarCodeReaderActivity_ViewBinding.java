/*
 * Connects a barcode reader screen by storing the layout container and the barcode text view in
 * the target's fields. The submit and back views are wired to the target's submit and back methods
 * through debounced click listeners.
 */
package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BarCodeReaderActivity_ViewBinding implements Unbinder {
  public BarCodeReaderActivity_ViewBinding(final BarCodeReaderActivity target, View source) {
    target.layoutBarCode = Utils.findRequiredViewAsType(source, R.id.barcode_view_layout, "field 'layoutBarCode'", RelativeLayout.class);
    target.txtBarCode = Utils.findRequiredViewAsType(source, R.id.barCodeText, "field 'txtBarCode'", TextView.class);
    View view;
    // These two views are looked up only to attach listeners and are not kept in any field, but a
    // missing id still throws.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
