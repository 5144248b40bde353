/*
 * Signs a user in and sends them to a dashboard chosen by their group type. On creation it binds
 * the layout views. When a user id is already stored, it skips the form and routes at once.
 * Otherwise logIn, fired by the login button, posts the credentials and device id with Volley. A
 * Status of "1" stores the section, user id, user name and group type in the session preferences,
 * then routes the same way. Both routes finish this activity, so Back does not return to the form.
 */
package renlera.com.mbpl2sec4kptl;

import app.ui.ProgressDialogHelper;

import android.support.v7.app.AppCompatActivity;
import app.util.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import renlera.com.mbpl2sec4kptl.hse.HSEDashboard;

public class LoginActivity extends AppCompatActivity {

    public Context context;
    /**
     * userName, passWord and btnLogIn are assigned by LoginActivity_ViewBinding during
     * ButterKnife.bind, so they are null until onCreate reaches that call.
     */
    public EditText userName;
    public EditText passWord;

    public Button btnLogIn;
    /**
     * Created in onCreate. logIn shows it, and each Volley callback dismisses its dialog, so a
     * finished request always clears the spinner.
     */
    public ProgressDialogHelper progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout and fails for any required id it cannot find.
        ButterKnife.bind(this);

        context = this;
        progressDialog = new ProgressDialogHelper(context);

        // Mode 0 is Context.MODE_PRIVATE. A successful login writes to this same file name.
        SharedPreferences userSessionPref = this.getSharedPreferences("mbpl2_sec1_pcms_userSessionPref", 0);
        // AppUtils.getUserId gives the stored user id, AppUtils.getGroupType the stored group type
        if (!AppUtils.getUserId(this.getApplicationContext()).equals("")){
           Intent intent;
            // The QC test is a substring match and is checked first, so a group type such as "HSE
            // QC" goes to the QC dashboard. Only an exact "HSE Officer" reaches HSEDashboard, and
            // anything else, including an empty value, falls to HomeActivity.
            if (AppUtils.getGroupType(this.getApplicationContext()).contains("QC")){
                intent = new Intent(LoginActivity.this, QCDashboardActivity.class);
            }else if (AppUtils.getGroupType(context).equals("HSE Officer")){
                intent = new Intent(LoginActivity.this, HSEDashboard.class);
            }else {
                intent = new Intent(LoginActivity.this, HomeActivity.class);
            }
            startActivity(intent); //Login already done
            finish();
        }


    }

    /**
     * Called from the login button's click listener. The fields are read at click time, and empty
     * ones are sent as empty strings for the server's Status to judge.
     */
    public void logIn()
    {

        // AppUtils.isNetworkConnected checks the network connection
        if (AppUtils.isNetworkConnected(this))
        {
            progressDialog.showProgress();
            RequestQueue queue = AppUtils.newRequestQueue(this);
            // ANDROID_ID identifies this device to the server and goes into the JSON payload as
            // Device_id.
            String android_id = Settings.Secure.getString(this.getContentResolver(),
                    Settings.Secure.ANDROID_ID);


            JSONObject object = new JSONObject();
            // A failure here is only printed, and the request is still sent with whatever fields
            // were added.
            try {
                object.put("UserName", userName.getText().toString());
                object.put("Password", passWord.getText().toString());
                object.put("Device_id", android_id);

            }catch (Exception e){e.printStackTrace();}

            // Uri.encode percent-encodes the JSON text so its braces, quotes and spaces survive in
            // the query string. The credentials also travel in the form body built by getParams.
            String url = "https://project-portal.example/API_NEW/MobileLogin.php?json=" + Uri.encode(object.toString());

            // Volley delivers both listeners on the main thread, so they can show toasts and start
            // activities directly.
            StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            Log.e("Response ",response);
                            // Dismissed before parsing, so the dialog closes on success, rejection
                            // and malformed replies alike.
                            progressDialog.dialog.dismiss();

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // optString yields an empty string when Status is missing, so such
                                // a reply is treated as a rejected login rather than an error.
                                String status = jsonObject.optString("Status");
                                if(status.equals("1"))
                                {
                                    Toast.makeText(LoginActivity.this, "Login Success!", Toast.LENGTH_SHORT).show();

                                    String SectionID = jsonObject.optString("SectionID");
                                    SharedPreferences userSessionPref = LoginActivity.this.getSharedPreferences("mbpl2_sec1_pcms_userSessionPref", 0);
                                    SharedPreferences.Editor editor = userSessionPref.edit();
                                    // sections, userID, userName and groupType all go to the one
                                    // file that onCreate's stored-user check reads. commit writes
                                    // synchronously, while apply returns at once and writes in the
                                    // background.
                                    editor.putString("sections", SectionID);
                                    editor.commit();

                                    //Set the values
                                    String UserId = jsonObject.optString("UserID");

                                    SharedPreferences userIDPref = LoginActivity.this.getSharedPreferences("mbpl2_sec1_pcms_userSessionPref", 0);
                                    SharedPreferences.Editor edit = userIDPref.edit();
                                    edit.putString("userID", UserId);
                                    edit.putString("userName", userName.getText().toString());

                                    edit.apply();

                                    String groupType = jsonObject.optString("GroupType");

                                    SharedPreferences groupTypePref = LoginActivity.this.getSharedPreferences("mbpl2_sec1_pcms_userSessionPref", 0);
                                    SharedPreferences.Editor editor1 = groupTypePref.edit();
                                    // Stored before the routing below, which reads the group type
                                    // back through AppUtils.getGroupType rather than using the
                                    // local groupType string.
                                    editor1.putString("groupType", groupType);
                                    editor1.commit();






                                    Intent intent;
                                    if (AppUtils.getGroupType(LoginActivity.this).contains("QC")){
                                         intent = new Intent(LoginActivity.this, QCDashboardActivity.class);
                                    }else if (AppUtils.getGroupType(context).equals("HSE Officer")){
                                        intent = new Intent(LoginActivity.this, HSEDashboard.class);
                                    }else {
                                        intent = new Intent(LoginActivity.this, HomeActivity.class);
                                    }
                                    startActivity(intent); //Login already done
                                    finish();
                                }
                                else
                                {
                                    // Any Status other than "1", including an empty one, lands
                                    // here and leaves the form open for another try.
                                    Toast.makeText(LoginActivity.this, "Please enter a valid username or password", Toast.LENGTH_SHORT).show();
                                }


                            } catch (JSONException e) {
                                // A non-JSON body, such as an HTML error page, ends up here.
                                // Nothing is stored and the user stays on the form.
                                Log.e("Response ", "Unable to parse login response", e);
                                Toast.makeText(LoginActivity.this, "Unable to log in, please try again", Toast.LENGTH_SHORT).show();
                            }


                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Runs for network failures, timeouts and non-2xx replies. onResponse
                            // is not reached then, so the dialog must be dismissed here too.
                            Toast.makeText(LoginActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                            progressDialog.dialog.dismiss();

                        }
                    }
            ) {
                @Override
                public Map<String, String> getParams()
                {
                    Map<String, String>  params = new HashMap<String, String>();
                    params.put("type", "login");
                    params.put("UserName", userName.getText().toString());
                    params.put("Password", passWord.getText().toString());
                    String android_id = Settings.Secure.getString(LoginActivity.this.getContentResolver(),
                            Settings.Secure.ANDROID_ID);


                   return params;
                }


            };


            // Adding the request to the queue starts it asynchronously. logIn returns at once and
            // the listeners above take over.
            queue.add(postRequest);
        }


        else
        {
            // AppUtils.showNoInternetDialog tells the user there is no internet connection
            AppUtils.showNoInternetDialog(this);
        }


    }
}
