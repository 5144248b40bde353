/*
 * Click listener on the levelling screen that builds a ResourceAdapter over the activity's
 * machinery names, hours and numbers and shows it through showListDialog.
 */
package app.ui;

import android.view.View;

import renlera.com.mbpl2sec4kptl.LevellingActivity;

public class LevellingOpenListener implements View.OnClickListener {
        public final LevellingActivity activity;

        public LevellingOpenListener(LevellingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // A new adapter is made on each click, so the dialog shows the lists as they stand at
            // that moment.
            LevellingActivity.ResourceAdapter arrayAdapter = activity.new ResourceAdapter(activity.context, activity.selectedMachineryNames, activity.machineryHours, activity.selectedMachineryNumbers,activity.machineryNumbers);
            LevellingActivity.showListDialog(activity.context, arrayAdapter);
        }
    }
