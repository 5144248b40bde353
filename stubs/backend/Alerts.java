/*
 * Stand-in backend (see StubBackend): alerts raised on a supervisor's tasks.
 *
 * get_all_activity_type.php (the Retrofit ActivityTypeService posts type and supervisor_id):
 * - GetAllAlert: {"code":"200","result":"{\"alert_details\":[...]}"} with the supervisor's alerts
 *   (SupervisorID, TaskID, Alertid, Remarks, RemarksDate and DateAdded as yyyy-MM-dd, status "0"
 *   unread or "1" read); code "404" when the supervisor has none.
 * - UpdateKptlAlertStatus (AlertId, status): sets the alert's status; code 200, or the failed reply
 *   for an unknown alert.
 * Seed: alerts.
 */
package backend;

import java.util.Map;

import static backend.StubBackend.failed;
import static backend.StubBackend.json;
import static backend.StubBackend.map;
import static backend.StubBackend.notFound;
import static backend.StubBackend.ok;

class Alerts implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        if (!script.equals("get_all_activity_type.php")) return null;
        switch (String.valueOf(p.get("type"))) {
            case "GetAllAlert": {
                if (b.rows("alerts", "SupervisorID", p.get("supervisor_id")).isEmpty()) {
                    return notFound("No alerts");
                }
                return ok(json(map("alert_details", b.rows("alerts", "SupervisorID", p.get("supervisor_id")))));
            }
            case "UpdateKptlAlertStatus": {
                Map<String, String> alert = b.find("alerts", "Alertid", p.get("AlertId"));
                if (alert == null) return failed("No alert " + p.get("AlertId"));
                alert.put("status", p.get("status"));
                return ok(json(map("response", "success", "msg", "Alert " + alert.get("Alertid") + " updated")));
            }
            default:
                return null;
        }
    }
}
