/*
 * Hands a URL to the system as an ACTION_VIEW intent so another app shows it.
 */
package navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens web pages (help, tutorials, shop) in the device's browser.
 */
public final class DeviceNavigator {

    private DeviceNavigator() {
    }

    /** Shows the page at url in whatever app handles web links. */
    public static void open(Context context, String url) {
        // Uri.parse does not check the text, so url must already be a full web address.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }
}
