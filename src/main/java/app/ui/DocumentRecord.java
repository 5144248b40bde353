package app.ui;

import e.b.b.c0.a_2;
import e.b.b.c0.c_2;

public class DocumentRecord {

    @c_2("Doc_No")
    @a_2
    public String docNo;
    @c_2("Rev_No")
    @a_2
    public String revNo;
    @c_2("Date")
    @a_2
    public String date;
    @c_2("doc_type")
    @a_2
    public String docType;
    @c_2("Hyperlink")
    @a_2
    public String hyperlink;

    public String getDate() {
        return date;
    }

    /**
     * The third argument is accepted but never stored; the other five fill the fields in
     * declaration order.
     */
    public DocumentRecord(String docNo, String revNo, String ignored, String date, String docType, String hyperlink) {
        this.docNo = docNo;
        this.revNo = revNo;
        this.date = date;
        this.docType = docType;
        this.hyperlink = hyperlink;
    }
}
