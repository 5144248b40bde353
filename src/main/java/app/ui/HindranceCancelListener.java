/*
 * Dialog button listener for the hindrance list that cancels its dialog. The activity passed to
 * the constructor is not kept.
 */
package app.ui;

import android.content.DialogInterface;

import renlera.com.mbpl2sec4kptl.HindranceListActivity;

public class HindranceCancelListener implements DialogInterface.OnClickListener {
        public HindranceCancelListener(HindranceListActivity hindranceListActivity) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
