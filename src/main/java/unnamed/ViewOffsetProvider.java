/*
 * Callbacks that report column, header and footer counts and positions for a view, its item type,
 * and set a selected position.
 */
package unnamed;

import android.view.View;

interface ViewOffsetProvider {
    int getColumnCount();

    int getColumnPosition(View view);

    int getHeaderCount();

    int getHeaderPosition(View view);

    int getFooterCount();

    int getFooterPosition(View view);

    void setSelectedPosition(int value);

    int getItemType(View view);
}
