/*
 * Volley listener for the supervisor's task list. Only a response whose "code" is "200" is
 * applied. The handler replaces task_table inside one SQLite transaction and appends display
 * records to the activity's shared tasks list. Each element of result.supervisor_details yields
 * both a TaskRecord, with StartDate reformatted for display, and a table row holding the raw
 * strings. Whatever the outcome, the list view finally gets a new TaskAdapter over tasks.
 */
package app.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import renlera.com.mbpl2sec4kptl.TaskActivity;

public class TaskListResponseHandler implements com.android.volley.Response.Listener {
    public final TaskActivity activity;

    public TaskListResponseHandler(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        Log.e("Response ", response);
        // This closes syncHelper's dialog, not the activity's progressDialog.
        this.activity.syncHelper.dialog.dismiss();
        try {
            JSONObject responseObject = new JSONObject(response);
            // getString turns a numeric 200 into "200", so a number and a string both pass. Any
            // other code skips straight to the adapter.
            if (responseObject.getString("code").equalsIgnoreCase("200")) {
                SQLiteDatabase db = this.activity.dbHelper.getWritableDatabase();
                // The clear and every insert share this transaction. Ending it without
                // setTransactionSuccessful rolls them all back.
                db.beginTransaction();
                try {
                    this.activity.dbHelper.clearTable("task_table");
                    // Records are gathered here first, so tasks only grows once every element has
                    // been read and inserted.
                    List<TaskRecord> received = new ArrayList<>();
                    // A missing result or supervisor_details key throws inside this try, so it is
                    // logged and rolled back.
                    JSONArray jsonArray = responseObject.getJSONObject("result").getJSONArray("supervisor_details");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // An unparsable StartDate throws here and discards the whole response,
                        // as a missing key below does. The list gets the reformatted StartDate, but EndDate is
                        // used as received.
                        TaskRecord record = new TaskRecord(jsonObject.optString("TaskID"), jsonObject.optString("TaskName"), jsonObject.optString("TaskCode"), this.activity.displayDateFormat.format(this.activity.dateFormat.parse(jsonObject.optString("StartDate"))), jsonObject.optString("EndDate"), jsonObject.optString("StartDistance"), jsonObject.optString("EndDistance"), jsonObject.optString("SectionID"), jsonObject.optString("Qty"), jsonObject.optString("QtyUnit"), jsonObject.optString("TaskStatus"));
                        received.add(record);
                        ContentValues contentValues = new ContentValues();
                        // getString throws on a missing key that optString above turned into "".
                        // Such a record discards the whole response and keeps the previous table.
                        contentValues.put("TaskID", jsonObject.getString("TaskID"));
                        contentValues.put("TaskName", jsonObject.getString("TaskName"));
                        contentValues.put("TaskCode", jsonObject.getString("TaskCode"));
                        // The row keeps StartDate exactly as received, while the TaskRecord above
                        // holds the display-format version.
                        contentValues.put("StartDate", jsonObject.getString("StartDate"));
                        contentValues.put("EndDate", jsonObject.getString("EndDate"));
                        contentValues.put("StartDistance", jsonObject.getString("StartDistance"));
                        contentValues.put("EndDistance", jsonObject.getString("EndDistance"));
                        contentValues.put("SectionID", jsonObject.getString("SectionID"));
                        contentValues.put("Qty", jsonObject.getString("Qty"));
                        contentValues.put("QtyUnit", jsonObject.getString("QtyUnit"));
                        contentValues.put("TaskStatus", jsonObject.getString("TaskStatus"));
                        this.activity.dbHelper.getWritableDatabase().insert("task_table", null, contentValues);
                    }
                    // Nothing here empties tasks, so a repeated response adds another copy of
                    // every task.
                    this.activity.tasks.addAll(received);
                    // Marked successful only after the whole loop, which makes the table change
                    // all or nothing.
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Log.e("TaskListResponse", "Task list response could not be applied", e);
                } finally {
                    db.endTransaction();
                }
            }
        } catch (JSONException ignored) {
        }
        TaskActivity taskActivity = this.activity;
        // The adapter is reset on every path, including failures, over whatever tasks already
        // holds.
        taskActivity.listViewHome.setAdapter(taskActivity.new TaskAdapter(taskActivity.context, taskActivity.tasks));
    }
}
