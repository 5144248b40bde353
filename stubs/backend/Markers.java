/*
 * Stand-in backend (see StubBackend): route markers: stations, tasks, entries and their QC.
 */
package backend;

import java.util.Map;

class Markers implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        return null;
    }
}
