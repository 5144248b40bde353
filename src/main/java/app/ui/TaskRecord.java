/*
 * Holds one task that Gson reads from or writes to JSON. Each field is bound by @SerializedName to
 * a key such as TaskID or QtyUnit. Every value is a String, including dates, distances and
 * quantities.
 */
package app.ui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskRecord {
    @SerializedName("TaskID")
    @Expose
    public String taskId;

    @SerializedName("TaskName")
    @Expose
    public String taskName;

    @SerializedName("TaskCode")
    @Expose
    public String taskCode;

    @SerializedName("StartDate")
    @Expose
    public String startDate;

    @SerializedName("StartDistance")
    @Expose
    public String startDistance;

    @SerializedName("EndDistance")
    @Expose
    public String endDistance;

    @SerializedName("Qty")
    @Expose
    public String qty;

    @SerializedName("QtyUnit")
    @Expose
    public String qtyUnit;

    @SerializedName("TaskStatus")
    @Expose
    public String taskStatus;

    /**
     * Arguments are positional and do not follow field order: taskCode comes third, startDate
     * fourth, startDistance sixth and qty ninth.
     */
    public TaskRecord(String taskId, String taskName, String taskCode, String startDate,
                      String reserved, String startDistance, String endDistance, String reserved2,
                      String qty, String qtyUnit, String taskStatus) {
        this.taskId = taskId;
        this.taskCode = taskCode;
        this.taskName = taskName;
        this.startDate = startDate;
        this.startDistance = startDistance;
        this.endDistance = endDistance;
        this.qty = qty;
        this.qtyUnit = qtyUnit;
        this.taskStatus = taskStatus;
    }
}
