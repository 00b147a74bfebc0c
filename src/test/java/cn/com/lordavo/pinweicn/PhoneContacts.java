/*
 * Answers contacts queries in tests from two in-memory tables. install registers it under the
 * contacts authority, and add fills the tables. A query on Contacts.CONTENT_URI returns every
 * person. Any other URI is treated as a phone-number query filtered by the selection. insert,
 * update and delete change nothing.
 */
package cn.com.lordavo.pinweicn;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The phone's address book for a test: contacts and their numbers, read the way the contacts provider answers. */
public class PhoneContacts extends ContentProvider {
    /**
     * People rows are {id, name, hasPhone}; number rows are {numberId, contactId, name, number},
     * in the column order query declares.
     */
    private final List<Object[]> people = new ArrayList<>(), numbers = new ArrayList<>();

    static PhoneContacts install() {
        return Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    PhoneContacts add(String name, String... phones) {
        // Ids are 1-based positions: the first contact is 1, the second 2.
        long id = people.size() + 1;
        // HAS_PHONE_NUMBER is 1 when at least one number is given, else 0.
        people.add(new Object[] {id, name, phones.length > 0 ? 1 : 0});
        for (String p : phones) {
            // Number ids run across all contacts: contact 1 with two numbers gets 1 and 2, and
            // contact 2's first number gets 3.
            numbers.add(new Object[] {numbers.size() + 1L, id, name, p});
        }
        return this;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
            MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            for (Object[] p : people) {
                c.addRow(p);
            }
            return c;
        }
        MatrixCursor c = new MatrixCursor(new String[] {Phone._ID, Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER});
        for (Object[] n : numbers) {
            // Keeps only the digits: "contact_id = 2" becomes "2".
            String want = selection == null ? "" : selection.replaceAll("\\D", "");
            // A null selection returns every number; a contact_id selection matches that contact's
            // rows; an _id selection matches the number whose id equals args[0].
            if (selection == null || selection.startsWith(Phone.CONTACT_ID) && want.equals(String.valueOf(n[1]))
                    || selection.startsWith(Phone._ID) && args != null && args[0].equals(String.valueOf(n[0]))) {
                c.addRow(n);
            }
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
