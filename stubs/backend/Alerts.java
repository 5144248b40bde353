/*
 * Stand-in backend (see StubBackend): alerts.
 */
package backend;

import java.util.Map;

class Alerts implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        return null;
    }
}
