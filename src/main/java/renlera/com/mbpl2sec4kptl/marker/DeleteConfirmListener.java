/*
 * Carries out a confirmed row deletion: it removes the same index from the three parallel lists of
 * the adapter's type, then refreshes the shown list through the form's selectedAdapter.
 */
package renlera.com.mbpl2sec4kptl.marker;

import android.content.DialogInterface;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener clickListener;

    public DeleteConfirmListener(DeleteClickListener clickListener2) {
        this.clickListener = clickListener2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Any type other than ManPower takes the machinery branch; showAddedList only builds
        // adapters typed ManPower or Machinary.
        if (this.clickListener.adapter.type.equals("ManPower")) {

            this.clickListener.adapter.form.manpowerQuantities.remove(this.clickListener.position);
            this.clickListener.adapter.form.manpowerNames.remove(this.clickListener.position);
            this.clickListener.adapter.form.manpowerArray.remove(this.clickListener.position);


        } else {


            this.clickListener.adapter.form.machineNames.remove(this.clickListener.position);
            this.clickListener.adapter.form.machineQuantities.remove(this.clickListener.position);
            this.clickListener.adapter.form.machineArray.remove(this.clickListener.position);

        }
        // The refresh makes the list call getView again, so every remaining row gets a new
        // DeleteClickListener with its position counted against the shortened lists.
        this.clickListener.adapter.form.selectedAdapter.notifyDataSetChanged();
    }
}
