/*
 * Stand-in backend (see StubBackend): route markers: stations, tasks, entries and their QC.
 *
 * route_survey_marker_api.php: GetMarkerActivity (marker types of the user's sections; for a QC
 * group, totalQC counts the markers waiting at its stage), GetMarkerStationList (a bare array of
 * the user's stations) and InsertRouteSurveyMarkers (kept in table marker_entries, also when an
 * offline Marker_Table row is uploaded with "reportno"; a device without a location fix sends
 * "null,null", kept as sent). get_all_activity_type.php with type
 * GetSuperVisorCivilActivityStation and activity_type "Marker": the supervisor's marker tasks.
 * station_activity_restapi.php: GetRouteMarkerbyType (markers of one type waiting at a QC stage)
 * and UpdateRouteMarkerQcStatus (approve "1" or reject "2" at that stage).
 * Seed: marker_activities, marker_stations, marker_tasks.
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

class Markers implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        String type = String.valueOf(p.get("type"));
        switch (script) {
            case "get_all_activity_type.php":
                if (type.equals("GetSuperVisorCivilActivityStation") && "Marker".equals(p.get("activity_type"))) {
                    return tasks(b, p);
                }
                return null;
            case "route_survey_marker_api.php":
                switch (type) {
                    case "GetMarkerActivity":
                        return activities(b, p);
                    case "GetMarkerStationList":
                        return stations(b, p);
                    case "InsertRouteSurveyMarkers":
                        return insert(b, p);
                    default:
                        return null;
                }
            case "station_activity_restapi.php":
                switch (type) {
                    case "GetRouteMarkerbyType":
                        return markersForQc(b, p);
                    case "UpdateRouteMarkerQcStatus":
                        return updateQc(b, p);
                    default:
                        return null;
                }
            default:
                return null;
        }
    }

    /** The status column of a QC stage, from a status_type (QC, PMC, Client) or a group type, named as in QcReviews. */
    static String stageColumn(String stage) {
        if (stage == null) return null;
        switch (stage) {
            case "PMC":
            case "QCPMC":
                return "PMCStatus";
            case "Client":
            case "QCClient":
                return "ClientStatus";
            case "QC":
                return "QCStatus";
            default:
                return stage.contains("QC") ? "QCStatus" : null;
        }
    }

    private String activities(StubBackend b, Map<String, String> p) {
        String stage = stageColumn(p.get("GroupType"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> activity : b.rows("marker_activities")) {
            if (!inSections(p.get("SectionID"), activity.get("SectionID"))) continue;
            int count = 0;
            for (Map<String, String> marker : b.rows("marker_entries", "MarkerType", activity.get("ActivityName"))) {
                if (shareSection(p.get("SectionID"), marker.get("SectionID"))
                        && (stage == null || "Pending".equals(marker.get(stage)))) count++;
            }
            list.add(map("ActivityName", activity.get("ActivityName"), "ActivityID", activity.get("ActivityID"),
                    "totalQC", String.valueOf(count)));
        }
        return ok(json(map("marker_activity_details", list)));
    }

    private String stations(StubBackend b, Map<String, String> p) {
        return stationList(b, "marker_stations", p);
    }

    private String tasks(StubBackend b, Map<String, String> p) {
        return taskList(b, "marker_tasks", "ActivityID", p);
    }

    /** The user's stations in a station table, as the marker, crossing and hydrotest station lists send them. */
    static String stationList(StubBackend b, String table, Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> station : b.rows(table, "SupervisorID", p.get("UserID"))) {
            if (inSections(p.get("SectionID"), station.get("SectionID"))) {
                list.add(map("Station-Segment", station.get("Station-Segment")));
            }
        }
        return json(list);
    }

    /** The tasks of a station for an activity, read from a task table whose activity column is given. */
    static String taskList(StubBackend b, String table, String activityColumn, Map<String, String> p) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> task : b.rows(table, activityColumn, p.get("activity_type_id"),
                "Segment", p.get("station_name"), "SupervisorID", p.get("supervisor_id"))) {
            if (inSections(p.get("SectionID"), task.get("SectionID"))) list.add(task);
        }
        if (list.isEmpty()) {
            return notFound("Data not available");
        }
        return ok(json(map("activity_type_details", list)));
    }

    private String insert(StubBackend b, Map<String, String> p) {
        String reportNo = first(p, "TR_Report_Number", "reportno");
        String coordinate = String.valueOf(p.get("Coordinate"));
        if (!b.rows("marker_entries", "MarkerType", p.get("MarkerType"), "ReportNo", reportNo).isEmpty()) {
            return failed("Report No. " + reportNo + " already exists");
        }
        Map<String, String> task = b.find("marker_tasks", "PlanningID", String.valueOf(p.get("PlanningID")));
        String id = String.valueOf(b.rows("marker_entries").size() + 1);
        Map<String, String> row = new LinkedHashMap<>();
        row.put("MarkerID", id);
        row.put("MarkerType", p.get("MarkerType"));
        row.put("PlanningID", p.get("PlanningID"));
        row.put("TaskID", task == null ? "" : task.get("TaskID"));
        row.put("activity_id", p.get("activity_id"));
        row.put("Coordinate", coordinate);
        row.put("Chainage", p.get("Chainage"));
        row.put("ImageData", b.keepPhoto("markers/M-" + id + ".jpeg", p.get("ImageData")));
        row.put("Remarks", p.get("remarks") == null ? "" : p.get("remarks"));
        row.put("MarkersDate", p.get("Reportdate"));
        row.put("ReportNo", reportNo);
        row.put("manpower_arr", p.get("manpower_arr"));
        row.put("machine_arr", p.get("machine_arr"));
        row.put("SectionID", p.get("SectionID"));
        row.put("UserID", p.get("UserID"));
        row.put("QCStatus", "Pending");
        row.put("PMCStatus", "Pending");
        row.put("ClientStatus", "Pending");
        b.insert("marker_entries", row);
        return ok(json(map("response", "success", "msg", "Marker inserted successfully",
                "marker_info", p.get("MarkerType") + " " + reportNo + " at chainage " + p.get("Chainage"))));
    }

    private String markersForQc(StubBackend b, Map<String, String> p) {
        String stage = stageColumn(p.get("status_type"));
        if (stage == null) return failed("Unknown status type: " + p.get("status_type"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> m : b.rows("marker_entries", "MarkerType", p.get("MarkerType"), stage, "Pending")) {
            if (!shareSection(p.get("SectionID"), m.get("SectionID"))) continue;
            list.add(map("MarkerID", m.get("MarkerID"), "MarkerType", m.get("MarkerType"),
                    "PlanningID", m.get("PlanningID"), "TaskID", m.get("TaskID"), "Coordinate", m.get("Coordinate"),
                    "Chainage", m.get("Chainage"), "ImageData", m.get("ImageData"), "Remarks", m.get("Remarks"),
                    "MarkersDate", m.get("MarkersDate"), "ReportNo", m.get("ReportNo")));
        }
        return ok(json(map("markers_details", list)));
    }

    private String updateQc(StubBackend b, Map<String, String> p) {
        String stage = stageColumn(p.get("status_type"));
        if (stage == null) return failed("Unknown status type: " + p.get("status_type"));
        Map<String, String> marker = b.find("marker_entries", "MarkerID", String.valueOf(p.get("MarkerID")));
        if (marker == null || !"Pending".equals(marker.get(stage))) {
            return failed("No marker waiting for review: " + p.get("ReportNo"));
        }
        boolean approved = "1".equals(p.get("Status"));
        if (!approved && (p.get("Remarks") == null || p.get("Remarks").trim().isEmpty())) {
            return failed("A rejection needs a remark");
        }
        marker.put(stage, approved ? "Approved" : "Rejected");
        marker.put(stage.replace("Status", "Remarks"), p.get("Remarks"));
        marker.put(stage.replace("Status", "By"), p.get("UserID"));
        return ok(json(map("response", "success", "msg", approved ? "Marker approved" : "Marker rejected",
                "markers_details", marker.get("MarkerType") + " " + marker.get("ReportNo"))));
    }
}
