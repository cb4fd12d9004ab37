/*
 * Runnable that carries one of two deferred calls, chosen by the constructor that built it: a
 * state snapshot update on a MeasurementController or a screen change report on a ScreenTracker.
 * The untyped owner, first and second fields are cast back in run according to kind.
 */
package app.measurement;

public final class DeferredCallTask implements Runnable {
    public final ServiceComponent owner;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final long timestamp;
    /**
     * Only the constructors set this, 0 for the controller form and 1 for the screen form. It
     * fixes the runtime types of owner, first and second, which is why the casts in run hold.
     */
    public final int kind;

    public DeferredCallTask(ScreenTracker schedule, ScreenInfo command1, ScreenInfo command2, long delay, boolean startTime) {
        this.kind = 1;
        this.first = command1;
        this.second = command2;
        this.timestamp = delay;
        this.flag = startTime;
        this.owner = schedule;
    }

    public DeferredCallTask(MeasurementController service, StateSnapshot task, long timestamp, boolean flag, StateSnapshot lastTask) {
        this.kind = 0;
        this.first = task;
        this.timestamp = timestamp;
        this.flag = flag;
        this.second = lastTask;
        this.owner = service;
    }

    @Override
    public final void run() {
        // kind 0 applies a state snapshot, kind 1 reports a screen change
        switch (this.kind) {
            case 0:
                MeasurementController service = (MeasurementController) this.owner;
                StateSnapshot task = (StateSnapshot) this.first;
                service.applyState(task);
                MeasurementController.dispatchState(service, task, this.timestamp, false, this.flag);
                MeasurementController.notifyStateChanged(service, task, (StateSnapshot) this.second);
                return;
            default:
                ((ScreenTracker) this.owner).onScreenChanged((ScreenInfo) this.first, (ScreenInfo) this.second, this.timestamp, this.flag, null);
                return;
        }
    }
}
