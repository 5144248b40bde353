/*
 * Stand-in backend (see StubBackend): the supervisors' task list.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.StubBackend.json;
import static backend.StubBackend.map;

class Tasks implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        if (script.equals("get_task_supervisor.php")) {
            List<Map<String, String>> tasks = new ArrayList<>();
            for (Map<String, String> task : b.rows("tasks", "SupervisorID", p.get("supervisorid"))) {
                if (StubBackend.inSections(p.get("sectionid"), task.get("SectionID"))) tasks.add(task);
            }
            return json(map("code", "200", "result", map("supervisor_details", tasks)));
        }
        return null;
    }
}
