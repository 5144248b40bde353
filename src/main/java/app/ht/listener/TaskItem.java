package app.ht.listener;

import java.io.Serializable;

/**
 * One hydrotest task row. TaskListActivity fills it, and it travels to InputFormActivity as the
 * "TaskModel" extra, hence Serializable.
 */
public class TaskItem implements Serializable {
    public String taskName;
    public String activityName;
    public String taskId;
    public String quantity;
    public String parentId;
    public String startDate;
    public String startDistance;
    public String endDistance;
    public String taskStatus;
    public String planningId;
    public String segment;
    public String adminId;

    public String getTaskId() {
        return taskId;
    }
}
