/*
 * Lists documents fetched from the server and opens the tapped one in EDMSDisplayActivity.
 * onCreate binds views and sets up the progress helpers and an empty documents list. If the
 * network is up, it queues a POST built by EdmsListRequest with EdmsListResponseHandler and
 * EdmsResponseListener, each given this activity; otherwise it shows a no-internet dialog. List
 * taps arrive through the view binding as onItemClick, which reads the DocumentRecord at that
 * position and passes its hyperlink as the "Hyperlink" extra. EdmsListAdapter draws DocumentRecord
 * rows with alternating background colors.
 */
package renlera.com.mbpl2sec4kptl;

import app.util.AppUtils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.ui.EdmsCloseClickListener;
import app.ui.EdmsListResponseHandler;
import app.ui.EdmsResponseListener;
import app.ui.EdmsListRequest;
import app.ui.DocumentRecord;
import app.ui.ProgressDialogHelper;

public class EDMSActivity extends AppCompatActivity {
    public ListView listViewHome;

    public ImageView backArrow;

    public Context context;
    public ProgressDialog progressDialog;
    public ArrayList<DocumentRecord> documents;
    public ProgressDialogHelper progressHelper;
    /**
     * The two formats are month/day/year and day-month-year. They are assigned after the request
     * is queued, but Volley delivers responses on the main thread after onCreate returns, so both
     * are set before any response callback runs.
     */
    public DateFormat sourceDateFormat;
    public DateFormat date_format;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edms);

        ButterKnife.bind(this);

        context = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressHelper = new ProgressDialogHelper(context);

        documents = new ArrayList<>();


        // The request is only built when a connection is reported; otherwise nothing is queued and
        // the list stays empty.
        if (AppUtils.isNetworkConnected(this)) {
            progressHelper.showProgress();
            RequestQueue requestQueue = AppUtils.newRequestQueue(this);
            StringRequest stringRequest = new EdmsListRequest(this,
                    Request.Method.POST,
                    "https://qc.example/API_NEW/android_api.php",
                    new EdmsListResponseHandler(this),
                    new EdmsResponseListener(this));
            requestQueue.add(stringRequest);
        } else {
            AppUtils.showNoInternetDialog(this);
        }

        sourceDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        date_format = new SimpleDateFormat("dd-MM-yyyy");
        backArrow.setOnClickListener(new EdmsCloseClickListener(this));
    }


    /**
     * getItemAtPosition goes through the adapter's getItem, which returns documents.get(position).
     * The cast therefore holds only while an EdmsListAdapter backs the list.
     */
    public void onItemClick(AdapterView<?> parent, int position) {
        DocumentRecord selection = (DocumentRecord) parent.getItemAtPosition(position);
        Toast.makeText(context, position + " " + selection.docNo, Toast.LENGTH_LONG).show();
        Intent intent = new Intent(EDMSActivity.this, EDMSDisplayActivity.class);
        // EDMSDisplayActivity reads this key with getStringExtra("Hyperlink"), so both sides must
        // use the same name.
        intent.putExtra("Hyperlink", selection.hyperlink);
        startActivity(intent);
    }

    /**
     * Draws one DocumentRecord per row from the list it is given, reusing convertView when one is
     * passed in.
     */
    public class EdmsListAdapter extends BaseAdapter {
        public Context context;
        public ArrayList<DocumentRecord> documents;

        public EdmsListAdapter(Context context, ArrayList<DocumentRecord> documents) {
            this.context = context;
            this.documents = documents;
        }

        @Override
        public int getCount() {
            return documents.size();
        }

        @Override
        public Object getItem(int i) {
            return documents.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is the position itself, so ids change if the list order changes.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.layout_edms_list_row, viewGroup, false);
            }
            DocumentRecord document = documents.get(i);
            TextView docNoText = (TextView) view.findViewById(R.id.text_view_doc_no);
            TextView revNoText = (TextView) view.findViewById(R.id.text_view_rev_no);
            TextView dateText = (TextView) view.findViewById(R.id.text_view_date);
            TextView typeText = (TextView) view.findViewById(R.id.text_view_doc_type);
            TextView hyperlinkText = (TextView) view.findViewById(R.id.text_view_hyperlink);
            // The background is set on every call because reused rows would otherwise keep the
            // color of the row they last showed. Even positions are white and odd positions use
            // fade_color.
            if (i % 2 == 0) {
                view.setBackgroundColor(Color.WHITE);
            } else {
                view.setBackgroundColor(getResources().getColor(R.color.fade_color));
            }
            docNoText.setText(document.docNo);
            revNoText.setText(document.revNo);
            dateText.setText(document.date);
            typeText.setText(document.docType);
            hyperlinkText.setText(document.hyperlink);
            return view;
        }
    }
}
