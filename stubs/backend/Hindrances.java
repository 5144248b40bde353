/*
 * Stand-in backend (see StubBackend): site hindrances, listed by status and recorded from the app.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.StubBackend.json;
import static backend.StubBackend.map;

class Hindrances implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        if (!script.equals("mobile_api.php")) return null;
        switch (String.valueOf(p.get("type"))) {
            case "ViewHindranceData": {
                List<Map<String, String>> found = new ArrayList<>();
                for (Map<String, String> row : b.rows("hindrances", "Status", p.get("Status"))) {
                    if (StubBackend.inSections(p.get("SectionID"), row.get("SectionID"))) found.add(row);
                }
                return json(found);
            }
            case "AddHindranceData": {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("HindranceID", String.valueOf(b.rows("hindrances").size() + 1));
                row.put("HindranceDate", p.get("HindranceDate"));
                row.put("Chainage", p.get("Chainage"));
                row.put("Description", p.get("Description"));
                row.put("Status", "Open");
                row.put("SectionID", p.get("SectionID") == null ? "" : p.get("SectionID").split(",")[0].trim());
                row.put("UserID", p.get("UserID"));
                b.insert("hindrances", row);
                return json(map("Status", "1", "msg", "Hindrance " + row.get("HindranceID") + " recorded"));
            }
            default:
                return null;
        }
    }
}
