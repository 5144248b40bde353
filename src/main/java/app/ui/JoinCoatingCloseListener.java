/*
 * Click handler that ends the joint coating input form by calling finish, returning to the screen
 * beneath it.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.JoinCoatingInputForm;

public class JoinCoatingCloseListener implements View.OnClickListener {
    public final JoinCoatingInputForm activity;

    public JoinCoatingCloseListener(JoinCoatingInputForm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
