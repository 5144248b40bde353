/*
 * Stand-in backend (see StubBackend): HSE reports: activity check list, daily EHS report, preliminary incident report, incident investigation.
 *
 * get_all_activity_type.php (key "type", replies {"code":"200","result":"<JSON text>"}):
 *   AllCheckListActivity       -> {"checklist_details":[{"activityname"}]}, one per activity in hse_checklist
 *   GetChecklistActivityDataB  -> {"checklist_activity":[{"checklistid","checklistname","activityname"}]} of activity_name
 *   AddCheckListActivity       -> kept in hse_checklist_report; {"response","msg","checkList_submit"}
 * kptl_android_api.php (key "Type"):
 *   SupervisorList, SiteInchargeList, HSEOfficerList (SectionID), ProjectManagerList -> JSON array of the active
 *     hse_staff of that group in those sections: Status, UserID, UserName and GroupType (Section and Spread for
 *     supervisors)
 *   ADDdailyEHSReport                 -> kept in hse_daily_ehs; {"Status":"1","msg"}
 *   HSEpreliminaryIncidentInsertion   -> kept in hse_preliminary with a new Report_No; {"Status":"1","msg"}
 *   GetReportNo                       -> JSON array [{"Report_No"}] of hse_preliminary
 *   GetReportdetailsData (Report_No)  -> {"Status":"1", the report's fields, Project_Name, Investigation_Date}
 *   ADDHSEIncidentInvestigationReport -> kept in hse_investigation; {"Status":"1","msg"}
 * A report missing what it needs is refused with {"Status":"0","msg"}.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.StubBackend.blank;
import static backend.StubBackend.failed;
import static backend.StubBackend.json;
import static backend.StubBackend.map;
import static backend.StubBackend.ok;
import static backend.StubBackend.shareSection;

class Hse implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        switch (script) {
            case "get_all_activity_type.php":
                return checkList(b, String.valueOf(p.get("type")), p);
            case "kptl_android_api.php":
                return reports(b, String.valueOf(p.get("Type")), p);
            default:
                return null;
        }
    }

    private String checkList(StubBackend b, String type, Map<String, String> p) {
        switch (type) {
            case "AllCheckListActivity": {
                Set<String> names = new LinkedHashSet<>();
                for (Map<String, String> row : b.rows("hse_checklist")) names.add(row.get("activityname"));
                List<Map<String, Object>> found = new ArrayList<>();
                for (String name : names) found.add(map("activityname", name));
                return ok(json(map("checklist_details", found)));
            }
            case "GetChecklistActivityDataB": {
                List<Map<String, String>> found = b.rows("hse_checklist", "activityname", p.get("activity_name"));
                if (found.isEmpty()) return failed("Data not available");
                return ok(json(map("checklist_activity", found)));
            }
            case "AddCheckListActivity": {
                if (blank(p.get("activityname")) || blank(p.get("Chfrom")) || blank(p.get("Chto"))) {
                    return failed("Activity and chainage are required");
                }
                Map<String, String> row = kept(b, "hse_checklist_report", p);
                return ok(json(map("response", "success", "msg", "Success",
                        "checkList_submit", "Check list " + row.get("ID") + " submitted")));
            }
            default:
                return null;
        }
    }

    private String reports(StubBackend b, String type, Map<String, String> p) {
        switch (type) {
            case "SupervisorList":
                return staff(b, "Supervisor", p.get("SectionID"), true);
            case "SiteInchargeList":
                return staff(b, "Site Incharge", p.get("SectionID"), false);
            case "ProjectManagerList":
                return staff(b, "Project Manager", null, false);
            case "HSEOfficerList":
                return staff(b, "HSE Officer", p.get("SectionID"), false);
            case "ADDdailyEHSReport": {
                if (blank(p.get("UserID")) || blank(p.get("time_observation")) || blank(p.get("Name_location"))) {
                    return refused("User, time and location are required");
                }
                Map<String, String> row = kept(b, "hse_daily_ehs", p);
                return json(map("Status", "1", "msg", "EHS observation " + row.get("ID") + " saved"));
            }
            case "HSEpreliminaryIncidentInsertion": {
                if (blank(p.get("UserID")) || blank(p.get("Name"))) return refused("No person in the report");
                Map<String, String> row = new LinkedHashMap<>(p);
                String id = String.valueOf(b.rows("hse_preliminary").size() + 1);
                row.put("ID", id);
                row.put("Report_No", "PIR-" + id);
                row.put("Doc_No", "EHS-PIR-" + id);
                row.put("datedata", today());
                b.insert("hse_preliminary", row);
                return json(map("Status", "1", "msg", "Report " + row.get("Report_No") + " saved"));
            }
            case "GetReportNo": {
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, String> row : b.rows("hse_preliminary")) found.add(map("Report_No", row.get("Report_No")));
                return json(found);
            }
            case "GetReportdetailsData":
                return details(b, p.get("Report_No"));
            case "ADDHSEIncidentInvestigationReport": {
                if (b.find("hse_preliminary", "Report_No", String.valueOf(p.get("Report_No"))) == null) {
                    return refused("No report " + p.get("Report_No"));
                }
                if (blank(p.get("Corrective_Preventive")) || blank(p.get("Action_by"))) {
                    return refused("Corrective action and action by are required");
                }
                Map<String, String> row = kept(b, "hse_investigation", p);
                row.put("Investigation_Date", today());
                return json(map("Status", "1", "msg", "Investigation " + row.get("ID") + " of " + p.get("Report_No") + " saved"));
            }
            default:
                return null;
        }
    }

    /** The active staff of a group whose sections share one with the request's (any section when null). */
    private String staff(StubBackend b, String group, String sections, boolean supervisors) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, String> row : b.rows("hse_staff", "GroupType", group, "Status", "Active")) {
            if (sections != null && !shareSection(sections, row.get("SectionID"))) continue;
            Map<String, Object> person = map("Status", row.get("Status"), "UserID", row.get("UserID"),
                    "UserName", row.get("UserName"));
            if (supervisors) {
                person.put("Section", row.get("SectionID"));
                person.put("Spread", row.get("Spread"));
            } else {
                person.put("GroupType", row.get("GroupType"));
            }
            found.add(person);
        }
        return json(found);
    }

    private String details(StubBackend b, String reportNo) {
        Map<String, String> report = b.find("hse_preliminary", "Report_No", String.valueOf(reportNo));
        if (report == null) return refused("No report " + reportNo);
        Map<String, Object> reply = map("Status", "1");
        for (String key : new String[]{"Report_No", "Doc_No", "datedata", "Name", "Age", "Sex", "Designations",
                "Date_Joining", "Sub_Contractor", "Name_sub_contractor", "Type_incident", "Location_incident",
                "Incedent_date", "Incedent_time", "Body_partes_Enjory", "Refered_medical", "Project_manager",
                "Name_section_incharge", "Name_present_supervisor", "Name_EHSofficer", "Description_breife",
                "Immediate_root_cause", "Main_root_cause"}) {
            reply.put(key, value(report, key));
        }
        reply.put("incident_category", value(report, "category_incident"));
        reply.put("incident_cause", value(report, "cause_incident"));
        String section = value(report, "SectionID").split(",")[0].trim();
        Map<String, String> project = b.find("hse_sections", "SectionID", section);
        reply.put("Project_Name", project == null ? "" : project.get("Project_Name"));
        String investigated = "";
        for (Map<String, String> row : b.rows("hse_investigation", "Report_No", reportNo)) {
            investigated = value(row, "Investigation_Date");
        }
        reply.put("Investigation_Date", investigated);
        return json(reply);
    }

    /** Keeps a submission with a new ID and returns the stored row. */
    private static Map<String, String> kept(StubBackend b, String table, Map<String, String> p) {
        Map<String, String> row = new LinkedHashMap<>(p);
        row.put("ID", String.valueOf(b.rows(table).size() + 1));
        return b.insert(table, row);
    }

    private static String refused(String msg) {
        return json(map("Status", "0", "msg", msg));
    }

    private static String value(Map<String, String> row, String key) {
        String v = row.get(key);
        return v == null ? "" : v;
    }

    private static String today() {
        return new SimpleDateFormat("d-M-yyyy").format(new Date());
    }
}
