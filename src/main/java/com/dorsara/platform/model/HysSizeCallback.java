/*
 * Callback interface with two methods: getViewSize takes three ints and an int array, and
 * onGlobalLayout takes no arguments.
 */
package com.dorsara.platform.model;

public interface HysSizeCallback {
    public abstract void getViewSize(int hidth, int width, int height,
                                     int[] viewHW);

    public abstract void onGlobalLayout();
}
