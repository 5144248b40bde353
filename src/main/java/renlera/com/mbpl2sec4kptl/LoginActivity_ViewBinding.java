/*
 * Wires LoginActivity's form to its layout. It assigns the user name field, password field and
 * login button from the given view. Clicks on the button reach logIn through a debouncing listener
 * that ignores rapid repeat taps.
 */
package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity_ViewBinding(final LoginActivity target, View view) {
    target.userName = Utils.findRequiredViewAsType(view, R.id.enter_user_name, "field 'userName'", EditText.class);
    target.passWord = Utils.findRequiredViewAsType(view, R.id.enter_password, "field 'passWord'", EditText.class);
    view = Utils.findRequiredView(view, R.id.btn_log_in, "field 'btnLogIn' and method 'logIn'");
    target.btnLogIn = Utils.castView(view, R.id.btn_log_in, "field 'btnLogIn'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.logIn();
      }
    });
  }

  /**
   * Empty, so the fields and the click listener stay in place after unbinding.
   */
  @Override
  public void unbind() {
  }
}
