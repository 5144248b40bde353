/*
 * Stand-in backend (see StubBackend): daily progress forms, part 2: radiography, LPT, levelling, OFC blowing, OFC pit, TLP, OTDR, NOC, restoration, link testing.
 */
package backend;

import java.util.Map;

class FormsTwo implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        return null;
    }
}
