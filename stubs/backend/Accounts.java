/*
 * Stand-in backend (see StubBackend): sign-in and the lists of people and machines.
 */
package backend;

import java.util.Map;

import static backend.StubBackend.json;
import static backend.StubBackend.map;
import static backend.StubBackend.ok;

class Accounts implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        switch (script) {
            case "MobileLogin.php":
                return login(b, p);
            case "get_all_activity_type.php":
                return activityTypes(b, p);
            default:
                return null;
        }
    }

    private String login(StubBackend b, Map<String, String> p) {
        Map<String, String> user = b.find("users", "UserName", p.get("UserName"));
        if (user == null || !user.get("Password").equals(p.get("Password"))) {
            return json(map("Status", "0", "Message", "Invalid username or password"));
        }
        return json(map("Status", "1", "UserID", user.get("UserID"), "GroupType", user.get("GroupType"),
                "SectionID", user.get("SectionID")));
    }

    private String activityTypes(StubBackend b, Map<String, String> p) {
        String type = String.valueOf(p.get("type"));
        switch (type) {
            case "GetAllManpower":
                return ok(json(map("manpower_details", b.rows("manpower"))));
            case "GetAllMachine":
                return ok(json(map("machine_details", b.rows("machinery"))));
            default:
                return null;
        }
    }
}
