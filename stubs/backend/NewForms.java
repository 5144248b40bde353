/*
 * Stand-in backend (see StubBackend): the lowering, HDPE laying, hydro testing, backfilling and UT forms.
 */
package backend;

import java.util.Map;

class NewForms implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        return null;
    }
}
