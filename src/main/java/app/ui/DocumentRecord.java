/*
 * Holds one document entry mapped from JSON by Gson, with each field bound to the key named in its
 * SerializedName annotation.
 */
package app.ui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentRecord {

    @SerializedName("Doc_No")
    @Expose
    public String docNo;
    @SerializedName("Rev_No")
    @Expose
    public String revNo;
    @SerializedName("Date")
    @Expose
    public String date;
    @SerializedName("doc_type")
    @Expose
    public String docType;
    @SerializedName("Hyperlink")
    @Expose
    public String hyperlink;

    public String getDate() {
        return date;
    }

    /**
     * The third argument, ignored, is not stored; the other arguments go to the fields in the
     * order shown.
     */
    public DocumentRecord(String docNo, String revNo, String ignored, String date, String docType, String hyperlink) {
        this.docNo = docNo;
        this.revNo = revNo;
        this.date = date;
        this.docType = docType;
        this.hyperlink = hyperlink;
    }
}
