/*
 * Stand-in backend (see StubBackend): daily progress forms, part 1: route survey and handover, right of way, clearing and grading, trenching, stringing, bending, welding, joint coating.
 *
 * mobile_api.php with one of the form types below keeps the submitted form (StubBackend.saveForm)
 * and replies with a body holding "Success", the only thing these forms look for in the reply; a
 * form from a user the stand-in does not know is refused with failed(...). The lists the forms
 * read (resources, alignment sheets, WPS, welders) are downloaded by the task list and answered by
 * Tasks; the materials they send are typed or scanned, none is loaded from the server.
 */
package backend;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static backend.StubBackend.failed;
import static backend.StubBackend.first;
import static backend.StubBackend.json;
import static backend.StubBackend.map;

class FormsOne implements StubBackend.Scripts {
    /** The `type` each form of this area submits. */
    static final Set<String> TYPES = new HashSet<>(Arrays.asList(
            "rouhandover", "routesurvey", "clearing", "trenching", "stringing", "bending", "welding", "jointcoating"));

    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        if (!script.equals("mobile_api.php") || !TYPES.contains(p.get("type"))) return null;
        String userId = first(p, "UserID", "user_id");
        if (userId == null || b.find("users", "UserID", userId) == null) {
            return failed("Unknown user " + userId);
        }
        Map<String, String> row = b.saveForm(p.get("type"), p);
        return json(map("status", "Success", "msg", "Report " + row.get("ReportNo") + " saved", "ID", row.get("ID")));
    }
}
