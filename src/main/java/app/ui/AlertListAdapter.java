/*
 * Binds a list of alert records, each a map of strings, to RecyclerView rows inflated from
 * alert_list_row. Each bind fills four text views from the map's TaskID, DateAdded, RemarksDate
 * and Remarks keys, tints the row by its status, and attaches an AlertRowClickListener carrying
 * that same map, which opens the details dialog. The adapter keeps the list it was given rather
 * than a copy, so getItemCount follows that list's current size.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import renlera.com.mbpl2sec4kptl.R;

public class AlertListAdapter extends RecyclerView.Adapter<AlertListAdapter.AlertViewHolder> {

    public Context context;
    public ArrayList<HashMap<String, String>> alerts;

    public AlertListAdapter(Context context, ArrayList<HashMap<String, String>> data) {

        this.context = context;
        this.alerts = data;

    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inf = LayoutInflater.from(parent.getContext());
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while parent
        // still supplies the layout params.
        View v = inf.inflate(R.layout.alert_list_row, parent, false);
        return new AlertViewHolder(v);

    }

    @Override
    public void onBindViewHolder(AlertViewHolder holder, int positions) {

        HashMap<String, String> data = alerts.get(positions);

        holder.taskIdText.setText(data.get("TaskID"));
        holder.addedDateText.setText(data.get("DateAdded"));
        holder.remarksDateText.setText(data.get("RemarksDate"));
        holder.remarkText.setText(data.get("Remarks"));

        int alertColor;

        // Objects.equals tolerates a missing status: "1" gives white, while "0", null or any other
        // value gives the #f6e6e6 tint.
        if (Objects.equals(data.get("status"), "1"))
            alertColor = Color.WHITE;
        else
            alertColor = Color.parseColor("#f6e6e6");

        holder.layoutItem.setBackgroundColor(alertColor);

        // A new listener is set on every bind, so a recycled holder opens the data of the row it
        // now shows.
        holder.layoutItem.setOnClickListener(new AlertRowClickListener(this, data));

    }

    @Override
    public int getItemCount() {
        return alerts.size();
    }


    public class AlertViewHolder extends RecyclerView.ViewHolder {
        public TextView taskIdText;
        public TextView remarksDateText;
        public TextView addedDateText;
        public TextView remarkText;
        public LinearLayout layoutItem;

        public AlertViewHolder(View itemView) {
            super(itemView);

            layoutItem = itemView.findViewById(R.id.layoutListItem);
            taskIdText = itemView.findViewById(R.id.txtTaskId);
            remarksDateText = itemView.findViewById(R.id.txtRemarksDate);
            addedDateText = itemView.findViewById(R.id.txtAddedDate);
            remarkText = itemView.findViewById(R.id.txtRemark);

        }
    }

}
