/*
 * Stand-in backend (see StubBackend): station activities: the activity lists, the stations and the entries recorded at a station.
 *
 * get_all_activity_type.php, by type:
 * - AllActivityType (SectionID, GroupType for QC users): the four works (activity_details:
 *   ActivityTypeID, ActivityTypeName, totalQC). totalQC counts the station entries of that work in
 *   the user's sections still pending at the QC group's stage, and is null for other users.
 * - GetStationNameWithActivity (supervisor_id, activity_type_id, SectionID): activityTypeName and
 *   segment_details ("station-segment") of the supervisor's stations for that work.
 * - GetSuperVisorCivilActivityStation without activity_type (supervisor_id, activity_type_id,
 *   SectionID, station_name): the supervisor's tasks at that station (activity_type_details);
 *   code 404 "Data not available" when there are none. (With activity_type Crossing, Marker or
 *   Hydrotest the request is those areas'.)
 * - AddActivityStation: a station entry, kept in table station_entries with every parameter as
 *   sent plus ID, ReportNo, the task's names and QCStatus, PMCStatus and ClientStatus "Pending"
 *   (read by QcReviews). Refused (code 400) for a task that isn't known or a report number already
 *   given for that task. Also what NotifyService uploads from Station_Table (reportno, local ID).
 * Seed: station_activity_types, stations, station_tasks.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.StubBackend.failed;
import static backend.StubBackend.first;
import static backend.StubBackend.inSections;
import static backend.StubBackend.json;
import static backend.StubBackend.map;
import static backend.StubBackend.notFound;
import static backend.StubBackend.ok;
import static backend.StubBackend.shareSection;

class Stations implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        if (!script.equals("get_all_activity_type.php")) return null;
        switch (String.valueOf(p.get("type"))) {
            case "AllActivityType":
                return works(b, p);
            case "GetStationNameWithActivity":
                return stations(b, p);
            case "GetSuperVisorCivilActivityStation":
                return p.get("activity_type") == null ? tasks(b, p) : null;
            case "AddActivityStation":
                return add(b, p);
            default:
                return null;
        }
    }

    private String works(StubBackend b, Map<String, String> p) {
        String stage = Markers.stageColumn(p.get("GroupType"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> work : b.rows("station_activity_types")) {
            Integer count = null;
            if (stage != null) {
                count = 0;
                for (Map<String, String> entry : b.rows("station_entries", "activity_type_id", work.get("ActivityTypeID"))) {
                    if (shareSection(p.get("SectionID"), entry.get("SectionID")) && "Pending".equals(entry.get(stage))) count++;
                }
            }
            list.add(map("ActivityTypeID", work.get("ActivityTypeID"), "ActivityTypeName", work.get("ActivityTypeName"),
                    "totalQC", count == null ? null : String.valueOf(count)));
        }
        return ok(json(map("activity_details", list)));
    }

    private String stations(StubBackend b, Map<String, String> p) {
        Map<String, String> work = b.find("station_activity_types", "ActivityTypeID", String.valueOf(p.get("activity_type_id")));
        if (work == null) return notFound("Data not available");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> station : b.rows("stations", "ActivityTypeID", p.get("activity_type_id"),
                "SupervisorID", p.get("supervisor_id"))) {
            if (inSections(p.get("SectionID"), station.get("SectionID"))) {
                list.add(map("station-segment", station.get("StationName")));
            }
        }
        return ok(json(map("activityTypeName", work.get("ActivityTypeName"), "segment_details", list)));
    }

    private String tasks(StubBackend b, Map<String, String> p) {
        return Markers.taskList(b, "station_tasks", "activity_type_id", p);
    }

    private String add(StubBackend b, Map<String, String> p) {
        Map<String, String> task = b.find("station_tasks", "TaskID", String.valueOf(p.get("task_id")));
        if (task == null) return failed("Unknown task: " + p.get("task_id"));
        String reportNo = first(p, "TR_Report_Number", "reportno");
        if (reportNo == null) reportNo = "";
        if (!reportNo.isEmpty() && !b.rows("station_entries", "task_id", p.get("task_id"), "ReportNo", reportNo).isEmpty()) {
            return failed("Report No. " + reportNo + " already exists for " + task.get("TaskName"));
        }
        Map<String, String> row = new LinkedHashMap<>(p);
        String id = String.valueOf(b.rows("station_entries").size() + 1);
        row.put("ID", id);
        row.put("ActivityStationID", id);
        row.put("ReportNo", reportNo);
        row.put("task_name", task.get("TaskName"));
        row.put("activity_type_name", task.get("activity_type_name"));
        row.put("activity_sub_type_name", task.get("activity_subtype_name"));
        String image = p.get("station_img");
        row.put("ImageData", b.keepPhoto("stations/S-" + id + ".jpeg", image));
        row.put("QCStatus", "Pending");
        row.put("PMCStatus", "Pending");
        row.put("ClientStatus", "Pending");
        b.insert("station_entries", row);
        return ok(json(map("response", "success", "msg", "Activity station inserted successfully",
                "activities_station", task.get("TaskName") + " at " + task.get("Segment")
                        + (reportNo.isEmpty() ? "" : ", report " + reportNo))));
    }

}
