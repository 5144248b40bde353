package renlera.com.mbpl2sec4kptl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import c.a.DebouncingOnClickListener;
import c.a.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity_ViewBinding(final LoginActivity target, View view) {
    target.userName = Utils.b(view, R.id.enter_user_name, "field 'userName'", EditText.class);
    target.passWord = Utils.b(view, R.id.enter_password, "field 'passWord'", EditText.class);
    view = Utils.a(view, R.id.btn_log_in, "field 'btnLogIn' and method 'logIn'");
    target.btnLogIn = Utils.a(view, R.id.btn_log_in, "field 'btnLogIn'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View view) {
        target.logIn();
      }
    });
  }
}
