/*
 * Stand-in backend (see StubBackend): QC reviews: report numbers per stage, the rows of a report, approve or reject.
 */
package backend;

import java.util.Map;

class QcReviews implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        return null;
    }
}
