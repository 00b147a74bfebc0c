/*
 * Stores and reads messages in the newmessage table through a static helper. The constructor must
 * run before the static queryMessages, because that method uses the helper the constructor
 * assigns; each new instance replaces it. A query builds one entity per row for a user id and
 * passes them through a TreeSet, so order and duplicate removal follow MessageEntity's comparison.
 * Saving inserts one row per entity, and deleting removes rows by date.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.lordavo.pinweicn.entity.MessageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class MessageDao {

    private static MessageDbHelper dbHelper;

    public MessageDao(Context context) {
        dbHelper = new MessageDbHelper(context);
    }

    public static List<MessageEntity> queryMessages(String msgUserId) {

        List<MessageEntity> messageList = new ArrayList<MessageEntity>();

        // Entities that compare equal collapse into one, and MessageEntity must be comparable or
        // add throws ClassCastException.
        Set<MessageEntity> messageSets = new TreeSet<MessageEntity>();

        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from newmessage where msgUserId=?", new String[]{String.valueOf(msgUserId)});
        while (cursor.moveToNext()) {
            MessageEntity messageEntity = new MessageEntity();

            messageEntity.setMsgPic(cursor.getString(cursor.getColumnIndex("msgPic")));
            messageEntity.setMsgTitle(cursor.getString(cursor.getColumnIndex("msgTitle")));
            messageEntity.setMsgText(cursor.getString(cursor.getColumnIndex("msgText")));
            messageEntity.setMsgDate(cursor.getString(cursor.getColumnIndex("msgDate")));
            messageEntity.setMsgUrl(cursor.getString(cursor.getColumnIndex("msgUrl")));
            // The id is parsed from the msgDate text, so a non-numeric date throws
            // NumberFormatException and ends the query.
            messageEntity.setId(Long.parseLong(cursor.getString(cursor.getColumnIndex("msgDate"))));
            messageEntity.setMsgUserId(cursor.getString(cursor.getColumnIndex("msgUserId")));
            if (messageEntity != null)
                messageSets.add(messageEntity);
        }
        sqLiteDatabase.close();
        cursor.close();
        messageList.addAll(messageSets);
        return messageList;
    }

    public void deleteMessages(String msgDate) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes every row with this date, whatever its user id.
        db.delete("newmessage", "msgDate=?", new String[]{msgDate});
        db.close();
    }

    public void saveMessages(List<MessageEntity> messageList, String userId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        for (MessageEntity messageEntity : messageList) {
            // The values follow the table's column order: id, msgPic, msgTitle, msgText, msgDate,
            // msgUrl, msgUserId. The null id lets AUTOINCREMENT assign the key.
            db.execSQL("insert into newmessage values(?,?,?,?,?,?,?)", new String[]{null,
                    messageEntity.getMsgPic(), messageEntity.getMsgTitle(), messageEntity.getMsgText(), messageEntity.getMsgDate(),
                    messageEntity.getMsgUrl(), userId});
            Logger.logInfo("", "插入成功");
        }
        db.close();
    }

}
