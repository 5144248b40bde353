/*
 * Stand-in backend (see StubBackend): documents (EDMS) for the user's sections.
 */
package backend;

import java.util.Map;

class Documents implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        return null;
    }
}
