/*
 * Stores every story in one SQLite table of title, content and a favorite flag kept as the text
 * "1" or "0". The helper is shared through getInstance. On a new database, onCreate builds the
 * table and seeds it from StoryContents. The read methods each open the readable database, walk a
 * cursor and turn rows into Modular items with a favorite or unfavorite icon, or into
 * Story_Headers. The write methods toggle the flag, replace content by _id or append rows fetched
 * later, and rows are found by their autoincrement _id or, through getID, by title.
 */
package com.melvetor.novelfifty;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class StoryDataBase extends SQLiteOpenHelper {

    /**
     * Raising this makes onUpgrade drop the table and reseed it.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "DATA_BASE";
    /**
     * number keeps the last flag value written by setFavorite.
     */
    private String favorite, number;
    private Boolean is_inserted;
    /**
     * Filled by getStoryContent and returned by it.
     */
    private String story_content;
    /**
     * Assigned in onCreate, getAll and updateTable; fillTable and updateTable insert through this
     * field instead of asking the helper for a database.
     */
    private SQLiteDatabase db;
    private Prefernce prefernce;
    private static final String TAG = "StoryDataBase";
    private static StoryDataBase storyDataBase = null;

    /**
     * Creates the helper on the first call and hands the same instance to every later caller; it
     * keeps the application context, so the shared helper never holds on to the caller's context.
     */
    public static synchronized StoryDataBase getInstance(Context context) {
        if (storyDataBase == null) {
            storyDataBase = new StoryDataBase(context.getApplicationContext());
        }
        return storyDataBase;
    }

    public StoryDataBase(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        prefernce = Prefernce.getInstance(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // fillTable inserts through this field, so the field has to be assigned before fillTable
        // runs below.
        this.db = db;
        // The favorite column is TEXT and holds "1" or "0", which is why every reader compares
        // strings.
        final String CREATE_TABLE = "CREATE TABLE " + TableCulomns.TableCulumns.TABLE_NAME + " ( " +
                TableCulomns.TableCulumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
                TableCulomns.TableCulumns.TITLE_COLUMN + " TEXT" + ", " +
                TableCulomns.TableCulumns.CONTENT_COLUMN + " TEXT" + ", " +
                TableCulomns.TableCulumns.IS_FAVORITE_CULMN + " TEXT" + ")";

        db.execSQL(CREATE_TABLE);
        // Seeding happens only when the database file is first created, or again after onUpgrade.
        fillTable();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Everything goes, including favorites and chapters added by updateTable; onCreate then
        // rebuilds the table from StoryContents alone.
        db.execSQL("DROP TABLE IF  EXISTS " + TableCulomns.TableCulumns.TABLE_NAME);
        onCreate(db);
    }

    private void fillTable() {

        ArrayList<Story_Headers> arrayList;
        arrayList = new StoryContents().getContents();
        // Rows are inserted in list order, so on a fresh table the first story gets _id 1, the
        // second _id 2, and so on.
        for (int i = 0; i < arrayList.size(); i++) {
            ContentValues contentValues = new ContentValues();

            contentValues.put(TableCulomns.TableCulumns.TITLE_COLUMN, arrayList.get(i).getTitle());
            contentValues.put(TableCulomns.TableCulumns.CONTENT_COLUMN, arrayList.get(i).getContent());
            contentValues.put(TableCulomns.TableCulumns.IS_FAVORITE_CULMN, arrayList.get(i).getIs_favorite());

            db.insert(TableCulomns.TableCulumns.TABLE_NAME, null, contentValues);
        }
    }

    /**
     * Returns only favorited titles, each with the filled icon because the WHERE clause already
     * guarantees the flag; gives an empty list when nothing is favorited.
     */
    public ArrayList<Modular> getFavTitles() {


        String tableName = getTableName();
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<Modular> temp = new ArrayList<>();
        Modular t;
        // Matches rows whose flag equals 1, the value setFavorite writes for a favorite.
        String titles = "SELECT " + TableCulomns.TableCulumns.TITLE_COLUMN + " FROM " + tableName + " WHERE " + TableCulomns.TableCulumns.IS_FAVORITE_CULMN + "=1";
        Cursor cursor = db.rawQuery(titles, null);

        if (cursor.moveToFirst()) {
            do {
                String title = cursor.getString(cursor.getColumnIndex(TableCulomns.TableCulumns.TITLE_COLUMN));
                t = new Modular();
                t.setTitle(title);
                t.setImage(R.drawable.ic_favorite);
                temp.add(t);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return temp;

    }


    /**
     * Looks up one story's text by _id; the id is put straight into the SQL, and because _id is
     * the primary key at most one row matches.
     */
    public String getStoryContent(int id) {
        String contentString = String.valueOf(id);
        String tableName = getTableName();
        SQLiteDatabase db = this.getReadableDatabase();

        String content = "SELECT " + TableCulomns.TableCulumns.CONTENT_COLUMN + " FROM " + tableName + " WHERE " + TableCulomns.TableCulumns._ID
                + "=" + contentString;

        Cursor cursor = db.rawQuery(content, null);

        if (cursor.moveToFirst()) {
            do {

                Log.d(TAG, "How5: num" + cursor.getString(cursor.getColumnIndex(TableCulomns.TableCulumns.CONTENT_COLUMN)));
                story_content = cursor.getString(cursor.getColumnIndex(TableCulomns.TableCulumns.CONTENT_COLUMN));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return story_content;
    }


    /**
     * Returns every row in table order as a Modular item: a flag of "1" gets ic_favorite and any
     * other value gets ic_unfavorite.
     */
    public ArrayList<Modular> getTitles() {

        String tableName = getTableName();
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<Modular> temp = new ArrayList<>();
        Modular t;
        String titles = "SELECT * FROM " + tableName;

        Cursor cursor = db.rawQuery(titles, null);


        if (cursor.moveToFirst()) {
            do {
                String title = cursor.getString(cursor.getColumnIndex(TableCulomns.TableCulumns.TITLE_COLUMN));
                String temp_favorite = cursor.getString(cursor.getColumnIndex(TableCulomns.TableCulumns.IS_FAVORITE_CULMN));
                t = new Modular();
                t.setTitle(title);
                if (temp_favorite.equals("1"))
                    t.setImage(R.drawable.ic_favorite);
                else
                    t.setImage(R.drawable.ic_unfavorite);
                temp.add(t);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return temp;
    }


    /**
     * Reads the flag for one _id and reports true only for "1".
     */
    public Boolean is_favorite(int id) {
        String tableName = getTableName();

        String contentString = String.valueOf(id);
        Log.d(TAG, " id" + contentString);
        SQLiteDatabase db = this.getReadableDatabase();

        String content = "SELECT " + TableCulomns.TableCulumns.IS_FAVORITE_CULMN + " FROM " + tableName + " WHERE " + TableCulomns.TableCulumns._ID
                + "=" + contentString;

        Cursor cursor = db.rawQuery(content, null);
        // Starting from "0" means an id with no row reads as not favorite.
        String isFavorite = "0";
        if (cursor.moveToFirst()) {
            do {
                isFavorite = cursor.getString(cursor.getColumnIndex(TableCulomns.TableCulumns.IS_FAVORITE_CULMN));
            } while (cursor.moveToNext());
        }
        Log.d(TAG, "isFavorite " + isFavorite);
        cursor.close();
        if (isFavorite.equals("1"))
            return true;
        else
            return false;
    }

    /**
     * Finds a row's _id from its title, with the title passed as a bound argument so quotes in it
     * don't break the SQL. If titles repeat, the last matching row wins. Returns 0 when nothing
     * matches.
     */
    public int getID(String title) {

        int id=0;
        String tableName = getTableName();
        SQLiteDatabase db = this.getReadableDatabase();

        String idQuery = "SELECT "+ TableCulomns.TableCulumns._ID+" FROM " + tableName + " WHERE " + TableCulomns.TableCulumns.TITLE_COLUMN
                + "=?";

        Cursor cursor = db.rawQuery(idQuery, new String[]{String.valueOf(title)});

        if (cursor.moveToFirst()) {
            do {
                 id = cursor.getInt(cursor.getColumnIndex(TableCulomns.TableCulumns._ID));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return id;

    }

    /**
     * Returns the title stored for one _id, read the same way as getStoryContent.
     */
    public String getTitleById(int id) {
        String idString = String.valueOf(id);
        String tableName = getTableName();
        SQLiteDatabase db = this.getReadableDatabase();

        String idQuery = "SELECT "+ TableCulomns.TableCulumns.TITLE_COLUMN+" FROM " + tableName + " WHERE " + TableCulomns.TableCulumns._ID
                + "=" + idString;

        String title = TableCulomns.TableCulumns.TITLE_COLUMN;
        Cursor cursor = db.rawQuery(idQuery, null);

        if (cursor.moveToFirst()) {
            do {
                title = cursor.getString(cursor.getColumnIndex(TableCulomns.TableCulumns.TITLE_COLUMN));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return title;

    }


    /**
     * Toggles the flag with a read then a write: for example, id 4 holding "0" makes is_favorite
     * return false, so "1" is written.
     */
    public void setFavorite(int id) {
        String tableName = getTableName();
        Boolean b = this.is_favorite(id);
        String contentString = String.valueOf(id);
        ContentValues cv = new ContentValues();
        SQLiteDatabase db = this.getWritableDatabase();

        if (b) {
            number = "0";
        } else {
            number = "1";
        }


        cv.put(TableCulomns.TableCulumns.IS_FAVORITE_CULMN, number);
        db.update(tableName, cv, TableCulomns.TableCulumns._ID + "=?", new String[]{contentString});
        Log.d(TAG, "Favorite: " + number);
    }


    /**
     * Replaces only the content of one row; the title and the flag stay as they were, and an id
     * with no row changes nothing.
     */
    public void updateRowById(int id, String content) {
        String tableName = getTableName();
        String contentString = String.valueOf(id);
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        Log.d(TAG, "updateRowById: id" + id);
        Log.d(TAG, "updateRowById: content" + content);
        cv.put(TableCulomns.TableCulumns.CONTENT_COLUMN, content);
        db.update(tableName, cv, TableCulomns.TableCulumns._ID + "=?", new String[]{contentString});
    }

    private String getTableName() {

        return TableCulomns.TableCulumns.TABLE_NAME;
    }


    /**
     * Appends a new row, which takes the next _id; a writable database is opened only when the
     * field has not been set by onCreate, getAll or an earlier call.
     */
    public void updateTable(Story_Headers sh) {
        Log.d(TAG, "updateTable: db" + db);
        if (db == null) {


            db = this.getWritableDatabase();
        }


        ContentValues contentValues = new ContentValues();

        contentValues.put(TableCulomns.TableCulumns.TITLE_COLUMN, sh.getTitle());
        contentValues.put(TableCulomns.TableCulumns.CONTENT_COLUMN, sh.getContent());
        contentValues.put(TableCulomns.TableCulumns.IS_FAVORITE_CULMN, sh.getIs_favorite());
        Log.d(TAG, "updateTable: cv" + contentValues.toString());
        db.insert(TableCulomns.TableCulumns.TABLE_NAME, null, contentValues);


    }


    /**
     * Copies every row into Story_Headers objects with title, content and flag; the _id is not
     * carried, and the call also stores the opened database in the field.
     */
    public ArrayList<Story_Headers> getAll() {

        String tableName = getTableName();
        db = this.getReadableDatabase();

        ArrayList<Story_Headers> temp = new ArrayList<>();
        Story_Headers t;
        String titles = "SELECT * FROM " + tableName;
        Cursor cursor = db.rawQuery(titles, null);

        if (cursor.moveToFirst()) {
            do {
                String title = cursor.getString(cursor.getColumnIndex(TableCulomns.TableCulumns.TITLE_COLUMN));
                String content = cursor.getString(cursor.getColumnIndex(TableCulomns.TableCulumns.CONTENT_COLUMN));
                String temp_favorite = cursor.getString(cursor.getColumnIndex(TableCulomns.TableCulumns.IS_FAVORITE_CULMN));
                t = new Story_Headers();
                t.setTitle(title);
                t.setContent(content);
                t.setIs_favorite(temp_favorite);
                temp.add(t);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return temp;
    }

}
