/*
 * Stand-in backend (see StubBackend): uploads of entries kept offline (NotifyService).
 *
 * mobile_api_kptl.php: one row of a progress form's outbox table, posted with every column under
 * its column name (COLUMN_ID, user_id, sectionID, type, date, reportno, ...). Kept as sent with
 * StubBackend.saveForm under the row's type, so the QC lists show it with the forms sent online;
 * the reply is {"code":"200","result":"{\"response\":\"Success\",...}"}. NotifyService deletes the
 * row only on code 200, so a row from a user or for a task the stand-in does not know is answered
 * with failed(msg), and stays in the outbox; any other row is kept, as a live submit is. The
 * crossing, marker and station rows it uploads go to the scripts of those areas (Crossings,
 * Markers, Stations).
 */
package backend;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static backend.StubBackend.failed;
import static backend.StubBackend.json;
import static backend.StubBackend.map;
import static backend.StubBackend.ok;

class Outbox implements StubBackend.Scripts {
    /** The `type` column of each form's outbox table. */
    private static final List<String> TYPES = Arrays.asList(
            "clearing", "rouhandover", "routesurvey", "stringing", "welding", "bending", "hdpe", "trenching",
            "OFCBLOWING", "Radiography", "ut", "lpt", "backfilling", "restoration", "noc", "lowering", "levelling",
            "jointcoating", "hydrotesting", "ofcpit", "tlp", "otdr", "linktesting");

    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        String type = p.get("type");
        if (!script.equals("mobile_api_kptl.php") || !TYPES.contains(type)) return null;
        if (b.find("users", "UserID", String.valueOf(p.get("user_id"))) == null) {
            return failed("Unknown user " + p.get("user_id"));
        }
        if (b.find("tasks", "TaskID", String.valueOf(p.get("TaskID"))) == null) {
            return failed("Unknown task " + p.get("TaskID"));
        }
        Map<String, String> kept = b.saveForm(type, p);
        return ok(json(map("response", "Success", "msg", "Uploaded", "ReportNo", kept.get("ReportNo"))));
    }
}
