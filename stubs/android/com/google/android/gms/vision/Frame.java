/*
 * Stand-in for Play services vision's Frame: the served vision library needs AndroidX-era classes
 * and native code that this machine lacks. A frame is one camera image in a YUV format whose first
 * width x height bytes are the luminance (grey) plane, as camera previews give.
 */
package com.google.android.gms.vision;

import android.graphics.ImageFormat;

import java.nio.ByteBuffer;

public class Frame {

    private final ByteBuffer mImageData;
    private final Metadata mMetadata;

    private Frame(ByteBuffer imageData, Metadata metadata) {
        mImageData = imageData;
        mMetadata = metadata;
    }

    /**
     * The image bytes, starting with the width x height luminance plane.
     */
    public ByteBuffer getGrayscaleImageData() {
        return mImageData;
    }

    public Metadata getMetadata() {
        return mMetadata;
    }

    /**
     * Size of the frame's image in pixels.
     */
    public static class Metadata {

        private final int mWidth;
        private final int mHeight;

        Metadata(int width, int height) {
            mWidth = width;
            mHeight = height;
        }

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }
    }

    public static class Builder {

        private ByteBuffer mImageData;
        private int mWidth;
        private int mHeight;

        /**
         * Takes NV21 or YV12 image data, the formats that start with the luminance plane. Throws
         * IllegalArgumentException for another format or data too short for the size.
         */
        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            if (format != ImageFormat.NV21 && format != ImageFormat.YV12) {
                throw new IllegalArgumentException("Unsupported image format: " + format);
            }
            if (width <= 0 || height <= 0 || data.remaining() < width * height) {
                throw new IllegalArgumentException("Image data does not hold " + width + "x" + height + " pixels");
            }
            mImageData = data;
            mWidth = width;
            mHeight = height;
            return this;
        }

        /**
         * Throws IllegalStateException when no image data was given.
         */
        public Frame build() {
            if (mImageData == null) {
                throw new IllegalStateException("Missing image data");
            }
            return new Frame(mImageData, new Metadata(mWidth, mHeight));
        }
    }
}
