/*
 * Stand-in for TakePhoto (com.jph.takephoto), which no registry serves: how far a taken picture is
 * compressed.
 */
package com.jph.takephoto.compress;

public class CompressConfig {

    private int maxSize = 100 * 1024;

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        /** The largest file, in bytes. */
        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
