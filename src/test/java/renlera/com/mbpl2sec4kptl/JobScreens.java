package renlera.com.mbpl2sec4kptl;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What a user does on the job screens: tap list rows, answer dialogs, add resources, take a photo, go offline. */
final class JobScreens {
    /** Taps row i of a list screen the way a user does and returns the screen it started. */
    static Intent tapRow(Activity screen, ListView list, int i) {
        return tapRow(screen, list, i, R.id.layoutItem);
    }

    static Intent tapRow(Activity screen, ListView list, int i, int clickable) {
        View row = list.getAdapter().getView(i, null, list);
        row.findViewById(clickable).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    static String rowText(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtViewItem)).getText().toString();
    }

    static Dialog latestDialog() {
        ShadowLooper.shadowMainLooper().idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The title of an app or support alert dialog, or null when it has none (a progress dialog). */
    static String title(Dialog d) {
        if (d instanceof android.app.AlertDialog) {
            CharSequence t = shadowOf((android.app.AlertDialog) d).getTitle();
            return t == null || t.length() == 0 ? null : t.toString();
        }
        TextView t = d == null ? null : d.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        return t == null || t.getText().length() == 0 ? null : t.getText().toString();
    }

    static String message(Dialog d) {
        if (d instanceof android.app.AlertDialog) {
            CharSequence m = shadowOf((android.app.AlertDialog) d).getMessage();
            return m == null ? null : m.toString();
        }
        TextView t = d == null ? null : d.findViewById(android.R.id.message);
        return t == null ? null : t.getText().toString();
    }

    static void tapDialogButton(int which) {
        Dialog d = latestDialog();
        if (d instanceof android.app.AlertDialog) ((android.app.AlertDialog) d).getButton(which).performClick();
        else ((AlertDialog) d).getButton(which).performClick();
        ShadowLooper.shadowMainLooper().idle();
    }

    /** Adds one row in the add-manpower/machinery dialog that the given link opens. */
    static void addResource(View link, int spinnerPosition, String hours, String qty) {
        link.performClick();
        Dialog dialog = latestDialog();
        ((Spinner) dialog.findViewById(R.id.spinner)).setSelection(spinnerPosition);
        ((EditText) dialog.findViewById(R.id.edTxtValues)).setText(hours);
        ((EditText) dialog.findViewById(R.id.edTxtQty)).setText(qty);
        dialog.findViewById(R.id.btnSmbmit).performClick();
        dialog.findViewById(R.id.imgCancel).performClick();
    }

    /** Answers the camera intent the screen started with a small picture. */
    static void takePhoto(Activity form, View takePhotoLink) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        takePhotoLink.performClick();
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        Intent result = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, result);
    }

    /** Lays a list out on a phone-sized screen and returns the row at that position. */
    static View row(android.support.v7.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    private JobScreens() {
    }
}
