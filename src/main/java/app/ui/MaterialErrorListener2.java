/*
 * On a Volley error, dismisses the MaterialActivity's progress dialog so it does not stay on
 * screen after the failed request.
 */
package app.ui;

import renlera.com.mbpl2sec4kptl.MaterialActivity;

public class MaterialErrorListener2 implements com.android.volley.Response.ErrorListener {
    public final MaterialActivity activity;

    public MaterialErrorListener2(MaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.getMessage();
        this.activity.progressDialog.dismiss();
    }
}
