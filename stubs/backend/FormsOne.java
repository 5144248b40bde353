/*
 * Stand-in backend (see StubBackend): daily progress forms, part 1: route survey and handover, right of way, clearing and grading, trenching, stringing, bending, welding, joint coating.
 */
package backend;

import java.util.Map;

class FormsOne implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        return null;
    }
}
