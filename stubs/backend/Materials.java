/*
 * Stand-in backend (see StubBackend): mainline, station and material lists and material use.
 *
 * getmaterialapi.php, by type (each list is a bare array, which MaterialActivity stores in SQLite):
 * - Materialsync: MaterialID, MaterialCode, MaterialDescription, UOM, MaterialReferenceID.
 * - Mainlinelist: ActivityMastID, ActivityName.
 * - Stationlist: ActivityID, ActivityName.
 * - MaterialConsumption (UserID, SectionID, Date, ActivityType, Activity, MaterialReferenceID,
 *   MaterialCode, Quantity, UOM): kept in table material_use; the reply holds "Success", which the
 *   screen looks for. A reference ID that no material has is refused with Status "0".
 * Seed: material_list, material_mainline, material_stations.
 */
package backend;

import java.util.Map;

import static backend.StubBackend.json;
import static backend.StubBackend.map;

class Materials implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        if (!script.equals("getmaterialapi.php")) return null;
        switch (String.valueOf(p.get("type"))) {
            case "Materialsync":
                return json(b.rows("material_list"));
            case "Mainlinelist":
                return json(b.rows("material_mainline"));
            case "Stationlist":
                return json(b.rows("material_stations"));
            case "MaterialConsumption": {
                if (b.rows("material_list", "MaterialReferenceID", p.get("MaterialReferenceID")).isEmpty()) {
                    return json(map("Status", "0", "msg", "No material with reference ID " + p.get("MaterialReferenceID")));
                }
                Map<String, String> row = b.insert("material_use", p);
                row.put("ID", String.valueOf(b.rows("material_use").size()));
                return json(map("Status", "1", "msg", "Success", "ID", row.get("ID")));
            }
            default:
                return null;
        }
    }
}
