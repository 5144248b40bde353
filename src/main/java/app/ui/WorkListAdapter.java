/*
 * RecyclerView adapter that lists work types, each row showing a name, an icon chosen by position,
 * and a QC count badge. Rows come from maps read by the keys ActivityTypeName and totalQC. The
 * badge shows only when workType contains "QC" and the count is not the text "null". Each view
 * holder forwards row clicks to itemClickListener with the adapter position.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import renlera.com.mbpl2sec4kptl.R;

public class WorkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set directly by the caller. While it is null, row clicks are ignored.
     */
    public OnItemClickListener itemClickListener;
    public LayoutInflater inflater;
    public ArrayList<HashMap<String, String>> items;

    /**
     * Matched with contains, so any type text holding "QC", such as "WeldingQC", enables badges.
     */
    public String workType = "";

    /**
     * The row position indexes this array directly, so the list may hold at most four items: row 0
     * gets the first icon, row 3 the fourth.
     */
    public Integer[] iconIds = new Integer[] {
            R.drawable.ic_mehanical,
            R.drawable.ic_electrical,
            R.drawable.ic_instrument,
            R.drawable.civil,
    };

    public WorkListAdapter(Context ctx, ArrayList<HashMap<String, String>> links, String curWorkType){
        inflater = LayoutInflater.from(ctx);
        items = links;
        workType = curWorkType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.work_list_item, parent, false);
        return new WorkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorkViewHolder workViewHolder = (WorkViewHolder) holder;

        HashMap<String, String> workListItem = items.get(position);
        String name = workListItem.get("ActivityTypeName");
        String actId = workListItem.get("ActivityTypeID");
        String qcCount = workListItem.get("totalQC");

        // qcCount must not be null, since a map without totalQC throws NullPointerException here.
        // The literal "null" hides the badge, while any other value, even "0", shows it on QC work
        // types.
        if(workType.contains("QC") && !qcCount.equals("null")) {
            ((WorkViewHolder) holder).notificationLayout.setVisibility(View.VISIBLE);
        } else {
            ((WorkViewHolder) holder).notificationLayout.setVisibility(View.GONE);
        }

        ((WorkViewHolder) holder).imageView.setImageResource(iconIds[position]);
        ((WorkViewHolder) holder).nameView.setText(name);
        ((WorkViewHolder) holder).countView.setText(qcCount);
    }

    public class WorkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView nameView;
        public TextView countView;
        public ImageView imageView;
        public LinearLayout notificationLayout;

        public WorkViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView)itemView.findViewById(R.id.txtWorkName);
            countView = (TextView)itemView.findViewById(R.id.txtQcCount);
            imageView = (ImageView)itemView.findViewById(R.id.imgWork);
            notificationLayout = (LinearLayout) itemView.findViewById(R.id.layoutNotification);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getAdapterPosition can give RecyclerView.NO_POSITION (-1) while a row is being
                // removed or before a pending layout, and that value is passed on unchanged.
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view , int position);
    }

}
