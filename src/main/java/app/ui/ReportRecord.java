/*
 * Holds one report's fields as strings and maps each one to a snake_case JSON key for Gson.
 * Implementing Serializable lets a record be put in an Intent or a Bundle. The constructor only
 * assigns values and does no validation or parsing, so chainage, dates and duration stay as text.
 */
package app.ui;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportRecord implements Serializable {
    @Expose
    @SerializedName("activity_affected")
    public String activityAffected;
    @Expose
    @SerializedName("area_hold")
    public String areaHold;
    @Expose
    @SerializedName("chainage_from")
    public String chainageFrom;
    @Expose
    @SerializedName("chainage_to")
    public String chainageTo;
    @Expose
    @SerializedName("date_from")
    public String dateFrom;
    @Expose
    @SerializedName("date_to")
    public String dateTo;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("duration")
    public String duration;
    /**
     * The JSON key is imagepath, with no underscore, unlike the other multi-word keys.
     */
    @Expose
    @SerializedName("imagepath")
    public String imagePath;
    @Expose
    @SerializedName("remarks")
    public String remarks;
    @Expose
    @SerializedName("report_date")
    public String reportDate;
    @Expose
    @SerializedName("report_no")
    public String reportNo;
    @Expose
    @SerializedName("responsibility")
    public String responsibility;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("weather")
    public String weather;

    /**
     * The arguments come in a fixed order that differs from the field declarations, beginning
     * activityAffected, reportDate, reportNo. Every argument is a String, so swapping two still
     * compiles; callers must follow this order exactly.
     */
    public ReportRecord(String activityAffected, String reportDate, String reportNo, String chainageFrom, String chainageTo, String areaHold, String description, String dateFrom, String dateTo, String remarks, String responsibility, String duration, String weather, String status, String imagePath) {
        this.activityAffected = activityAffected;
        this.reportDate = reportDate;
        this.reportNo = reportNo;
        this.chainageFrom = chainageFrom;
        this.chainageTo = chainageTo;
        this.areaHold = areaHold;
        this.description = description;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.remarks = remarks;
        this.responsibility = responsibility;
        this.duration = duration;
        this.weather = weather;
        this.status = status;
        this.imagePath = imagePath;
    }
}
