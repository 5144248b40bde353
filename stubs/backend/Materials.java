/*
 * Stand-in backend (see StubBackend): mainline, station and material lists and material use.
 */
package backend;

import java.util.Map;

class Materials implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        return null;
    }
}
