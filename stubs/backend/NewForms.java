/*
 * Stand-in backend (see StubBackend): the lowering, HDPE laying, hydro testing, backfilling and UT forms.
 */
package backend;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static backend.StubBackend.failed;
import static backend.StubBackend.json;
import static backend.StubBackend.map;
import static backend.StubBackend.ok;

class NewForms implements StubBackend.Scripts {
    /** The `type` each form posts to mobile_api.php (LoweringInputForm, HDPE_InputForm, PrehydroTestInput, BackfillingInputForm, UTActivity). */
    private static final List<String> TYPES = Arrays.asList("lowering", "hdpe", "hydrotesting", "backfilling", "ut");

    /**
     * Keeps the entry in form_<type> when its TaskID names an open task; the forms only look for
     * "Success" in the body.
     */
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        String type = p.get("type");
        if (!script.equals("mobile_api.php") || !TYPES.contains(type)) return null;
        Map<String, String> task = b.find("tasks", "TaskID", p.get("TaskID"));
        if (task == null) return failed("No such task: " + p.get("TaskID"));
        if (!task.get("TaskStatus").equals("Open")) {
            return failed("Task " + task.get("TaskCode") + " is " + task.get("TaskStatus"));
        }
        Map<String, String> row = b.saveForm(type, p);
        return ok(json(map("response", "Success", "msg", task.get("TaskName") + " entry saved",
                "ID", row.get("ID"), "ReportNo", row.get("ReportNo"))));
    }
}
