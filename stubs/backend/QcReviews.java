/*
 * Stand-in backend (see StubBackend): QC reviews: report numbers per stage, the rows of a report, approve or reject.
 *
 * Progress forms (mobile_api.php): each QC screen asks with a type made of its prefix and the
 * reviewer's stage: <list>pmc, <list>contractor or <list>client (SectionID) lists the report
 * numbers still Pending at that stage; the same plus "view" (ReportNo, SectionID) returns the
 * report's rows under the keys the screen reads; <update>pmcupdate, ...contractorupdate or
 * ...clientupdate (ReportNo, approveconstruct 1 = approve / 2 = reject, Uremarks) sets that
 * stage on the report's rows. The rows are the forms the supervisors sent, kept in
 * "form_<type>" (StubBackend.saveForm).
 *
 * Station activities (station_activity_restapi.php, table station_entries) and crossing
 * activities (crossing_activity_restapi.php, table crossing_entries) are listed per activity
 * and stage (status_type QC, PMC or Client) and reviewed one entry at a time.
 *
 * Seed: data/qc_forms.tsv (FormType plus the form's fields) is added to the form tables the
 * first time a QC request comes.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.StubBackend.failed;
import static backend.StubBackend.json;
import static backend.StubBackend.map;
import static backend.StubBackend.ok;
import static backend.StubBackend.shareSection;

class QcReviews implements StubBackend.Scripts {

    /** One QC screen of a progress form: its type prefixes, the form it reviews, and its row keys. */
    private static final class Screen {
        final String list;
        final String update;
        final String form;
        final String listKey;
        /** Each entry "Key=Column|Column...": the key the screen reads, from the first column the row has. */
        final String[] view;

        Screen(String list, String update, String form, String listKey, String... view) {
            this.list = list;
            this.update = update;
            this.form = form;
            this.listKey = listKey;
            this.view = view;
        }
    }

    private static final String[] STAGES = {"pmc", "contractor", "client"};

    private static final List<Screen> SCREENS = java.util.Arrays.asList(
            new Screen("clearing", "clearing", "clearing", "ReportNo",
                    "ClearingID=ID", "ClearingDate=TR_Clearing_Date|ClearingDate",
                    "ChainageFrom=MR_Chainage_From|ChainageFrom", "ChainageTo=MR_Chainage_To|ChainageTo",
                    "DistanceCleared=MR_Distance_Cleared|DistanceCleared", "Alignment_Sheet=Alignment_Sheet",
                    "IPFrom=IPFrom", "IPTo=IPTo", "TPFrom=TPFrom", "TPTo=TPTo"),
            new Screen("welding", "welding", "welding", "WeldRepNo",
                    "WeldID=ID", "WeldDate=TR_Welding_Date|WeldDate", "LeftPipeNumber=LeftPipeNumber",
                    "RightPipeNumber=RightPipeNumber", "JointID=JointID"),
            new Screen("radiography", "radio", "Radiography", "ReportNo",
                    "WeldTestID=ID", "WeldTestDate=WeldTestDate", "JointID=JointId|JointID", "ReportNo=",
                    "Remarks=Remarks"),
            new Screen("manual", "manual", "ut", "ReportNo",
                    "WeldTestID=ID", "WeldTestDate=WeldTestDate", "JointID=JointId|JointID", "ReportNo=",
                    "Remarks=Remarks"),
            new Screen("lpt", "lpt", "lpt", "ReportNo",
                    "ReportDate=ReportDate", "Joint=JointID|Joint", "ReportNo=", "Remarks=Remarks"),
            new Screen("hdpe", "hdpe", "hdpe", "ReportNo",
                    "HDEDDuctID=ID", "HDEDDate=HDEDDate", "JointFrom=JointFrom", "JointTo=JointTo",
                    "Padding=Padding", "ReportNo=", "Warnning_mat=Warnning_mat"),
            new Screen("ofc", "ofc", "OFCBLOWING", "ReportNo",
                    "ofcblowingID=ID", "OFCBlowingDate=OFCBlowingDate", "JointFrom=JointFrom", "JointTo=JointTo",
                    "SectionLength=SectionLength", "loopapit=loopatpit|loopapit"),
            new Screen("jointcoating", "joint", "jointcoating", "ReportNo",
                    "JointCoatingID=ID", "JointDate=JointDate", "JointID=JointID", "Visuals=Visuals", "ReportNo=",
                    "Holiday=Holiday_|Holiday", "Remarks=TN_Remarks|Remarks"),
            new Screen("level", "level", "levelling", "ReportNo",
                    "LevellingID=ID", "ReportDate=LevellingDate|ReportDate", "Joint=JointID|Joint", "Cover=Cover",
                    "ReportNo=", "Remarks=Remarks"),
            new Screen("rest", "rest", "restoration", "ReportNo",
                    "ReportDate=TR_Restoration_Date|ReportDate", "ChainageFrom=ChainageFrom", "ChainageTo=ChainageTo",
                    "ReportNo=", "Remarks=TN_Remarks|Remarks"),
            new Screen("noc", "noc", "noc", "ReportNo",
                    "ReportDate=TR_NOC_Date|ReportDate", "ChainageFrom=ChainageFrom", "ChainageTo=ChainageTo",
                    "ReportNo=", "Remarks=TN_Remarks|Remarks"),
            new Screen("trenching", "trenching", "trenching", "ReportNo",
                    "TrenchingDate=TR_Trenching_Date|TrenchingDate", "ChainageFrom=ChainageFrom",
                    "ChainageTo=ChainageTo", "Depth=MN_Trenching_Depth|Depth", "Remarks=TN_Remarks|Remarks"),
            new Screen("stringing", "stringing", "stringing", "ReportNo",
                    "StringingDate=TR_Stringing_Date|StringingDate", "Chainage=MR_Chainage_From|Chainage",
                    "PipeID=PipeID", "ConcreteCoating=ConcreteCoating", "Remarks=TN_Remarks|Remarks"),
            new Screen("rou", "rou", "rouhandover", "ReportNo",
                    "RouDate=TR_Rouhandover_Date|RouDate", "ChainageFrom=MR_Chainage_From|ChainageFrom",
                    "ChainageTo=MR_Chainage_To|ChainageTo", "Obstacle=Obstacle", "Remarks=TN_Remarks|Remarks"),
            new Screen("roway", "roway", "routesurvey", "ReportNo",
                    "SurveyDate=TR_Rou_Date|RouDate|SurveyDate", "ChainageFrom=MR_Chainage_From|ChainageFrom",
                    "ChainageTo=MR_Chainage_To|ChainageTo", "Alignment_Sheet=Alignment_Sheet",
                    "Remarks=TN_Remarks|Remarks"),
            new Screen("lowering", "lowering", "lowering", "ReportNo",
                    "LoweringDate=LoweringDate", "JointFrom=JointFrom", "JointTo=JointTo",
                    "SectionLength=SectionLength", "Remarks=Remarks"),
            new Screen("hydrotest", "hydrotest", "hydrotesting", "ReportNo",
                    "HydrotestDate=HydroTestingDate|HydrotestDate", "JointFrom=JointFrom", "JointTo=JointTo",
                    "Length=Length", "Remarks=Remarks"),
            new Screen("bending", "bending", "bending", "ReportNo",
                    "BendingDate=TR_Date|BendingDate", "Chainage=TN_Chainage|Chainage", "PipeNo=Pipe_Number|PipeNo",
                    "BendDegree=TN_Degree|BendDegree", "Remarks=TN_Remarks|Remarks"),
            new Screen("backfilling", "backfilling", "backfilling", "ReportNo",
                    "BackfillingDate=BackfillingDate", "JointFrom=JointFrom", "JointTo=JointTo",
                    "SectionLength=SectionLength", "Remarks=Remarks"));

    private boolean seeded;

    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        String type = String.valueOf(p.get("type"));
        switch (script) {
            case "mobile_api.php":
                return formReview(b, type, p);
            case "station_activity_restapi.php":
                if (type.equals("GetStationActivityByID")) return stationList(b, p);
                if (type.equals("UpdateQcStatusStationActivity")) return stationUpdate(b, p);
                return null;
            case "crossing_activity_restapi.php":
                if (type.equals("GetCrossingByActivityID")) return crossingList(b, p);
                if (type.equals("UpdateQcStatus")) return crossingUpdate(b, p);
                return null;
            default:
                return null;
        }
    }

    // ---- progress forms ----

    private String formReview(StubBackend b, String type, Map<String, String> p) {
        for (Screen screen : SCREENS) {
            for (String stage : STAGES) {
                if (type.equals(screen.list + stage)) return reportNos(b, screen, stage, p);
                if (type.equals(screen.list + stage + "view")) return report(b, screen, p);
                if (type.equals(screen.update + stage + "update")) return review(b, screen, stage, p);
            }
        }
        return null;
    }

    private static String stageColumn(String stage) {
        switch (stage) {
            case "pmc":
                return "PMCStatus";
            case "client":
                return "ClientStatus";
            default:
                return "ContractorStatus";
        }
    }

    /** The report number a supervisor typed, under the name its form sends it. */
    private static String reportNo(Map<String, String> row) {
        for (String key : new String[]{"TR_Report_Number", "JointCoatingRepNo", "LevellingRepNo", "ReportNo"}) {
            String value = row.get(key);
            if (value != null && !value.isEmpty()) return value;
        }
        return "";
    }

    /** The form's rows in any of the given sections (a comma-separated list, as the app sends it). */
    private List<Map<String, String>> formRows(StubBackend b, Screen screen, String sections) {
        seed(b);
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : b.rows("form_" + screen.form)) {
            if (shareSection(sections, row.get("SectionID"))) found.add(row);
        }
        return found;
    }

    private String reportNos(StubBackend b, Screen screen, String stage, Map<String, String> p) {
        Set<String> numbers = new LinkedHashSet<>();
        for (Map<String, String> row : formRows(b, screen, p.get("SectionID"))) {
            if (isPending(row.get(stageColumn(stage)))) numbers.add(reportNo(row));
        }
        List<Map<String, Object>> reply = new ArrayList<>();
        for (String number : numbers) {
            Map<String, Object> item = map("ReportNo", number);
            item.put(screen.listKey, number);
            reply.add(item);
        }
        return json(reply);
    }

    private String report(StubBackend b, Screen screen, Map<String, String> p) {
        List<Map<String, String>> reply = new ArrayList<>();
        for (Map<String, String> row : formRows(b, screen, p.get("SectionID"))) {
            if (!reportNo(row).equals(p.get("ReportNo"))) continue;
            Map<String, String> item = new LinkedHashMap<>();
            for (String entry : screen.view) {
                String key = entry.substring(0, entry.indexOf('='));
                String columns = entry.substring(entry.indexOf('=') + 1);
                item.put(key, columns.isEmpty() ? reportNo(row) : firstOf(row, columns.split("\\|")));
            }
            reply.add(item);
        }
        return json(reply);
    }

    private String review(StubBackend b, Screen screen, String stage, Map<String, String> p) {
        String reportNo = p.get("ReportNo");
        String decision = decision(p.get("approveconstruct"));
        if (decision == null) return json(map("response", "failed", "msg", "Choose approve or reject"));
        int updated = 0;
        for (Map<String, String> row : formRows(b, screen, p.get("SectionID"))) {
            if (!reportNo(row).equals(reportNo) || !isPending(row.get(stageColumn(stage)))) continue;
            row.put(stageColumn(stage), decision);
            row.put(stageColumn(stage).replace("Status", "Remarks"), String.valueOf(p.get("Uremarks")));
            row.put(stageColumn(stage).replace("Status", "By"), String.valueOf(p.get("UserID")));
            updated++;
        }
        if (updated == 0) {
            return json(map("response", "failed", "msg", "Report " + reportNo + " is not pending review"));
        }
        return json(map("response", "success", "msg", "Report " + reportNo + " " + decision.toLowerCase()));
    }

    // ---- station and crossing activities ----

    /** The column holding a stage's decision: QCStatus, PMCStatus or ClientStatus. */
    private static String statusColumn(String statusType) {
        return statusType + "Status";
    }

    private String stationList(StubBackend b, Map<String, String> p) {
        List<Map<String, String>> details = new ArrayList<>();
        for (Map<String, String> row : b.rows("station_entries", "activity_type_id", p.get("activity_type_id"))) {
            if (!shareSection(p.get("SectionID"), row.get("SectionID"))) continue;
            if (!isPending(row.get(statusColumn(p.get("status_type"))))) continue;
            Map<String, String> item = new LinkedHashMap<>();
            item.put("ActivityStationID", row.get("ID"));
            item.put("activity_type_name", firstOf(row, "activity_type_name", "activity_type").isEmpty()
                    ? String.valueOf(p.get("activity_type")) : firstOf(row, "activity_type_name", "activity_type"));
            item.put("activity_type_id", firstOf(row, "activity_type_id"));
            item.put("activity_name", firstOf(row, "activity_name", "task_name"));
            item.put("activity_Subtype_name", firstOf(row, "activity_Subtype_name", "activity_sub_type_name"));
            item.put("activity_Subtype_id", firstOf(row, "activity_Subtype_id", "activity_sub_type_id"));
            item.put("activity_id", firstOf(row, "activity_id"));
            item.put("PlanningID", firstOf(row, "PlanningID"));
            item.put("TaskID", firstOf(row, "TaskID", "task_id"));
            item.put("Quantity", firstOf(row, "Quantity", "quantity"));
            item.put("ImageData", firstOf(row, "ImageData", "station_img"));
            item.put("Remarks", firstOf(row, "Remarks", "remarks"));
            item.put("ReportDate", firstOf(row, "ReportDate", "start_date"));
            item.put("ReportNo", firstOf(row, "TR_Report_Number", "reportno", "ReportNo"));
            details.add(item);
        }
        return ok(json(map("station_details", details)));
    }

    private String stationUpdate(StubBackend b, Map<String, String> p) {
        Map<String, String> row = entry(b, "station_entries", p.get("ActivityStationID"));
        String decision = decision(p.get("Status"));
        if (row == null || decision == null || p.get("status_type") == null
                || !isPending(row.get(statusColumn(p.get("status_type"))))) {
            return failed("Station activity " + p.get("ReportNo") + " is not pending review");
        }
        decide(row, p, decision);
        return ok(json(map("response", "success", "msg", "QC status updated",
                "station_activity_msg", "Report " + p.get("ReportNo") + " " + decision.toLowerCase())));
    }

    private String crossingList(StubBackend b, Map<String, String> p) {
        List<Map<String, String>> details = new ArrayList<>();
        for (Map<String, String> row : b.rows("crossing_entries", "activity_id", p.get("activity_id"))) {
            if (!shareSection(p.get("SectionID"), row.get("SectionID"))) continue;
            String status = row.get(statusColumn(p.get("status_type")));
            if (!isPending(status)) continue;
            Map<String, String> item = new LinkedHashMap<>();
            item.put("CrossingID", row.get("ID"));
            item.put("activity_name", firstOf(row, "activity_name"));
            item.put("activity_id", firstOf(row, "activity_id"));
            item.put("PlanningID", firstOf(row, "PlanningID"));
            item.put("TaskID", firstOf(row, "TaskID", "task_id"));
            item.put("ReportNo", firstOf(row, "TR_Report_Number", "reportno", "ReportNo"));
            item.put("ChForm", firstOf(row, "Chfrom", "ChForm"));
            item.put("ChTo", firstOf(row, "Chto", "ChTo"));
            item.put("QCStatus", status == null || status.isEmpty() ? "Pending" : status);
            item.put("Remarks", firstOf(row, "Remarks", "remarks"));
            item.put("DateAdded", firstOf(row, "date", "DateAdded"));
            item.put("ImageData", firstOf(row, "ImageData"));
            details.add(item);
        }
        return ok(json(map("crossing_details", details)));
    }

    private String crossingUpdate(StubBackend b, Map<String, String> p) {
        Map<String, String> row = entry(b, "crossing_entries", p.get("CrossingID"));
        String decision = decision(p.get("Status"));
        if (row == null || decision == null || p.get("status_type") == null
                || !isPending(row.get(statusColumn(p.get("status_type"))))) {
            return failed("Crossing " + p.get("ReportNo") + " is not pending review");
        }
        decide(row, p, decision);
        return ok(json(map("response", "success", "msg", "QC status updated",
                "crossing_details", "Report " + p.get("ReportNo") + " " + decision.toLowerCase())));
    }

    private static void decide(Map<String, String> row, Map<String, String> p, String decision) {
        String column = statusColumn(p.get("status_type"));
        row.put(column, decision);
        row.put(column.replace("Status", "Remarks"), String.valueOf(p.get("Remarks")));
        row.put(column.replace("Status", "By"), String.valueOf(p.get("UserID")));
    }

    private static Map<String, String> entry(StubBackend b, String table, String id) {
        if (id == null) return null;
        List<Map<String, String>> found = b.rows(table, "ID", id);
        return found.isEmpty() ? null : found.get(0);
    }

    // ---- shared ----

    /** "1" approves, "2" rejects; anything else is no decision. */
    private static String decision(String value) {
        if ("1".equals(value)) return "Approved";
        if ("2".equals(value)) return "Rejected";
        return null;
    }

    private static boolean isPending(String status) {
        return status == null || status.isEmpty() || status.equals("Pending");
    }

    private static String firstOf(Map<String, String> row, String... columns) {
        for (String column : columns) {
            String value = row.get(column);
            if (value != null && !value.isEmpty()) return value;
        }
        return "";
    }

    /** Adds the rows of data/qc_forms.tsv to their forms' tables, once. */
    private void seed(StubBackend b) {
        if (seeded) return;
        seeded = true;
        for (Map<String, String> row : b.rows("qc_forms")) {
            Map<String, String> params = new LinkedHashMap<>(row);
            String formType = params.remove("FormType");
            b.saveForm(formType, params);
        }
    }
}
