package app.ui;

import renlera.com.mbpl2sec4kptl.MaterialActivity;

public class MaterialErrorListener implements e.a.b.o.a_2 {
    public final MaterialActivity activity;

    public MaterialErrorListener(MaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.a.b.t error) {
        error.getMessage();
        // The message is discarded; closing the progress dialog is the only effect.
        activity.progressDialog.dismiss();
    }
}
