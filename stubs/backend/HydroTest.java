/*
 * Stand-in backend (see StubBackend): hydrotest stations, tasks and entries.
 *
 * ht_activity_restapi.php: GetHydrotestActivity (the activities of the user's sections, with the
 * count of entries still waiting for PMC review), GetHydrotestStation (a bare array of the user's
 * stations) and InsertHydrotestActivityInput (kept in table ht_entries). get_all_activity_type.php
 * with type GetSuperVisorCivilActivityStation and activity_type "Hydrotest": the supervisor's tasks
 * of one activity at one station. Seed: ht_activities, ht_stations, ht_tasks.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.StubBackend.blank;
import static backend.StubBackend.failed;
import static backend.StubBackend.inSections;
import static backend.StubBackend.json;
import static backend.StubBackend.map;
import static backend.StubBackend.notFound;
import static backend.StubBackend.ok;

class HydroTest implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        String type = String.valueOf(p.get("type"));
        if (script.equals("get_all_activity_type.php")) {
            if (type.equals("GetSuperVisorCivilActivityStation") && "Hydrotest".equals(p.get("activity_type"))) {
                return tasks(b, p);
            }
            return null;
        }
        if (!script.equals("ht_activity_restapi.php")) return null;
        switch (type) {
            case "GetHydrotestActivity":
                return activities(b, p);
            case "GetHydrotestStation":
                return stations(b, p);
            case "InsertHydrotestActivityInput":
                return insert(b, p);
            default:
                return null;
        }
    }

    private String activities(StubBackend b, Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> activity : b.rows("ht_activities")) {
            if (!inSections(p.get("SectionID"), activity.get("SectionID"))) continue;
            int pending = b.rows("ht_entries", "activity_id", activity.get("ActivityID"), "PMCStatus", "Pending").size();
            list.add(map("ActivityName", activity.get("ActivityName"), "ActivityID", activity.get("ActivityID"),
                    "totalQC", String.valueOf(pending)));
        }
        if (list.isEmpty()) {
            return notFound("No hydrotest activity found");
        }
        return ok(json(map("hydrotest_activity_details", list)));
    }

    private String stations(StubBackend b, Map<String, String> p) {
        return Markers.stationList(b, "ht_stations", p);
    }

    private String tasks(StubBackend b, Map<String, String> p) {
        return Markers.taskList(b, "ht_tasks", "activity_type_id", p);
    }

    private String insert(StubBackend b, Map<String, String> p) {
        Map<String, String> task = b.find("ht_tasks", "TaskID", String.valueOf(p.get("task_id")));
        if (task == null) return failed("Unknown task: " + p.get("task_id"));
        if (blank(p.get("Chfrom")) || blank(p.get("Chto"))) return failed("Enter chainage from and to");
        Map<String, String> row = new LinkedHashMap<>(p);
        String id = String.valueOf(b.rows("ht_entries").size() + 1);
        row.put("ID", id);
        row.put("ReportNo", "HT-" + id);
        row.put("ImageData", b.keepPhoto("hydrotest/HT-" + id + ".jpeg", p.get("ImageData")));
        row.put("QCStatus", "Pending");
        row.put("PMCStatus", "Pending");
        row.put("ClientStatus", "Pending");
        b.insert("ht_entries", row);
        return ok(json(map("response", "success", "msg", "Hydrotest activity inserted successfully",
                "hydrotest_activity", "HT-" + id + ": " + task.get("TaskName") + ", " + p.get("ht_station")
                        + " " + p.get("Chfrom") + " - " + p.get("Chto"))));
    }
}
