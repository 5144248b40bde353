/*
 * Stand-in backend (see StubBackend): uploads of entries kept offline (NotifyService).
 */
package backend;

import java.util.Map;

class Outbox implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        return null;
    }
}
