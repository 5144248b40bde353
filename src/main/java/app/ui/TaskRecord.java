package app.ui;

import e.b.b.c0.a_2;
import e.b.b.c0.c_2;

public class TaskRecord {
    @c_2("TaskID")
    @a_2
    public String taskId;

    @c_2("TaskName")
    @a_2
    public String taskName;

    @c_2("TaskCode")
    @a_2
    public String taskCode;

    @c_2("StartDate")
    @a_2
    public String startDate;

    @c_2("StartDistance")
    @a_2
    public String startDistance;

    @c_2("EndDistance")
    @a_2
    public String endDistance;

    @c_2("Qty")
    @a_2
    public String qty;

    @c_2("QtyUnit")
    @a_2
    public String qtyUnit;

    @c_2("TaskStatus")
    @a_2
    public String taskStatus;

    /**
     * Positional constructor: the fifth and eighth arguments are not stored. Callers must keep all
     * eleven in this order, with taskName second and taskCode third.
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
