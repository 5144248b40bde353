/*
 * Builds and shows a fresh dialog for adding a manpower entry each time its view is clicked. The
 * manpower names and IDs from the form activity's manpower details fill two parallel arrays. The
 * names feed the spinner, and the IDs go to the submit listener so that a spinner position can be
 * turned back into an ID. The shared add layout is retitled for manpower, and its submit and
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

public class ManpowerDialogOpenListener implements View.OnClickListener {

    public final InputFormActivity activity;

    public ManpowerDialogOpenListener(InputFormActivity app) {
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
        // manpowersIds[2]. A detail map that lacks a key leaves null in that slot.
        String[] manpowersNames = new String[activity.manpowerDetails.size()];
        String[] manpowersIds = new String[activity.manpowerDetails.size()];

        for (int i = 0; i < activity.manpowerDetails.size(); i++) {
            Map<String, String> map = activity.manpowerDetails.get(i);
            manpowersNames[i] = map.get("ManpowerName");
            manpowersIds[i] = map.get("ID");
        }

        title.setText("Add Man Power");
        txtheading.setText("Man Power ");

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                activity.context, android.R.layout.simple_spinner_dropdown_item, manpowersNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        AlertDialog.Builder alert = new AlertDialog.Builder(activity.context);
        AlertDialog dialog = AppHelpers.showDialog(alert, dview, true);

        submit.setOnClickListener(new ManpowerSubmitListener(
                activity, edtxtValues, edtxtQty, spinner, manpowersIds));
        // The cancel listener needs the dialog returned by showDialog, so this wiring has to come
        // after the dialog is shown.
        cancel.setOnClickListener(new ManpowerDialogCancelListener(activity, dialog));
    }
}
