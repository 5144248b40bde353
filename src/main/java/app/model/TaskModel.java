package app.model;

import java.io.Serializable;

/**
 * One task row from "activity_type_details". StationTaskActivity fills it, TaskListAdapter shows
 * it, and it travels to TaskInputFormActivity as the "TaskModel" extra, hence Serializable.
 */
public class TaskModel implements Serializable {
    public String taskName;
    public String taskCode;
    public String taskId;
    public String unit;
    public String activityTypeId;
    public String activitySubTypeId;
    public String activityId;
    public String activityTypeName;
    public String activitySubTypeName;
    public String startDate;
    public String startDistance;
    public String endDistance;
    public String taskStatus;
    public String planningId;
    public String segment;

    public String getTaskName() {
        return taskName;
    }
}
