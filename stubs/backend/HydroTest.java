/*
 * Stand-in backend (see StubBackend): hydrotest stations, tasks and entries.
 */
package backend;

import java.util.Map;

class HydroTest implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        return null;
    }
}
