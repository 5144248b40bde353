package app.ui;

import e.b.b.c0.a_2;
import e.b.b.c0.c_2;

import java.io.Serializable;

/**
 * Holds one report as strings. Every field is public and may be null, because the constructor
 * stores its arguments unchecked. It is Serializable with no serialVersionUID, so adding or
 * renaming fields changes the computed stream id.
 */
public class ReportRecord implements Serializable {
    @a_2
    @c_2("activity_affected")
    public String activityAffected;
    @a_2
    @c_2("area_hold")
    public String areaHold;
    @a_2
    @c_2("chainage_from")
    public String chainageFrom;
    @a_2
    @c_2("chainage_to")
    public String chainageTo;
    @a_2
    @c_2("date_from")
    public String dateFrom;
    @a_2
    @c_2("date_to")
    public String dateTo;
    @a_2
    @c_2("description")
    public String description;
    @a_2
    @c_2("duration")
    public String duration;
    @a_2
    @c_2("imagepath")
    public String imagePath;
    @a_2
    @c_2("remarks")
    public String remarks;
    @a_2
    @c_2("report_date")
    public String reportDate;
    @a_2
    @c_2("report_no")
    public String reportNo;
    @a_2
    @c_2("responsibility")
    public String responsibility;
    @a_2
    @c_2("status")
    public String status;
    @a_2
    @c_2("weather")
    public String weather;

    /**
     * Argument order is not field order: reportDate and reportNo come second and third, and
     * imagePath comes last. All are String, so a swapped pair still compiles.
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
