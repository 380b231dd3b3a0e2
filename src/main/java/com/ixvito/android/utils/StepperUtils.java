package com.ixvito.android.utils;

import com.ixvito.svclibrary.molecules.SVStepper;

/**
 * Steps an SVStepper's count within its minimum and maximum, for screens that replace the
 * stepper's own click listeners.
 */
public class StepperUtils {

    /**
     * Raises the count by one step, at most to the maximum. Returns the new count, or -1 when the
     * count was already at the maximum and nothing changed.
     */
    public static int incrementButtonClicked(SVStepper stepper) {
        int count = getCount(stepper);
        if (count >= stepper.getMaximumValue()) {
            return -1;
        }
        return setCount(stepper, Math.min(count + stepper.getStepIncrement(), stepper.getMaximumValue()));
    }

    /**
     * Lowers the count by one step, at least to the minimum. Returns the new count, or -1 when the
     * count was already at the minimum and nothing changed.
     */
    public static int decrementButtonClicked(SVStepper stepper) {
        int count = getCount(stepper);
        if (count <= stepper.getMinimumValue()) {
            return -1;
        }
        return setCount(stepper, Math.max(count - stepper.getStepIncrement(), stepper.getMinimumValue()));
    }

    private static int getCount(SVStepper stepper) {
        return Integer.parseInt(stepper.getCountTextView().getText().toString());
    }

    private static int setCount(SVStepper stepper, int count) {
        stepper.getCountTextView().setText(String.valueOf(count));
        return count;
    }
}
