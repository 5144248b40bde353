/*
 * Stand-in backend (see StubBackend): the supervisors' task list and the lists the task list
 * downloads for the forms.
 *
 * get_task_supervisor.php (supervisorid, sectionid): the supervisor's tasks in those sections.
 * mobile_api.php, type manpower or machinery with TaskName (the form's task number, e.g. "7"):
 * a bare array of ResourceID, ResourceName. mobileapis.php type=align, welderapi.php and
 * WPS_typeAPI.php (SectionID, one or comma-separated): bare arrays of AlignmentID, AlignmentName /
 * WelderID, WelderName / WpsID, WPSName in those sections.
 * Seed: tasks, resources (Kind, TaskName, ResourceID, ResourceName), alignment_sheets, welders, wps.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.StubBackend.json;
import static backend.StubBackend.map;

class Tasks implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        String type = String.valueOf(p.get("type"));
        switch (script) {
            case "get_task_supervisor.php": {
                List<Map<String, String>> tasks = new ArrayList<>();
                for (Map<String, String> task : b.rows("tasks", "SupervisorID", p.get("supervisorid"))) {
                    if (StubBackend.inSections(p.get("sectionid"), task.get("SectionID"))) tasks.add(task);
                }
                return json(map("code", "200", "result", map("supervisor_details", tasks)));
            }
            case "mobile_api.php":
                if (type.equals("manpower") || type.equals("machinery")) {
                    return json(columns(b.rows("resources", "Kind", type, "TaskName", p.get("TaskName")),
                            "ResourceID", "ResourceName"));
                }
                return null;
            case "mobileapis.php":
                return type.equals("align") ? inSections(b, "alignment_sheets", p, "AlignmentID", "AlignmentName") : null;
            case "welderapi.php":
                return inSections(b, "welders", p, "WelderID", "WelderName");
            case "WPS_typeAPI.php":
                return inSections(b, "wps", p, "WpsID", "WPSName");
            default:
                return null;
        }
    }

    /** A bare array of the table's rows in the request's sections, with the given columns. */
    private static String inSections(StubBackend b, String table, Map<String, String> p, String... columns) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : b.rows(table)) {
            if (StubBackend.inSections(p.get("SectionID"), row.get("SectionID"))) found.add(row);
        }
        return json(columns(found, columns));
    }

    private static List<Map<String, String>> columns(List<Map<String, String>> rows, String... columns) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> row : rows) {
            Map<String, String> item = new LinkedHashMap<>();
            for (String column : columns) item.put(column, row.get(column));
            list.add(item);
        }
        return list;
    }
}
