package renlera.com.mbpl2sec4kptl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.dd.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A form, its review dialog and a list row inflate from the app's resources as the screen does. */
@RunWith(RobolectricTestRunner.class)
public class ScreenResourcesTest {
    @Test
    public void formDialogAndRowInflate() {
        ContentValues row = new ContentValues();
        row.put("ResourceID", "7");
        row.put("ResourceName", "Welder");
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .insert("tbl_resource_manpower_lpt", null, row);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LPTActivity.class)
                .putExtra("TaskCode", "T-42");
        LPTActivity form = Robolectric.buildActivity(LPTActivity.class, intent).setup().get();
        assertEquals("T-42", form.editTask.getText().toString());

        form.spinManpower.setSelection(1);
        ShadowLooper.shadowMainLooper().idle();
        form.editManpowerHrs.setText("8");
        form.btnAddManpower.performClick();
        form.btnReviewManpower.performClick();
        ShadowLooper.shadowMainLooper().idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = dialog.findViewById(R.id.listView);
        View item = list.getAdapter().getView(0, null, list);
        String text = ((TextView) item.findViewById(R.id.txtViewItem)).getText().toString();
        assertTrue(text, text.contains("Welder") && text.contains("8"));
    }
}
