/*
 * Click handler that opens the new-row form's date picker by passing the activity to
 * NewRowFormActivity's static showDatePicker method.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.NewRowFormActivity;

public class NewRowFormClickListener implements View.OnClickListener {
    
    public final NewRowFormActivity activity;
    
    public NewRowFormClickListener(NewRowFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NewRowFormActivity.showDatePicker(activity);
    }
}
