/*
 * Displays one document in a WebView by loading an online viewer's embed URL built around the path
 * passed as the "Hyperlink" extra. A progress dialog stays up until the page finishes. JavaScript
 * and wide-viewport settings let the viewer page run its scripts and scale to the screen. On the
 * first load error it toasts and reloads the same URL once.
 */
package renlera.com.mbpl2sec4kptl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import app.ui.ProgressDialogHelper;

public class EDMSDisplayActivity extends AppCompatActivity {
    public WebView webview;

    public ImageView backArrow;

    public Context context;
    public String hyperlink;
    public ProgressDialogHelper progressHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edms_display);

        ButterKnife.bind(this);

        context = this;

        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            hyperlink = intent.getStringExtra("Hyperlink");
        }

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);

        // The path is trimmed and appended to the site root, so stray spaces around the stored
        // path do not end up in the viewer's url parameter.
        webview.loadUrl("http://docs.google.com/gview?embedded=true&url=http://qc.example/" + hyperlink.trim());
        // Shown after loadUrl, but the client below is set in the same main-thread pass, so
        // onPageFinished cannot run before the dialog exists.
        progressHelper = new ProgressDialogHelper(this);
        progressHelper.showProgress();
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Dismisses through the helper's dialog field, so this relies on
                // ProgressDialogHelper exposing the dialog that showProgress opened.
                progressHelper.dialog.dismiss();
                Toast.makeText(context, "Display", Toast.LENGTH_LONG).show();
            }

            // Lives on this client instance, so only one reload happens per screen. For example,
            // the first error reloads the page, and a second error only shows the toast.
            private boolean retried = false;

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                Toast.makeText(context, "Display error" + errorCode + description, Toast.LENGTH_LONG).show();
                if (!retried) {
                    retried = true;
                    view.loadUrl("http://docs.google.com/gview?embedded=true&url=http://qc.example/" + hyperlink.trim());
                }
            }
        });

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
