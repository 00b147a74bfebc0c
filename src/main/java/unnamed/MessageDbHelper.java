/*
 * Opens the message database at version 1 and creates newmessage with an auto-increment id and
 * text columns for picture, title, text, date, url and user id. An upgrade drops and recreates the
 * table, discarding stored messages.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDbHelper extends SQLiteOpenHelper {

    public MessageDbHelper(Context context) {
        super(context, "messgae.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE newmessage (id INTEGER PRIMARY KEY AUTOINCREMENT,msgPic TEXT,msgTitle TEXT,msgText TEXT,msgDate TEXT,msgUrl TEXT,msgUserId TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS newmessage");
        onCreate(db);
    }

}
