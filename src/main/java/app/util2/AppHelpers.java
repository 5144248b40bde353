/*
 * Provides static helpers that fold a few Android widget, Cursor, SQLite, StringBuilder or Map
 * calls into one call. Callers pass in every object touched and get back updated text, a read
 * value, or a fresh object. No method keeps state: StringBuilder and Map arguments are changed in
 * place, and several methods return a new StringBuilder rather than the one passed in. Cursor
 * helpers read whichever row the cursor is on, so the caller must position it first.
 */
package app.util2;

import app.util.AppUtils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.ui.dd.DatabaseHelper;
import app.ui.PlaceholderBase;
import app.ui.ResourceData;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;

public class AppHelpers {
  /**
   * Math.log is the natural logarithm. For example, time=10 and sum1=5 give 5/2.3026≈2.17, which
   * rounds up to 3. When time is 1 the divisor is 0, so a nonzero sum1 yields positive or negative
   * Infinity and a zero sum1 yields NaN.
   */
  public static double ceilLogBase(double time, double sum1) {
    return Math.ceil(sum1 / Math.log(time));
  }

  /**
   * The builder is changed in place and printed after the row count is appended. The same count is
   * then read again and returned.
   */
  public static int appendCountAndPrint(Cursor c, StringBuilder sb, PrintStream printStream) {
      sb.append(c.getCount());
      printStream.println(sb.toString());
      return c.getCount();
  }

  /**
   * The view and the cancelable flag must be set before create(), because the dialog is built from
   * the builder's settings at that moment. The dialog returned is already showing.
   */
  public static AlertDialog showDialog(AlertDialog.Builder builder, View promptView, boolean helpers) {
      builder.setView(promptView);
      builder.setCancelable(helpers);
      AlertDialog b = builder.create();
      b.show();
      return b;
  }

  public static Cursor rawQuery(String s, String l_usersections, SQLiteDatabase db, String[] sa) {
      // The two strings are joined verbatim into the SQL text. Only the values in sa are bound,
      // one to each ? placeholder, in order.
      return db.rawQuery(s + l_usersections, sa);
  }

  public static BitmapFactory.Options toastAndCreateOptions(Context context, String tag, int length) {
      Toast.makeText(context, tag, length).show();
      return new BitmapFactory.Options();
  }

  /**
   * new Handler() attaches to the calling thread's Looper and throws if that thread has none, so
   * call this from a thread with a Looper, such as the main thread.
   */
  public static Handler createHandler(DatabaseHelper dbh, String l_usersections) {
      dbh.execute(l_usersections);
      return new Handler();
  }

  public static String appendLibraryInfo(Context context, StringBuilder sb) {
      sb.append(AppUtils.getUserSections(context));
      return sb.toString();
  }

  /**
   * The value of column_name is stored under imageStr, and the value of l_usersections is
   * returned. Both come from the current row. getColumnIndex returns -1 for a column name the
   * cursor lacks.
   */
  public static String putColumnAndGet(Cursor c, String column_name, HashMap hashMap, String imageStr, String l_usersections) {
      hashMap.put(imageStr, c.getString(c.getColumnIndex(column_name)));
      return c.getString(c.getColumnIndex(l_usersections));
  }

  /**
   * length is the compression quality (0–100), which PNG ignores, and v holds Base64 flags such as
   * NO_WRAP. The stream is not reset, so any bytes already in it are encoded along with the new
   * image.
   */
  public static String compressToBase64(Bitmap bitmap, Bitmap.CompressFormat compressFormat, int length, ByteArrayOutputStream byteArrayOutputStream, int v) {
      bitmap.compress(compressFormat, length, byteArrayOutputStream);
      return Base64.encodeToString(byteArrayOutputStream.toByteArray(), v);
  }

  public static String appendRecyclerState(RecyclerView recyclerView, StringBuilder sb) {
      sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
      return sb.toString();
  }

  public static String getTrimmedText(EditText editText) {
      return editText.getText().toString().trim();
  }

  public static String concatInt(String str, int l) {
      return str + l;
  }

  public static String concatChars(String str, CharSequence cs) {
      return str + cs;
  }

  public static String concat(String str1, String str2) {
      return str1 + str2;
  }

  public static String concatThree(String str, String str2, String str3) {
      return str + str2 + str3;
  }

  public static String appendTwoAndGet(StringBuilder sb, String str, CharSequence cs) {
      sb.append(str);
      // The cast selects append(Object), which appends cs's text, or "null" when cs is null.
      sb.append((Object) cs);
      return sb.toString();
  }

  public static String appendTwo(StringBuilder sb, String str, String status_str) {
      sb.append(str);
      sb.append(status_str);
      return sb.toString();
  }

  public static String formatNow(SimpleDateFormat sdf) {
      // The pattern and time zone come from sdf. A SimpleDateFormat must not be shared across
      // threads without locking, because format mutates its internal state.
      return sdf.format(new Date());
  }

  public static String appendFormattedNow(SimpleDateFormat sdf, StringBuilder sb, String str) {
      sb.append(sdf.format(new Date()));
      sb.append(str);
      return sb.toString();
  }

  public static String replaceListText(ArrayList list, String str, String replacement, String original, String replacement2) {
      // ArrayList.toString gives "[a, b]". String.replace substitutes every literal occurrence,
      // with no regex. So replacing "[" and then "]" with "" turns the list into "a, b".
      return list.toString().replace(str, replacement).replace(original, replacement2);
  }

  public static String putAndGetColumn(HashMap hashMap, String key, String value, Cursor c, String name) {
      hashMap.put(key, value);
      return c.getString(c.getColumnIndex(name));
  }

  public static String appendParserPosition(XmlPullParser XmlPullParser, StringBuilder sb, String str) {
      sb.append(XmlPullParser.getPositionDescription());
      sb.append(str);
      return sb.toString();
  }

  public static StringBuilder newBuilderWithIntAndString(int i, String str) {
      return new StringBuilder().append(i).append(str);
  }

  /**
   * The caller's builder keeps the accumulated text, which is also stored in the map. The returned
   * builder is new and empty.
   */
  public static StringBuilder appendTextAndPut(EditText editText, StringBuilder sb, String str, HashMap hashMap, String key) {
      sb.append(editText.getText().toString());
      sb.append(str);
      hashMap.put(key, sb.toString());
      return new StringBuilder();
  }

  public static StringBuilder putTextReturnBuilder(EditText editText, Map hashMap, String key, String str) {
      hashMap.put(key, editText.getText().toString());
      return new StringBuilder().append(str);
  }

  public static StringBuilder newBuilder(String str) {
      return new StringBuilder().append(str);
  }

  public static StringBuilder buildFiveStrings(String str, String str2, String str3, String str4, String str5) {
      return new StringBuilder().append(str).append(str2).append(str3).append(str4).append(str5);
  }

  /**
   * The TextView shows the first builder's full text. The returned builder is a different object
   * that starts with str2.
   */
  public static StringBuilder setTextAndStartBuilder(StringBuilder sb, String str, TextView tv, String str2) {
        sb.append(str);
        tv.setText(sb.toString());
        return new StringBuilder().append(str2);
  }

  /**
   * This does the same work as appendDateAndPutVoid but also returns a new empty builder for the
   * next entry.
   */
  public static StringBuilder appendDateAndPutBuilder(SimpleDateFormat sdf, StringBuilder sb, String str, HashMap hashMap, String key) {
        sb.append(sdf.format(new Date()));
        sb.append(str);
        hashMap.put(key, sb.toString());
        return new StringBuilder();
  }

  public static ArrayList createProgressList(Context context) {
        new ProgressDialog(context);
        return new ArrayList<String>();
  }

  public static HashMap newMapFromPairs(String key, String value, String key2, String value2) {
        HashMap map = new HashMap<String, String>();
        map.put(key, value);
        // If key2 equals key, this put replaces the first value and the map holds one entry.
        map.put(key2, value2);
        return map;
  }

  /**
   * index and index2 are column positions, not names, and the cursor must already be on a row.
   */
  public static PlaceholderBase readRowItem(Cursor cursor, int index, int index2) {
        PlaceholderBase item = new PlaceholderBase();
        item.id = cursor.getString(index);
        item.name = cursor.getString(index2);
        return item;
  }

  public static void appendSumAndSetText(int a, int b, StringBuilder sb, String str, int c, TextView tv) {
        // a + b is added as ints before it is appended. For example, a=2, b=3, str="/", c=10 shows
        // "5/10".
        sb.append(a + b);
        sb.append(str);
        sb.append(c);
        tv.setText(sb.toString());
  }

  public static void putLibraryAndValue(Context context, Map hashMap, String key, String libKey, String va) {
      hashMap.put(key, AppUtils.getUserSections(context));
      hashMap.put(libKey, va);
  }

  public static void execAllSql(SQLiteDatabase db, String col, String a, String b, String user_id) {
        // The statements run one at a time in the order given. If one throws SQLException, the
        // earlier ones stay applied unless the caller wrapped the calls in a transaction.
        db.execSQL(col);
        db.execSQL(a);
        db.execSQL(b);
        db.execSQL(user_id);
  }

  public static void setMaxDateAndShow(DatePicker dp, DatePickerDialog dpd) {
        // The maximum is set before the dialog shows, so dates after the current moment cannot be
        // picked.
        dp.setMaxDate(System.currentTimeMillis());
        dpd.show();
  }

  public static void addTrimmedText(EditText et, ArrayList list) {
        list.add(et.getText().toString().trim());
  }

  public static void putText(EditText et, Map hashMap, String key) {
        hashMap.put(key, et.getText().toString());
  }

  public static void putSpinnerSelection(Spinner spinner, Map hashMap, String key) {
        // getSelectedItem returns null when nothing is selected, and the toString call then throws
        // NullPointerException.
        hashMap.put(key, spinner.getSelectedItem().toString());
  }

  public static void putViewText(TextView tv, Map hashMap, String key) {
        hashMap.put(key, tv.getText().toString());
  }

  public static void showMessageToast(VolleyError error, Context context, int length) {
        // getMessage holds only the error's message text. showToastOfObject uses toString instead,
        // which also includes the class name.
        Toast.makeText(context, error.getMessage(), length).show();
  }

  public static void logConcat(String str, int l, String tag) {
        // Logs at error level under tag, with l converted to decimal text and appended to str.
        Log.e(tag, str + l);
  }

  public static void addNewItem(String str, String status_str, ArrayList list) {
        ResourceData resourceData = new ResourceData(str, status_str);
        list.add(resourceData);
  }

  public static void appendAndSetEditText(StringBuilder sb, String str, EditText et) {
        sb.append(str);
        et.setText(sb.toString());
  }

  public static void appendFour(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
  }

  public static void showJsonErrorToast(JSONException e, Context context, int dur) {
        Toast.makeText(context, e.getMessage(), dur).show();
  }

  /**
   * The result is moveToNext's, so after moveToFirst the call can serve as a do-while condition
   * that collects one column from every row.
   */
  public static boolean addStringAndMoveNext(Cursor c, int index, ArrayList list) {
        list.add(c.getString(index));
        return c.moveToNext();
  }

  public static boolean textEquals(EditText et, String str) {
        // The comparison is case-sensitive and the text is not trimmed, so a trailing space makes
        // it fail.
        return et.getText().toString().equals(str);
  }

  public static boolean spinnerEquals(Spinner s, String str) {
        return s.getSelectedItem().toString().equals(str);
  }

  public static boolean viewTextEquals(TextView tv, String str) {
        return tv.getText().toString().equals(str);
  }

  public static int lengthPlusInt(String str, int i) {
        // A null str becomes the text "null", so ("abc", 2) gives 5 and (null, 2) gives 6.
        return String.valueOf(str).length() + i;
  }

  public static StringBuilder buildThree(String a, String b, String user_id) {
        return new StringBuilder().append(a).append(b).append(user_id);
  }

  public static HashMap newSingleEntryMap(String key, String value) {
        HashMap hashMap = new HashMap<String, String>();
        hashMap.put(key, value);
        return hashMap;
  }

  public static void putTrimmedText(EditText et, Map hashMap, String key) {
        // Only leading and trailing whitespace is dropped, which matches addTrimmedText. putText
        // stores the text untrimmed.
        hashMap.put(key, et.getText().toString().trim());
  }

  public static void showToastOfObject(VolleyError error, Context context, int dur) {
        Toast.makeText(context, error.toString(), dur).show();
  }

  public static void appendDateAndPutVoid(SimpleDateFormat sdf, StringBuilder sb, String str, Map hashMap, String key) {
        // The date and suffix are appended to the caller's builder, and the whole accumulated
        // text, not just this call's part, is stored under key.
        sb.append(sdf.format(new Date()));
        sb.append(str);
        hashMap.put(key, sb.toString());
  }

  public static void logTwo(String a, String b, String tag) {
        Log.e(tag, a + b);
  }
}
