/*
 * Stand-in backend (see StubBackend): documents (EDMS) for the user's sections.
 *
 * android_api.php with Type (capital T) EDMSlistview, supervisorid and sectionid: a bare array of
 * the documents of those sections, each with Doc_No, Rev_No, docsub_type, Date (MM/dd/yyyy, as
 * EdmsListResponseHandler parses it), doc_type and Hyperlink (a path under the document host).
 * Seed: edms_documents.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.StubBackend.inSections;
import static backend.StubBackend.json;

class Documents implements StubBackend.Scripts {
    @Override
    public String answer(StubBackend b, String script, Map<String, String> p) {
        if (!script.equals("android_api.php") || !"EDMSlistview".equals(p.get("Type"))) return null;
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> doc : b.rows("edms_documents")) {
            if (!inSections(p.get("sectionid"), doc.get("SectionID"))) continue;
            Map<String, String> row = new LinkedHashMap<>(doc);
            row.remove("SectionID");
            list.add(row);
        }
        return json(list);
    }
}
