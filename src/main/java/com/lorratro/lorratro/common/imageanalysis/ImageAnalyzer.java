/*
 * Stores a model path and an image path and declares native methods exchanging paths, strings,
 * flags and long values; the native library must be loaded before any call, or the JVM throws
 * UnsatisfiedLinkError.
 */
package com.lorratro.lorratro.common.imageanalysis;

public class ImageAnalyzer {

    public String modelPath, imagePath;

    public ImageAnalyzer(String modelPath, String imagePath) {
        this.modelPath = modelPath;
        this.imagePath = imagePath;
    }

    public native long getCleanImage(long matAddrRgba);
    public native boolean processImage(String modelPath, String inputPath, long matAddrRgba, long matAddrRgbClean);
    public native String faceMetaData();
    public native String getResultsAdv(String s1, String s2, long matAddrRgba, long matAddrRgbClean);
    public native void showFaceEllipse(boolean flag);
    public native void showPimpleDetection(boolean  flag);

}
