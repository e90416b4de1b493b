/*
 * Stand-in for TakePhoto (com.jph.takephoto), which no registry serves: a taken picture.
 */
package com.jph.takephoto.model;

public class TImage {

    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    /** The file of the compressed picture (the original when it was small enough). */
    public String getCompressPath() {
        return compressPath;
    }
}
