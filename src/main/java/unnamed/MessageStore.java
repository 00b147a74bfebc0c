package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.lordavo.pinweicn.entity.MessageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The stored system messages of {@link MessageDao}, read all at once.
 */
public class MessageStore extends MessageDao {

	private final MessageDbHelper helper;

	public MessageStore(Context context) {
		super(context);
		helper = new MessageDbHelper(context);
	}

	/** Every stored message, in the order of MessageEntity. */
	public List<MessageEntity> loadAll() {
		Set<MessageEntity> messages = new TreeSet<MessageEntity>();
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from newmessage", null);
		while (cursor.moveToNext()) {
			MessageEntity entity = new MessageEntity();
			entity.setMsgPic(cursor.getString(cursor.getColumnIndex("msgPic")));
			entity.setMsgTitle(cursor.getString(cursor.getColumnIndex("msgTitle")));
			entity.setMsgText(cursor.getString(cursor.getColumnIndex("msgText")));
			entity.setMsgDate(cursor.getString(cursor.getColumnIndex("msgDate")));
			entity.setMsgUrl(cursor.getString(cursor.getColumnIndex("msgUrl")));
			entity.setId(Long.parseLong(entity.getMsgDate()));
			entity.setMsgUserId(cursor.getString(cursor.getColumnIndex("msgUserId")));
			messages.add(entity);
		}
		cursor.close();
		db.close();
		return new ArrayList<MessageEntity>(messages);
	}
}
