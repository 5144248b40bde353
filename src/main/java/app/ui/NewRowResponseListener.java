/*
 * Volley response handler for a new-row submission. It logs the reply, makes the submit button
 * clickable again, shows the reply text in a toast, and dismisses the progress dialog.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import java.util.HashMap;

import renlera.com.mbpl2sec4kptl.NewRowFormActivity;

public class NewRowResponseListener implements Response.Listener<String> {
    public final NewRowFormActivity activity;
    public final HashMap postData;

    public NewRowResponseListener(NewRowFormActivity activity, HashMap postData){

        this.activity = activity;
        this.postData = postData;

    }

    @Override
    public void onResponse(String responseStr) {
        Log.e("Response", responseStr);
        activity
                .btnSubmit.setClickable(true);
        Toast.makeText(activity.
                context, responseStr, Toast.LENGTH_LONG).show();

        // Success is detected by substring, so any reply containing "Success", such as "Insert
        // Success", clears the form fields, the material fields and the postData map the activity
        // shares with this listener.
        if (responseStr.contains("Success")) {
            activity.clearFormFields();            activity.clearMaterialFields();            postData.clear();
        }
        activity
                .progressDialog.dismiss();
    }
}
