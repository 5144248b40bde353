/*
 * Stand-in backend (see StubBackend): crossing activities and their entries.
 *
 * crossing_activity_restapi.php: GetCrossingActivity (the crossing activities of the user's
 * sections; for a QC group, totalQC counts the entries waiting at its stage) and
 * GetcrossingStation (a bare array of the user's stations). get_all_activity_type.php with type
 * GetSuperVisorCivilActivityStation and activity_type "Crossing": the supervisor's crossing tasks.
 * insert_crossing_activity_api.php, type InsertCrossingActivity: kept in table crossing_entries
 * (also when an offline CrossingTable row is uploaded with "reportno"); both the success and the
 * failure reply carry msg and crossing_activity, which the forms show.
 * Seed: crossing_activities, crossing_stations, crossing_tasks.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.StubBackend.first;
import static backend.StubBackend.inSections;
import static backend.StubBackend.json;
import static backend.StubBackend.map;
import static backend.StubBackend.ok;

class Crossings implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        String type = String.valueOf(p.get("type"));
        switch (script) {
            case "get_all_activity_type.php":
                if (type.equals("GetSuperVisorCivilActivityStation") && "Crossing".equals(p.get("activity_type"))) {
                    return tasks(b, p);
                }
                return null;
            case "crossing_activity_restapi.php":
                switch (type) {
                    case "GetCrossingActivity":
                        return activities(b, p);
                    case "GetcrossingStation":
                        return stations(b, p);
                    default:
                        return null;
                }
            case "insert_crossing_activity_api.php":
                return type.equals("InsertCrossingActivity") ? insert(b, p) : null;
            default:
                return null;
        }
    }

    private String activities(StubBackend b, Map<String, String> p) {
        String stage = Markers.stageColumn(p.get("GroupType"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> activity : b.rows("crossing_activities")) {
            if (!inSections(p.get("SectionID"), activity.get("SectionID"))) continue;
            int count = 0;
            for (Map<String, String> entry : b.rows("crossing_entries", "activity_id", activity.get("ActivityID"))) {
                if (stage == null || entry.get(stage) == null || "Pending".equals(entry.get(stage))) count++;
            }
            list.add(map("ActivityName", activity.get("ActivityName"), "ActivityID", activity.get("ActivityID"),
                    "totalQC", String.valueOf(count)));
        }
        return ok(json(map("crossing_activity_details", list)));
    }

    private String stations(StubBackend b, Map<String, String> p) {
        return Markers.stationList(b, "crossing_stations", p);
    }

    private String tasks(StubBackend b, Map<String, String> p) {
        return Markers.taskList(b, "crossing_tasks", "ActivityID", p);
    }

    private String insert(StubBackend b, Map<String, String> p) {
        Map<String, String> activity = b.find("crossing_activities", "ActivityID", String.valueOf(p.get("activity_id")));
        if (activity == null) return refused("Unknown crossing activity: " + p.get("activity_id"), "");
        String reportNo = first(p, "TR_Report_Number", "reportno");
        if (reportNo != null && !reportNo.isEmpty()
                && !b.rows("crossing_entries", "activity_id", p.get("activity_id"), "ReportNo", reportNo).isEmpty()) {
            return refused("Report No. " + reportNo + " already exists", activity.get("ActivityName"));
        }
        Map<String, String> task = b.find("crossing_tasks", "TaskCode", String.valueOf(p.get("task_id")));
        Map<String, String> row = new LinkedHashMap<>(p);
        String id = String.valueOf(b.rows("crossing_entries").size() + 1);
        row.put("ID", id);
        row.put("CrossingID", id);
        row.put("ReportNo", reportNo == null ? "" : reportNo);
        row.put("activity_name", activity.get("ActivityName"));
        row.put("TaskID", task == null ? "" : task.get("TaskID"));
        row.put("ImageData", b.keepPhoto("crossings/C-" + id + ".jpeg", p.get("ImageData")));
        row.put("QCStatus", "Pending");
        row.put("PMCStatus", "Pending");
        row.put("ClientStatus", "Pending");
        b.insert("crossing_entries", row);
        String what = activity.get("ActivityName") + " at " + p.get("crossing_station")
                + (row.get("ReportNo").isEmpty() ? "" : ", report " + row.get("ReportNo"));
        return ok(json(map("response", "success", "msg", "Crossing activity inserted successfully",
                "crossing_activity", what)));
    }

    /** Code 400 with msg and crossing_activity in result, as the crossing forms read it. */
    private static String refused(String msg, String crossing) {
        return json(map("code", "400", "result", json(map("response", "failed", "msg", msg,
                "crossing_activity", crossing))));
    }
}
