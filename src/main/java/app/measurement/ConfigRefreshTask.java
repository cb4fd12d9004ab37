/*
 * Runnable that applies a captured state snapshot to a MeasurementController, may reset collected
 * data, then dispatches the snapshot and reports the change against the previous snapshot. The
 * steps run in this fixed order, so dispatch and reporting see the state that was already applied.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.f3_2;

public final class ConfigRefreshTask implements Runnable {
    public final StateSnapshot event;
    public final MeasurementController owner;
    public final long timeout;
    public final long delay;
    public final boolean force;
    public final StateSnapshot previous;

    public ConfigRefreshTask(MeasurementController service, StateSnapshot task, long timeout, long delay, boolean force, StateSnapshot previous) {
        this.event = task;
        this.timeout = timeout;
        this.delay = delay;
        this.force = force;
        this.previous = previous;
        this.owner = service;
    }

    @Override
    public final void run() {
        StateSnapshot task = this.event;
        MeasurementController service = this.owner;
        service.applyState(task);
        f3_2.a();
        // When the session flag is off in the runtime config, data is reset with the captured
        // timeout before dispatch; when it is on, no reset happens here.
        if (!((MeasurementRuntime) service.runtime).config.isEnabled(null, FlagRegistry.SESSION_FLAG)) {
            service.resetData(this.timeout, false);
        }
        MeasurementController.dispatchState(service, task, this.delay, true, this.force);
        MeasurementController.notifyStateChanged(service, task, this.previous);
    }
}
