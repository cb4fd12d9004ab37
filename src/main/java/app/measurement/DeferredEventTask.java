/*
 * Runnable that captures every argument of a MeasurementController event log call and replays them
 * unchanged when run executes.
 */
package app.measurement;

import android.os.Bundle;

public final class DeferredEventTask implements Runnable {
    public final MeasurementController owner;
    public final String origin;
    public final Bundle params;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final String name;
    public final long timestamp;

    public DeferredEventTask(MeasurementController service, String origin, String name, long timestamp, Bundle params, boolean flag1, boolean flag2, boolean flag3) {
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        // The Bundle reference is stored as given, so any change made to that Bundle before run
        // executes is what gets logged.
        this.params = params;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.owner = service;
    }

    @Override
    public final void run() {
        String origin = this.origin;
        Bundle bundle = this.params;
        MeasurementController service = this.owner;
        boolean flag1 = this.flag1;
        boolean flag2 = this.flag2;
        service.logEvent(origin, this.name, this.timestamp, bundle, flag1, flag2, this.flag3);
    }
}
