/*
 * Runnable that performs one of two session actions on a MeasurementController, chosen by the kind
 * passed to the constructor, with duration as its only numeric argument.
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionTimeoutTask implements Runnable {
    public final MeasurementController owner;
    public final long duration;
    public final int kind;

    public SessionTimeoutTask(MeasurementController service, long duration, int kind) {
        this.kind = kind;
        this.duration = duration;
        this.owner = service;
    }

    @Override
    public final void run() {
        // kind 0 stores the session timeout, any other kind resets the collected data
        switch (this.kind) {
            case 0:
                MeasurementController service = this.owner;
                LongSetting timer = service.getSettings().sessionTimeout;
                long duration = this.duration;
                // The stored timeout is then logged at verbose level, with the same value boxed as
                // a Long.
                timer.set(duration);
                Logger logger = service.getLogger();
                Long value = duration;
                logger.verbose.log("Session timeout duration set", value);
                return;
            default:
                MeasurementController task = this.owner;
                // Data is reset first with the flag set to true, and then the service connection
                // is reset with a new empty AtomicReference.
                task.resetData(this.duration, true);
                ((MeasurementRuntime) task.runtime).getServiceConnection().reset(new AtomicReference());
                return;
        }
    }
}
