// Stand-in for the support library's MenuItemCompat under its shrunk names: hands on to
// android.view.MenuItem's action view, the progress indicator the menu gives the item.
package android.support.v4.view;

import android.view.MenuItem;

public class MenuItemCompat {
	// Collapses the item's action view.
	public static boolean a(MenuItem item) {
		return item.collapseActionView();
	}

	// Expands the item's action view.
	public static boolean b(MenuItem item) {
		return item.expandActionView();
	}
}
