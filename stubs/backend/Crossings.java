/*
 * Stand-in backend (see StubBackend): crossing activities and their entries.
 */
package backend;

import java.util.Map;

class Crossings implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        return null;
    }
}
