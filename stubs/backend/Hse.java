/*
 * Stand-in backend (see StubBackend): HSE reports: activity check list, daily EHS report, preliminary incident report, incident investigation.
 */
package backend;

import java.util.Map;

class Hse implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        return null;
    }
}
