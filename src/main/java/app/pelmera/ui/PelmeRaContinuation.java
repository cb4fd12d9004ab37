/*
 * Carries resumption state for GeneratePelmeRa.runProgress: a label, the last resume value, a
 * screen reference and three int slots. When resumed, it records the value, sets the label's sign
 * bit and re-enters runProgress with zero arguments and itself.
 */
package app.pelmera.ui;

import com.obvovex.face.swap.activities.pelmera.GeneratePelmeRa;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PelmeRaContinuation extends ContinuationImpl {
    public final GeneratePelmeRa owner;
    public int label;
    public GeneratePelmeRa spilledScreen;
    public Object result;
    public int spilledInt0;
    public int spilledInt1;
    public int spilledInt2;

    public PelmeRaContinuation(GeneratePelmeRa generatePelmeRa, ContinuationImpl continuation) {
        super(continuation);
        this.owner = generatePelmeRa;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells runProgress that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.runProgress(0, 0, this);
    }
}
