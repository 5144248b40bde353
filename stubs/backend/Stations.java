/*
 * Stand-in backend (see StubBackend): station activities: the activity lists, the stations and the entries recorded at a station.
 */
package backend;

import java.util.Map;

class Stations implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        return null;
    }
}
