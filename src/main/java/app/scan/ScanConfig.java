/*
 * Holds BLE scan filters and timeoutMillis; the no-argument constructor uses one empty filter,
 * which matches any scan result, and 6000.
 */
package app.scan;

import android.bluetooth.le.ScanFilter;

import java.util.Collections;
import java.util.List;

public class ScanConfig {
    private final List<ScanFilter> filters;
    private final long timeoutMillis;

    public ScanConfig() {
        this(Collections.singletonList(new ScanFilter.Builder().build()), 6000);
    }

    public List<ScanFilter> getFilters() { return filters; }
    public long getTimeoutMillis() { return timeoutMillis; }

    public ScanConfig(List<ScanFilter> filters, long timeoutMillis) {
        this.filters = filters;
        this.timeoutMillis = timeoutMillis;
    }
}
