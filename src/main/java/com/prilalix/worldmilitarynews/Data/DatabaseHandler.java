/*
 * Stores saved news articles in a single SQLite table and converts rows to and from News objects.
 * SQLiteOpenHelper runs onCreate to build the table on first open, and runs onUpgrade to drop and
 * rebuild it when the version number rises, which discards every saved row. addArticle and
 * updateNews write the same set of columns from a News and stamp date_added with the current epoch
 * milliseconds. getNews reads one row by id and turns that stamp into a locale date string, while
 * getAllNews returns every row with the highest id first. Each public data method opens the
 * database through the helper itself, so callers only need to construct the handler.
 */
package com.prilalix.worldmilitarynews.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.prilalix.worldmilitarynews.Model.News;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, and
     * onUpgrade deletes all stored articles.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "ArticleDB";
    private static final String TABLE_NAME = "ArticleTBL";

    //Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_AUTHOR = "author";
    private static final String KEY_DESC ="description";
    private static final String KEY_URL ="url";
    private static final String KEY_SOURCE ="source";
    private static final String KEY_PUBLISHED_AT="publishedAt";
    private static final String KEY_TITLE="title";
    private static final String KEY_URLTOIMAGE="urlToImage";
    private static final String KEY_TIME = "time";
    /**
     * Holds epoch milliseconds written by addArticle and updateNews; only getNews reads it back,
     * converting it to a display date.
     */
    private static final String KEY_DATE_ADDED = "date_added";

   /**
    * The database file is not opened here; the helper opens it on the first getReadableDatabase or
    * getWritableDatabase call.
    */
   public DatabaseHandler(@Nullable Context context){
       super(context, DATABASE_NAME, null, DATABASE_VERSION);
   }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is declared INTEGER PRIMARY KEY, so it aliases the SQLite rowid and is assigned
        // automatically when an insert leaves it out. The LONG type name gets numeric affinity, so
        // the millisecond stamps are stored as numbers.
        String create_table = "CREATE TABLE "+TABLE_NAME+"("
                             +KEY_ID+" INTEGER PRIMARY KEY,"
                             +KEY_AUTHOR+" TEXT,"
                             +KEY_DESC +" TEXT,"
                             +KEY_URL +" TEXT,"
                             +KEY_SOURCE +" TEXT,"
                             +KEY_PUBLISHED_AT+ " TEXT,"
                             +KEY_TITLE + " TEXT,"
                             +KEY_URLTOIMAGE+ " TEXT,"
                             +KEY_DATE_ADDED + " LONG,"
                             +KEY_TIME+" TEXT"+");";
        db.execSQL(create_table);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      //drop table if existed
        db.execSQL(" DROP TABLE IF EXISTS "+TABLE_NAME);
      //create the table again
        onCreate(db);
    }
    //Add article to database
    public void addArticle(News news){
       //create  database object to use add article into database
       SQLiteDatabase db = this.getWritableDatabase();
       // No id is put here, so SQLite picks the new row's id; the News object's own id is ignored
       // on insert.
       ContentValues values = new ContentValues();

       values.put(KEY_AUTHOR, news.getAuthor());
       values.put(KEY_DESC, news.getDescription());
       values.put(KEY_PUBLISHED_AT, news.getPublishedAt());
       values.put(KEY_SOURCE, news.getSource());
       values.put(KEY_TITLE, news.getTitle());
       values.put(KEY_URL, news.getUrl());
       values.put(KEY_URLTOIMAGE, news.getUrlToImage());
       values.put(KEY_TIME, news.getTime());
       // The stamp is taken at insert time, not from the article, so it records when the user
       // saved the item.
       values.put(KEY_DATE_ADDED, System.currentTimeMillis());
      //after inserting all values
       db.insert(TABLE_NAME, null, values);
    }
    //Get article
    public News getNews(int id){
       // Queries by primary key, so at most one row matches. The selection value is bound through
       // the "?" argument rather than joined into the SQL.
       SQLiteDatabase db = this.getReadableDatabase();
       //return news table
       Cursor cursor = db.query(TABLE_NAME, new String[]{KEY_ID,
               KEY_AUTHOR, KEY_DESC, KEY_PUBLISHED_AT, KEY_SOURCE, KEY_TITLE,
               KEY_URL, KEY_URLTOIMAGE, KEY_DATE_ADDED, KEY_TIME}, KEY_ID+"=?",
               new String[]{String.valueOf(id)}, null, null, null, null);
       //if cursor returns value assign it to first index of cursor
       if (cursor != null) {
           cursor.moveToFirst();
       }
       News news = new News();
       Objects.requireNonNull(cursor);
       //retrieve all values from the database by assigning them to the News instance
       news.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_ID))));
       news.setAuthor(cursor.getString(cursor.getColumnIndex(KEY_AUTHOR)));
       news.setDescription(cursor.getString(cursor.getColumnIndex(KEY_DESC)));
       news.setTitle(cursor.getString(cursor.getColumnIndex(KEY_TITLE)));
       news.setUrl(cursor.getString(cursor.getColumnIndex(KEY_URL)));
       news.setUrlToImage(cursor.getString(cursor.getColumnIndex(KEY_URLTOIMAGE)));
       news.setPublishedAt(cursor.getString(cursor.getColumnIndex(KEY_PUBLISHED_AT)));

       // The stored milliseconds become a Date and are formatted with the device's default locale
       // and date style. The same stamp can therefore display differently on devices with other
       // settings.
       DateFormat dateFormat = DateFormat.getDateInstance();
       Date date = new Date(cursor.getLong(cursor.getColumnIndex(KEY_DATE_ADDED)));
       String dateAdded = dateFormat.format(date.getTime());
       news.setDateItemAdded(dateAdded);
       // All column reads happen before this close, because a closed cursor can no longer return
       // values.
       cursor.close();
       return news;
    }
    //Get ALL article
    public List<News> getAllNews(){
       // Sorting by id descending lists the most recently inserted articles first, because SQLite
       // gives new rows larger ids.
       SQLiteDatabase db = this.getWritableDatabase();
       List<News> newsArrayList = new ArrayList<>();
       //select all articles
       String query = "SELECT * FROM " + TABLE_NAME + " ORDER BY " + KEY_ID + " DESC";

       // On an empty table moveToFirst returns false, the loop is skipped, and an empty list is
       // returned.
       Cursor cursor = db.rawQuery(query, null);
       //loop tru entire records from the database
       if (cursor.moveToFirst()){
           do{
               News news = new News();
               // This loop fills time and source, which getNews leaves unset, but it does not read
               // date_added, so dateItemAdded stays unset on these items.
               news.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_ID))));
               news.setTitle(cursor.getString(cursor.getColumnIndex(KEY_TITLE)));
               news.setTime(cursor.getString(cursor.getColumnIndex(KEY_TIME)));
               news.setAuthor(cursor.getString(cursor.getColumnIndex(KEY_AUTHOR)));
               news.setDescription(cursor.getString(cursor.getColumnIndex(KEY_DESC)));
               news.setSource(cursor.getString(cursor.getColumnIndex(KEY_SOURCE)));
               news.setUrl(cursor.getString(cursor.getColumnIndex(KEY_URL)));
               news.setUrlToImage(cursor.getString(cursor.getColumnIndex(KEY_URLTOIMAGE)));
               news.setPublishedAt(cursor.getString(cursor.getColumnIndex(KEY_PUBLISHED_AT)));

               newsArrayList.add(news);
           }while (cursor.moveToNext());
       }
       cursor.close();
       return newsArrayList;
    }
    //Update news
    public int updateNews(News news){
       // The row is matched by news.getId(). The return value is the number of rows changed, which
       // is 0 when no row has that id.
       SQLiteDatabase db = this.getReadableDatabase();
       ContentValues values = new ContentValues();

       values.put(KEY_AUTHOR, news.getAuthor());
       values.put(KEY_DESC, news.getDescription());
       values.put(KEY_PUBLISHED_AT, news.getPublishedAt());
       values.put(KEY_SOURCE, news.getSource());
       values.put(KEY_TITLE, news.getTitle());
       values.put(KEY_URL, news.getUrl());
       values.put(KEY_URLTOIMAGE, news.getUrlToImage());
       values.put(KEY_TIME, news.getTime());
       // Updating also resets date_added to now, so the shown added date becomes the time of the
       // last update.
       values.put(KEY_DATE_ADDED, System.currentTimeMillis());
       //when updating return the number of rows affected
        return db.update(TABLE_NAME,values ,KEY_ID+"=?",new String[]{String.valueOf(news.getId())});
    }
    //delete the news
    public void deleteNews(int id){
       SQLiteDatabase db = this.getReadableDatabase();
       // Deleting an id that has no row removes nothing and raises no error.
       db.delete(TABLE_NAME, KEY_ID+"=?", new String[]{String.valueOf(id)});
       // This closes the helper's shared connection; the next getReadableDatabase or
       // getWritableDatabase call opens it again.
       db.close();
    }
    //Get count
    public int getNewsCount(){
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts by selecting every row and asking the cursor for its size; an empty table gives
        // 0.
        String query = "SELECT * FROM "+TABLE_NAME;
        Cursor cursor = db.rawQuery(query, null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

}
