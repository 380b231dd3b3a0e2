/*
 * Stand-in for Play services vision's Detector: the served vision library needs AndroidX-era
 * classes and native code that this machine lacks. A detector finds the items in a frame; a frame
 * handed to receiveFrame is detected and its items go on to the processor.
 */
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {

    private Processor<T> mProcessor;

    /**
     * Finds the items in one frame, keyed by an id each; an empty array when there are none.
     */
    public abstract SparseArray<T> detect(Frame frame);

    /**
     * True when the detector can run on this device.
     */
    public boolean isOperational() {
        return true;
    }

    /**
     * Detects the items of the frame on the calling thread and hands them to the processor. Without
     * a processor the frame is dropped undetected.
     */
    public void receiveFrame(Frame frame) {
        Processor<T> processor;
        synchronized (this) {
            processor = mProcessor;
        }
        if (processor != null) {
            processor.receiveDetections(new Detections<>(detect(frame)));
        }
    }

    /**
     * Replaces the processor; the one replaced is released.
     */
    public synchronized void setProcessor(Processor<T> processor) {
        if (mProcessor != null && mProcessor != processor) {
            mProcessor.release();
        }
        mProcessor = processor;
    }

    /**
     * Releases the processor; frames received after are dropped undetected.
     */
    public void release() {
        setProcessor(null);
    }

    /**
     * Receives the items found in each frame, on the thread that handed the frame in.
     */
    public interface Processor<T> {

        void receiveDetections(Detections<T> detections);

        void release();
    }

    /**
     * The items found in one frame.
     */
    public static class Detections<T> {

        private final SparseArray<T> mDetectedItems;

        public Detections(SparseArray<T> detectedItems) {
            mDetectedItems = detectedItems;
        }

        public SparseArray<T> getDetectedItems() {
            return mDetectedItems;
        }
    }
}
