package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

/**
 * The area database the address pickers read: tables province, city and district, each with
 * columns id, code, name (the name as GBK bytes, read as column 2) and pcode (the parent's code).
 * It is filled on creation from the asset city.tsv.
 */
public class CityDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "city.db";
	private static final String DATA_FILE = "city.tsv";
	private static final List<String> TABLES = Arrays.asList("province", "city", "district");

	private final Context context;
	private SQLiteDatabase database;

	public CityDbHelper(Context context) {
		super(context.getApplicationContext(), DB_NAME, null, 1);
		this.context = context.getApplicationContext();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String table : TABLES) {
			db.execSQL("CREATE TABLE " + table
					+ " (id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, name BLOB, pcode TEXT)");
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open(DATA_FILE), "utf-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					String[] cols = line.split("\t");
					if (line.startsWith("#") || cols.length != 4 || !TABLES.contains(cols[0])) {
						continue;
					}
					db.execSQL("INSERT INTO " + cols[0] + " (code, name, pcode) VALUES (?, ?, ?)",
							new Object[] { cols[1], cols[2].getBytes("gbk"), cols[3] });
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + DATA_FILE, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() {
		database = getWritableDatabase();
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}
}
