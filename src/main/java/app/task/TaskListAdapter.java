/*
 * Binds a list of task records to RecyclerView rows inflated from the task_list_row layout. Each
 * holder looks up its text views once. Binding copies task fields into them and attaches a click
 * listener that opens that task's input form with the adapter's work type. The adapter reads the
 * tasks list directly, so the list's size and order at bind time decide what appears.
 */
package app.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.model.TaskModel;
import renlera.com.mbpl2sec4kptl.R;

public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Kept by reference, not copied; after changing it the RecyclerView must be notified before
     * rows redraw.
     */
    public ArrayList<TaskModel> tasks;
    /**
     * Handed unchanged to every opened task form as the WorkType extra.
     */
    public String workType;

    public TaskListAdapter(Context context, ArrayList<TaskModel> tasks, String workType) {
        this.context = context;
        this.tasks = tasks;
        this.workType = workType;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;
        public TextView taskIdView, taskNameView, quantityView, parentIdView, startDistanceView, endDistanceView, statusView;

        /**
         * The lookups run once per holder, so recycled rows reuse these references; each cast
         * assumes the layout's id is that widget type.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layoutListItem);
            taskIdView = (TextView) itemView.findViewById(R.id.txtTaskId);
            taskNameView = (TextView) itemView.findViewById(R.id.txtTaskName);
            parentIdView = (TextView) itemView.findViewById(R.id.txtParentId);
            TextView endTimeView = (TextView) itemView.findViewById(R.id.txtEndDate);
            startDistanceView = (TextView) itemView.findViewById(R.id.txtStartDistance);
            quantityView = (TextView) itemView.findViewById(R.id.txtQuantity);
            statusView = (TextView) itemView.findViewById(R.id.txtStatus);
            endDistanceView = (TextView) itemView.findViewById(R.id.txtEndDistance);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false inflates with the parent's layout params but leaves attaching the row to
        // the RecyclerView.
        View listItem= inflater.inflate(R.layout.task_list_row, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this inner ViewHolder.
        ViewHolder viewHolder = (ViewHolder)holder;
        TaskModel task = tasks.get(position);
        viewHolder.taskIdView.setText(task.taskCode);
        viewHolder.taskNameView.setText(task.getTaskName());
        viewHolder.quantityView.setText(task.unit);
        viewHolder.parentIdView.setText(task.startDate);
        viewHolder.startDistanceView.setText(task.startDistance);
        viewHolder.endDistanceView.setText(task.endDistance);
        viewHolder.statusView.setText(task.taskStatus);
        // A new listener is made on every bind, so a recycled row opens the task now at its
        // position rather than an earlier one.
        viewHolder.layout.setOnClickListener(new TaskOpenListener(this, task));
    }

    @Override
    public int getItemCount() {
        // Matches the list's current size, so the list must not change without notifying the
        // adapter.
        return tasks.size();
    }

}
