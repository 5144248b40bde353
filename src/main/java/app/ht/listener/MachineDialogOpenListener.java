/*
 * Builds and shows a fresh dialog for adding a machinery entry each time its view is clicked. The
 * machine names and IDs from the form activity's machinery details fill two parallel arrays. The
 * names feed the spinner, and the IDs go to the submit listener so that a spinner position can be
 * turned back into an ID. The shared add layout is retitled for machinery, and its submit and
 * cancel controls get their listeners once the dialog exists.
 */
package app.ht.listener;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Map;

import app.util2.AppHelpers;
import renlera.com.mbpl2sec4kptl.R;
import renlera.com.mbpl2sec4kptl.ht.InputFormActivity;

public class MachineDialogOpenListener implements View.OnClickListener {

    public final InputFormActivity activity;

    public MachineDialogOpenListener(InputFormActivity app) {
        super();
        this.activity = app;
    }

    @Override
    public void onClick(View view) {
        View dview=   LayoutInflater.from(activity.context).inflate(R.layout.dailog_add_machinary_manpower, null);
        ImageView cancel = (ImageView) dview.findViewById(R.id.imgCancel);
        Button submit = (Button) dview.findViewById(R.id.btnSmbmit);
        TextView title = (TextView) dview.findViewById(R.id.Title);
        TextView txtheading = (TextView) dview.findViewById(R.id.txtHeading);
        EditText edtxtValues = (EditText) dview.findViewById(R.id.edTxtValues);
        EditText edtxtQty = (EditText) dview.findViewById(R.id.edTxtQty);

        Spinner spinner = (Spinner) dview.findViewById(R.id.spinner);
        // Both arrays use the same index i, so spinner position 2 always pairs with
        // machineryIds[2]. A detail map that lacks a key leaves null in that slot.
        String[] machineryNames = new String[activity.machinaryDetails.size()];
        String[] machineryIds = new String[activity.machinaryDetails.size()];

        for (int i = 0; i < activity.machinaryDetails.size(); i++) {
            Map<String, String> map = activity.machinaryDetails.get(i);
            machineryNames[i] = map.get("MachineName");
            machineryIds[i] = map.get("ID");
        }
        title.setText("Add Machinary Power");
        txtheading.setText("Machinary");

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(
                activity.context, android.R.layout.simple_spinner_dropdown_item, machineryNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        AlertDialog.Builder alert = new AlertDialog.Builder(activity.context);
        AlertDialog dialog = AppHelpers.showDialog(alert, dview, true);

        submit.setOnClickListener(new MachineSubmitListener(
                activity, edtxtValues, edtxtQty, spinner, machineryIds));
        // The cancel listener needs the dialog returned by showDialog, so this wiring has to come
        // after the dialog is shown.
        cancel.setOnClickListener(new MachineDialogCancelListener(activity, dialog));
    }
}
