/*
 * Button listener that opens HindranceActivity on top of HindranceListActivity when clicked.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import renlera.com.mbpl2sec4kptl.HindranceActivity;
import renlera.com.mbpl2sec4kptl.HindranceListActivity;

public class HindranceAddClickListener implements View.OnClickListener {
    public final HindranceListActivity activity;

    public HindranceAddClickListener(HindranceListActivity hindranceListActivity) {
        this.activity = hindranceListActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        HindranceListActivity hindranceListActivity = this.activity;
        // The Intent is built from the list activity's context field and names HindranceActivity
        // explicitly; the list activity is not finished, so it stays on the back stack.
        hindranceListActivity.startActivity(new Intent(hindranceListActivity.context, HindranceActivity.class));
    }
}
