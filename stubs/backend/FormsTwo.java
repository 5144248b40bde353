/*
 * Stand-in backend (see StubBackend): daily progress forms, part 2: radiography, LPT, levelling, OFC blowing, OFC pit, TLP, OTDR, NOC, restoration, link testing.
 *
 * mobile_api.php with type Radiography, lpt, levelling, OFCBLOWING, ofcpit, tlp, otdr,
 * restoration or linktesting, and mobile_api_acme.php with type noc (the NOC form posts there):
 * one submitted form. It is kept as sent in "form_<type>" (StubBackend.saveForm), where the QC
 * screens and reports read it, and the reply is {"code":"200","result":"{\"response\":\"Success\",...}"}:
 * the forms count a reply as accepted when its body contains "Success". A form from a user or for
 * a task the stand-in does not know is refused with failed(msg), which holds no "Success".
 * Seed: users and tasks (shared).
 */
package backend;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static backend.StubBackend.failed;
import static backend.StubBackend.first;
import static backend.StubBackend.json;
import static backend.StubBackend.map;
import static backend.StubBackend.ok;

class FormsTwo implements StubBackend.Scripts {
    private static final List<String> TYPES = Arrays.asList(
            "Radiography", "lpt", "levelling", "OFCBLOWING", "ofcpit", "tlp", "otdr", "restoration", "linktesting");

    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        String type = String.valueOf(p.get("type"));
        boolean form = script.equals("mobile_api.php") && TYPES.contains(type)
                || script.equals("mobile_api_acme.php") && type.equals("noc");
        if (!form) return null;
        if (b.find("users", "UserID", String.valueOf(p.get("UserID"))) == null) {
            return failed("Unknown user " + p.get("UserID"));
        }
        if (b.find("tasks", "TaskID", String.valueOf(p.get("TaskID"))) == null) {
            return failed("Unknown task " + p.get("TaskID"));
        }
        Map<String, String> row = b.saveForm(type, p);
        String reportNo = first(p, "ReportNo", "TR_Report_Number", "LevellingRepNo");
        return ok(json(map("response", "Success", "msg", "Report " + reportNo + " saved", "ID", row.get("ID"))));
    }
}
