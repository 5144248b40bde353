/*
 * DialogFragment shown as a menu pinned to the top-right corner, with a custom slide animation.
 * Android calls onCreateDialog first, then onCreateView, which inflates the rightmenuslide layout
 * and routes clicks on its home and logout rows to onClick. The home row is hidden right away, so
 * in practice only the logout row can be clicked. Logout first asks for confirmation in an
 * AlertDialog whose buttons go to LogoutDialogClickListener and CancelDialogListener2.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import renlera.com.mbpl2sec4kptl.R;

@SuppressLint("InflateParams")
public class RightMenuDialog extends DialogFragment implements View.OnClickListener {

    public View rootView;

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.userHome:
                getActivity().finish();
                break;
            case R.id.linLogOut:
                // The confirmation is built on the host activity rather than on this fragment's
                // dialog.
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Are you sure?");
                builder.setMessage("Want to Logout");
                final LogoutDialogClickListener logoutDialogClickListener = new LogoutDialogClickListener(this);
                builder.setPositiveButton("ok", logoutDialogClickListener);
                final CancelDialogListener2 cancelDialogListener = new CancelDialogListener2(this);
                builder.setNegativeButton("Cancel", cancelDialogListener);
                builder.show();
                return;
            default: break;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before the window gets
        // content, and it is also requested in onCreateDialog.
        this.getDialog().getWindow().requestFeature(1);
        this.getDialog().setCanceledOnTouchOutside(true);
        this.getDialog().getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
        // 16 is WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, set on the host activity's
        // window rather than the dialog's.
        this.getActivity().getWindow().setSoftInputMode(16);
        // The layout is inflated without a parent view group, which is why the class suppresses
        // the InflateParams lint warning.
        this.rootView = layoutInflater.inflate(R.layout.rightmenuslide, (ViewGroup) null);
        final LinearLayout linearLayout = (LinearLayout)this.rootView.findViewById(R.id.userHome);
        final LinearLayout linearLayout2 = (LinearLayout)this.rootView.findViewById(R.id.linLogOut);

        linearLayout2.setOnClickListener(this);
        linearLayout.setOnClickListener(this);
        // 8 is View.GONE, so the home row takes no space and cannot be tapped, even though its
        // listener is set.
        linearLayout.setVisibility(8);

        return this.rootView;
    }

    @Override
    public Dialog onCreateDialog(final Bundle bundle) {
        // This runs before onCreateView, so the no-title request here comes before any content is
        // added to the window.
        final Dialog onCreateDialog = super.onCreateDialog(bundle);
        onCreateDialog.requestWindowFeature(1);
        return onCreateDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The animation is set in onStart, after the dialog and its window exist.
        this.getDialog().getWindow().setWindowAnimations(R.style.RightAnimation);
    }
}
