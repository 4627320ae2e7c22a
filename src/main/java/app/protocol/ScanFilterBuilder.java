/*
 * Gives the Bluetooth LE scanner a one-element filter list holding a filter that sets no criteria.
 */
package app.protocol;

import android.bluetooth.le.ScanFilter;

import java.util.Collections;
import java.util.List;

/**
 * One empty filter: every advertising device is reported, and the screens sort out the models.
 */
public class ScanFilterBuilder {
    public List<ScanFilter> build() {
        return Collections.singletonList(new ScanFilter.Builder().build());
    }
}
