/*
 * Holds the suspended state of AppActions.saveWatermarkedImage across suspension in its label,
 * result and activity fields. When resumed, invokeSuspend stores the result and calls that method
 * again with null arguments and this object, so it continues from the saved label.
 */
package app.activity;

import android.app.Activity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityContinuation extends ContinuationImpl {

    public final AppActions owner;

    public int label;

    public Object result;

    public Activity activity;

    public ActivityContinuation(AppActions appActions, ContinuationImpl continuation) {
        super(continuation);
        this.owner = appActions;
    }


    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveWatermarkedImage(null, null, this);
    }
}
