/*
 * Creates the app's SQLite schema on first open and gives the rest of the app small read, write
 * and delete helpers over it. Every column is TEXT apart from the optional autoincrement key, so
 * numbers and dates are stored as strings. Download lists carry no key column and are refilled
 * wholesale through replaceTable. Outbox tables are read whole through getAllRows, which turns
 * each row into a column-to-string map, and rows are removed one at a time by their key. A one-row
 * defaul_setting table holds the upload lock, which updateDefaultSetting rewrites.
 */
package app.ui.dd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.PlaceholderBase;

/**
 * The app's one SQLite database: the lists downloaded for the forms and the outbox tables that
 * hold entries made offline until NotifyService uploads them.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * File name passed to SQLiteOpenHelper, which keeps the database under the app's private
     * databases directory; renaming it starts a fresh, empty database.
     */
    public static final String DATABASE_NAME = "mbpl2sec4kptl.db";
    /**
     * onCreate runs only when the database file does not exist yet, so schema changes made there
     * reach only fresh installs while this stays 1. Raising the number makes SQLiteOpenHelper call
     * onUpgrade, which as written changes nothing.
     */
    public static final int DATABASE_VERSION = 1;

    /** Columns that every daily progress form stores after its own ones. */
    private static final String FORM_TAIL =
            "Photo,TaskID,subcontractor_name,ImageData,Machine,Machinehrs,MachineNo,Manpower,Manpowerhrs,ManpowerNo";

    /** Resource lists (ResourceID, ResourceName) that the sync handlers clear and refill. */
    private static final String[] RESOURCE_TABLES = {
            "tbl_resource_machinery", "tbl_resource_manpower",
            "tbl_resource_machinery_route_survey", "tbl_resource_manpower_route_survey",
            "tbl_resource_machinery_route_handover", "tbl_resource_manpower_route_handover",
            "tbl_resource_machinery_clearing", "tbl_resource_manpower_clearing",
            "tbl_resource_machinery_trenching", "tbl_resource_manpower_trenching",
            "tbl_resource_machinery_stringing", "tbl_resource_manpower_stringing",
            "tbl_resource_machinery_bending", "tbl_resource_manpower_bending",
            "tbl_resource_machinery_jointcoating", "tbl_resource_manpower_jointcoating",
            "tbl_resource_machinery_hdpe", "tbl_resource_manpower_hdpe",
            "tbl_resource_machinery_ofc", "tbl_resource_manpower_ofc",
            "tbl_resource_machinery_ofcpit", "tbl_resource_manpower_ofcpit",
            "tbl_resource_machinery_lpt", "tbl_resource_manpower_lpt",
            "tbl_resource_machinery_ut", "tbl_resource_manpower_ut",
            "tbl_resource_machinery_hydrotest", "tbl_resource_manpower_hydrotest",
            "tbl_resource_machinery_lowering", "tbl_resource_manpower_lowering",
            "tbl_resource_machinery_leveling", "tbl_resource_manpower_leveling",
            "tbl_resource_machinery_radiography", "tbl_resource_manpower_radiography",
            "tbl_resource_machinery_restoration", "tbl_resource_manpower_restoration",
            "tbl_resource_machinery_noc", "tbl_resource_manpower_noc",
            "tbl_resource_machinery_tlp", "tbl_resource_manpower_tlp",
            "tbl_resource_machinery_link", "tbl_resource_manpower_link",
            "tbl_resource_machinery_otdr", "tbl_resource_manpower_otdr",
            "tbl_resource_machinery_backfilling", "tbl_resource_manpower_backfilling"
    };

    /**
     * Opening is lazy: the file is created, and onCreate run, on the first getWritableDatabase or
     * getReadableDatabase call made through this helper, not here.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Lists downloaded for the forms
        for (String table : RESOURCE_TABLES) {
            // These lists have no key column, so rows are told apart only by SQLite's implicit
            // rowid, and duplicate ResourceID values are allowed.
            createTable(db, table, null, "ResourceID,ResourceName");
        }
        // Like the resource lists, the alignment, WPS and welder lists below hold two columns each
        // and have no declared key.
        createTable(db, "tbl_alignment_sheet", null, "AlignmentID,AlignmentName");
        createTable(db, "tbl_welding_wps_num", null, "WpsID,WPSName");
        createTable(db, "tbl_welding_welder_num", null, "WelderID,WelderName");
        // task_table keeps every task field as text, so StartDistance and Qty must be converted by
        // the reader before any arithmetic.
        createTable(db, "task_table", null,
                "TaskID,TaskName,TaskCode,StartDate,EndDate,StartDistance,EndDistance,SectionID,Qty,QtyUnit,TaskStatus");
        createTable(db, "tbl_material", null, "MaterialID,MaterialCode,MaterialDescription,UOM,MaterialReferenceID");
        createTable(db, "tbl_mainline", null, "ActivityID,ActivityName");
        // tbl_station and tbl_mainline share the same two-column shape, so one parser could fill
        // either.
        createTable(db, "tbl_station", null, "ActivityID,ActivityName");

        // Outbox tables that NotifyService uploads and then deletes by COLUMN_ID
        createTable(db, "NEW_ROW_Table", "COLUMN_ID",
                "user_id,type,sectionID,date,reportno,chainage_from,chainage_to,Alignment_Sheet,namestructre,"
                        + "tpremark,bearingangle,Ipno,IpChainage,TpNo,TpChainage,terrian,chainage,structure_details,"
                        + "remark,Weather,Materialrefid,Materialquantity,Materialuom," + FORM_TAIL);
        // From here on each daily progress table ends with FORM_TAIL, so upload code can read
        // those ten columns by the same names from any of them.
        createTable(db, "rou_table", "COLUMN_ID",
                "user_id,sectionID,type,date,reportno,chainage_from,chainage_to,Skipping_detail,Obstacle,"
                        + "RPanchnama,remark,Materialrefid,Materialquantity,Materialuom," + FORM_TAIL);
        createTable(db, "CNG_Table", "COLUMN_ID",
                "user_id,type,sectionID,date,reportno,chainage_from,chainage_to,Alignment_Sheet,IPFrom,IPTo,"
                        + "TPFrom,TPTo,ground_type,Weather,structure_details,remark,Materialrefid,Materialquantity,Materialuom,"
                        + FORM_TAIL);
        createTable(db, "STRINGING_Table", "COLUMN_ID",
                "user_id,type,sectionID,date,reportno,Alignment_Sheet,chainage_from,PIPE_ID,LATITUDE,LONGITUDE,"
                        + "CONCRETE_COTING,remark,Weather,Materialrefid,Materialquantity,Materialuom," + FORM_TAIL);
        // WELDING_Table is the widest form; a column added to it must also be added to the insert
        // that fills it, because onCreate will not run again on existing installs.
        createTable(db, "WELDING_Table", "COLUMN_ID",
                "user_id,type,sectionID,date,WType,reportno,left_pipe_id,right_pipe_id,WPSNo,joint_id,"
                        + "root_welder_1,root_welder_2,hot_welder_1,hot_welder_2,filler1_welder_1,filler1_welder_2,"
                        + "filler2_welder_1,filler2_welder_2,cap_welder_1,cap_welder_2,F3WelderNumber1,F3WelderNumber2,"
                        + "electrode_e6010_dia,electrode_e6010_batch,electrode_e8010_dia,electrode_e8010_batch,"
                        + "electrode_e9045_dia,electrode_e9045_batch,electrode_806012_dia,electrode_806012_batch,"
                        + "electrode_B221868_dia,electrode_B221868_batch,Pipe_dia,Pipe_thick,Weather,ChainageFrom,"
                        + "ChainageTo,Process,Material,TR_alignment,Fitup,Weld_Visual,remark," + FORM_TAIL);
        createTable(db, "bending_table", "COLUMN_ID",
                "user_id,sectionID,type,date,reportno,Alignment_Sheet,chainage,PipeNo,TypeOfBend,Bend_Degree,"
                        + "Bend_Min,Bend_sec,TPno,Visual,Disbonding,Guaging,Holiday,Ovality,remark," + FORM_TAIL);
        createTable(db, "trenching_table", "COLUMN_ID",
                "user_id,sectionID,type,date,reportno,Alignment_Sheet,chainage_from,chainage_to,width_at_bottom,"
                        + "joint_from,joint_to,section_length,depth,width,TypeofTerrain,Weather,remark,Materialrefid,"
                        + "Materialquantity,Materialuom," + FORM_TAIL);
        createTable(db, "ofcblowing_Table", "COLUMN_ID",
                "user_id,sectionID,type,date,reportno,Drumno,Drum_lenth,sequencemeter,blowingpit,section_length,"
                        + "joint_from,joint_to,loopatpit,Pitcabel_lenth,Electronic_Marker,remark," + FORM_TAIL);
        createTable(db, "radio_graphy_table", "COLUMN_ID",
                "user_id,sectionID,type,date,reportno,joint_from,results,segment1,segment2,segment3,segment4,"
                        + "RadiographyStatus,remark," + FORM_TAIL);
        createTable(db, "lpt_table", "COLUMN_ID",
                "user_id,sectionID,type,date,reportno,joint_id,results,remark," + FORM_TAIL);
        createTable(db, "restoration_Table", "COLUMN_ID",
                "user_id,sectionID,type,chainage_from,chainage_to,section_length,TR_Restoration_Date,reportno,"
                        + "TN_Remarks," + FORM_TAIL);
        createTable(db, "NOC_Table", "COLUMN_ID",
                "user_id,sectionID,type,chainage_from,chainage_to,section_length,TR_NOC_Date,reportno,"
                        + "TN_Remarks," + FORM_TAIL);
        createTable(db, "levelling", "COLUMN_ID",
                "user_id,sectionID,type,Alignment_Sheet,date,reportno,joint_from,Cover,XCord,YCord,ZCord,remark,"
                        + FORM_TAIL);
        createTable(db, "joint_coating", "COLUMN_ID",
                "user_id,sectionID,type,date,reportno,Alignment_Sheet,joint_id,Visuals,Holiday,Weather,body_temp,"
                        + "weld_temp,TN_Remarks,Relative_humidity,TN_PrimerABatch,TN_PrimerBBatch,TN_Holidya_Tester,"
                        + "TN_Type_Coating,TN_Sleave,TN_Callibaration,TN_Batch,ChainageFrom,ChainageTo,Pipe_Dia,"
                        + "Thickness,Material,TN_RH,TN_Elcometer,TN_PeelTest,TN_Roughness,TN_Dust,TN_WFT_Microns,"
                        + "TN_Pipe_Coating_3,TN_Pipe_Coating_6,TN_Pipe_Coating_9,TN_Pipe_Coating_12,TN_Pipe_Coating_avg,"
                        + "TN_Pipe_Coatingu_3,TN_Pipe_Coatingu_6,TN_Pipe_Coatingu_9,TN_Pipe_Coatingu_12,"
                        + "TN_Pipe_Coatingu_avg,TN_Joint_Coating_3,TN_Joint_Coating_6,TN_Joint_Coating_9,"
                        + "TN_Joint_Coating_12,TN_Joint_Coating_avg," + FORM_TAIL);
        createTable(db, "OFCPitTable", "COLUMN_ID",
                "user_id,sectionID,type,TR_PitDate,reportno,MR_chainage,TR_Easting,TR_Northing,TR_ofcpit,"
                        + "permanetloctionidentification,TR_JointID,spinGround,TN_Remarks," + FORM_TAIL);
        createTable(db, "TLPTable", "COLUMN_ID",
                "user_id,sectionID,type,TR_TLP_Date,reportno,Chainage,Easting,Northing,Joint,Materialrefid,"
                        + "Materialquantity,Materialuom,TN_Remarks," + FORM_TAIL);
        createTable(db, "OTDR_TABLE", "COLUMN_ID",
                "user_id,sectionID,type,chainage_from,chainage_to,section_length,TR_OTDR_Date,reportno,"
                        + "TN_Remarks," + FORM_TAIL);
        createTable(db, "LinkTesting_Table", "COLUMN_ID",
                "user_id,sectionID,type,chainage_from,chainage_to,section_length,TR_LinkTesting_Date,reportno,"
                        + "TN_Remarks,Materialrefid,Materialquantity,Materialuom," + FORM_TAIL);
        // Outbox tables of the lowering, HDPE, hydrotest, backfilling and UT forms; drying_Table has
        // no form and holds only the columns common to all forms
        String commonColumns = "user_id,sectionID,type,date,reportno,remark," + FORM_TAIL;
        // The one-line tables below are built the same way: own columns first, then the shared
        // tail, behind a COLUMN_ID key.
        createTable(db, "HDPE_TABLE", "COLUMN_ID", "user_id,sectionID,type,date,reportno,joint_from,joint_to,section_length,Padding,Warnning_mat,Coupler,remark," + FORM_TAIL);
        createTable(db, "ut_table", "COLUMN_ID", "user_id,sectionID,type,date,reportno,joint_from,results,segment1,segment2,segment3,segment4,remark," + FORM_TAIL);
        createTable(db, "backfilling_Table", "COLUMN_ID", "user_id,sectionID,type,date,reportno,joint_from,joint_to,section_length,Alignment_Sheet,PlasticGrating,PostPadding,SlopeBreaker,AntiBuoyancy,remark," + FORM_TAIL);
        createTable(db, "drying_Table", "COLUMN_ID", commonColumns);
        createTable(db, "Lowering_Table", "COLUMN_ID", "user_id,sectionID,type,date,reportno,chainage_from,chainage_to,section_length,Alignment_Sheet,joint_from,joint_to,PrePaddingCheck,HolidayCheck,PostPadding,Dewatering,PaddingMaterial,Padding,PipeMaterial,PipeDiameter,Weather,remark," + FORM_TAIL);
        createTable(db, "hydro_testing_table", "COLUMN_ID", "user_id,sectionID,type,date,reportno,joint_from,joint_to,length,hydro_plan_reportno,hydro_plan_date,remark," + FORM_TAIL);

        // Outbox tables with their own upload and delete calls in NotifyService
        createTable(db, "CrossingTable", "ID",
                "UserID,SectionID,task_id,quantity,Chfrom,Chto,ImageData,type,manpower_arr,machine_arr,PlanningID,"
                        + "crossing_station,date,reportno,activity_id,activity_type,x_coordinate,y_coordinate,"
                        + "z_coordinate");
        // Station_Table and CrossingTable name their key ID rather than COLUMN_ID, which is why
        // deleteActivityType and deleteCrossing match on "ID = ?".
        createTable(db, "Station_Table", "ID",
                "UserID,SectionID,task_id,activity_type_id,activity_sub_type_id,activity_id,quantity,remarks,"
                        + "station_img,type,manpower_arr,machine_arr,PlanningID,Segment,start_date,reportno,"
                        + "activity_type");
        // Marker_Table keeps the COLUMN_ID key, so its delete uses that name instead.
        createTable(db, "Marker_Table", "COLUMN_ID",
                "UserID,SectionID,MarkerType,Chainage,Coordinate,remarks,ImageData,type,manpower_arr,machine_arr,"
                        + "PlanningID,activity_id,Reportdate,reportno");

        // Upload lock read by NotifyService as column 1 of the first row; uploads start unlocked
        createTable(db, "defaul_setting", "COLUMN_ID", "location_status");
        // Exactly one row is inserted, which gets COLUMN_ID 1 and location_status "true";
        // updateDefaultSetting relies on there being this single row.
        ContentValues setting = new ContentValues();
        setting.put("location_status", "true");
        db.insert("defaul_setting", null, setting);
    }

    /**
     * Left empty, so a version bump neither migrates nor drops any table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Creates table with a TEXT column for each comma-separated name in columns, preceded by key as
     * an INTEGER PRIMARY KEY AUTOINCREMENT column unless key is null.
     */
    private static void createTable(SQLiteDatabase db, String table, String key, String columns) {
        // Worked example: table "t", key "COLUMN_ID", columns "a,b" builds "CREATE TABLE t
        // (COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT, a TEXT, b TEXT)". Names are inserted
        // unquoted, so each must be a valid SQL identifier.
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table).append(" (");
        // A null key adds no key column at all; the table then has only SQLite's implicit rowid.
        if (key != null) {
            sql.append(key).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
        }
        // Each comma becomes " TEXT, " and the final column gets " TEXT)". Because of this, the
        // columns string must name at least one column and must not end with a comma.
        sql.append(columns.replace(",", " TEXT, ")).append(" TEXT)");
        // A plain CREATE TABLE fails with an SQLException if the table already exists; that cannot
        // happen here because onCreate runs once per database file.
        db.execSQL(sql.toString());
    }

    /**
     * Runs the given statement as is, with no bind arguments, so callers must build complete SQL
     * themselves, including any quoting of values.
     */
    public void execute(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    /** Deletes every row of table. */
    public void clearTable(String table) {
        // A null where clause deletes all rows. The returned row count is ignored, so an already
        // empty table simply stays empty.
        getWritableDatabase().delete(table, null, null);
    }

    /** Deletes every row of table, then inserts rows. */
    public void replaceTable(String table, List<ContentValues> rows) {
        // The clear and each insert are separate statements with no enclosing transaction. An
        // empty rows list leaves the table empty.
        clearTable(table);
        for (ContentValues row : rows) {
            // insert reports failure by returning -1 rather than throwing, and that value is not
            // checked here.
            getWritableDatabase().insert(table, null, row);
        }
    }

    /** Sets the upload lock that NotifyService reads: "true" lets the next upload start. */
    public void updateDefaultSetting(String value) {
        ContentValues values = new ContentValues();
        values.put("location_status", value);
        // A null where clause updates every row of defaul_setting, which is the single row
        // onCreate inserted. Example: passing "false" turns that row's location_status from "true"
        // to "false".
        getWritableDatabase().update("defaul_setting", values, null, null);
    }

    /** Every row of table, each as a map from column name to value. */
    private ArrayList<HashMap<String, String>> getAllRows(String table) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        // All-null arguments make this a SELECT * over the whole table in storage order, with
        // columns in the order onCreate declared them, key first for outbox tables.
        Cursor cursor = getReadableDatabase().query(table, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            HashMap<String, String> row = new HashMap<>();
            // Every column is read as a string, including the key. Example: an outbox row with
            // COLUMN_ID 3 and a NULL remark gives a map holding "COLUMN_ID" to "3" and "remark" to
            // "", and that "3" is the text the delete methods accept.
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // A column the form left NULL goes out empty: Volley refuses a null parameter
                row.put(cursor.getColumnName(i), cursor.isNull(i) ? "" : cursor.getString(i));
            }
            rows.add(row);
        }
        // The cursor is closed only after the whole table has been copied into maps, so the list
        // returned stays usable after the cursor is gone.
        cursor.close();
        return rows;
    }

    public ArrayList<HashMap<String, String>> getNewRowData() {
        // Each getter below passes a fixed table name to getAllRows and returns an empty list when
        // that table has no rows.
        return getAllRows("NEW_ROW_Table");
    }

    public ArrayList<HashMap<String, String>> getRouteData() {
        return getAllRows("rou_table");
    }

    /** Clearing and grading entries. */
    public ArrayList<HashMap<String, String>> getCrossingTableData() {
        return getAllRows("CNG_Table");
    }

    public ArrayList<HashMap<String, String>> getStringingData() {
        return getAllRows("STRINGING_Table");
    }

    public ArrayList<HashMap<String, String>> getHdpeData() {
        return getAllRows("HDPE_TABLE");
    }

    public ArrayList<HashMap<String, String>> getWeldingData() {
        return getAllRows("WELDING_Table");
    }

    public ArrayList<HashMap<String, String>> getTrenchingData() {
        return getAllRows("trenching_table");
    }

    public ArrayList<HashMap<String, String>> getOfcBlowingData() {
        return getAllRows("ofcblowing_Table");
    }

    public ArrayList<HashMap<String, String>> getBendingData() {
        return getAllRows("bending_table");
    }

    public ArrayList<HashMap<String, String>> getRadioGraphyData() {
        return getAllRows("radio_graphy_table");
    }

    public ArrayList<HashMap<String, String>> getUtData() {
        return getAllRows("ut_table");
    }

    public ArrayList<HashMap<String, String>> getLptData() {
        return getAllRows("lpt_table");
    }

    public ArrayList<HashMap<String, String>> getDryingData() {
        return getAllRows("drying_Table");
    }

    public ArrayList<HashMap<String, String>> getRestorationData() {
        return getAllRows("restoration_Table");
    }

    public ArrayList<HashMap<String, String>> getNocData() {
        return getAllRows("NOC_Table");
    }

    public ArrayList<HashMap<String, String>> getBackfillingData() {
        return getAllRows("backfilling_Table");
    }

    public ArrayList<HashMap<String, String>> getLoweringData() {
        return getAllRows("Lowering_Table");
    }

    public ArrayList<HashMap<String, String>> getLevellingData() {
        return getAllRows("levelling");
    }

    public ArrayList<HashMap<String, String>> getJointCoatingData() {
        return getAllRows("joint_coating");
    }

    public ArrayList<HashMap<String, String>> getHydroTestingData() {
        return getAllRows("hydro_testing_table");
    }

    public ArrayList<HashMap<String, String>> getOfcPitData() {
        return getAllRows("OFCPitTable");
    }

    public ArrayList<HashMap<String, String>> getTlpData() {
        return getAllRows("TLPTable");
    }

    public ArrayList<HashMap<String, String>> getOtdrData() {
        return getAllRows("OTDR_TABLE");
    }

    public ArrayList<HashMap<String, String>> getLinkTestingData() {
        return getAllRows("LinkTesting_Table");
    }

    /** Crossing activities saved by CrossingInputFormActivity. */
    public ArrayList<HashMap<String, String>> getCrossingData() {
        return getAllRows("CrossingTable");
    }

    /** Station activities saved by TaskInputFormActivity. */
    public ArrayList<HashMap<String, String>> getActivityTypeData() {
        return getAllRows("Station_Table");
    }

    /** Route survey markers saved by MarkersInputForm. */
    public ArrayList<HashMap<String, String>> getStationData() {
        return getAllRows("Marker_Table");
    }

    public void deleteCrossing(String id) {
        // The id arrives as text, but ID has INTEGER affinity, so SQLite converts the bound "5" to
        // a number and it matches row 5. An id that matches no row deletes nothing and raises no
        // error.
        getWritableDatabase().delete("CrossingTable", "ID = ?", new String[]{id});
    }

    public void deleteStation(String colId) {
        // Matches on COLUMN_ID because Marker_Table, unlike Station_Table and CrossingTable, was
        // created with that key name.
        getWritableDatabase().delete("Marker_Table", "COLUMN_ID = ?", new String[]{colId});
    }

    public void deleteActivityType(String id) {
        // Same id rule as deleteCrossing, applied to Station_Table.
        getWritableDatabase().delete("Station_Table", "ID = ?", new String[]{id});
    }

    /** One entry per bending entry that is still waiting for upload. */
    public ArrayList<PlaceholderBase> getPendingRecords() {
        ArrayList<PlaceholderBase> records = new ArrayList<>();
        // Only COLUMN_ID is selected, and the loop never reads it, so the result depends only on
        // how many rows bending_table holds.
        Cursor cursor = getReadableDatabase().query("bending_table", new String[]{"COLUMN_ID"},
                null, null, null, null, null);
        while (cursor.moveToNext()) {
            // Each entry is built with the no-argument constructor and gets no column values.
            // Example: three pending bending rows give a list of three entries.
            records.add(new PlaceholderBase());
        }
        cursor.close();
        return records;
    }
}
