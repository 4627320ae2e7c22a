/*
 * Holds an image path and bitmap together with grid, pattern, id, kid and auto-save values, and
 * derives a step count from gridType.
 */
package com.obvira.smartpixelator.domain.model;

import android.graphics.Bitmap;

import org.parceler.Parcel;

@Parcel
public class CameraPayload {

    public String filePath;
    public Bitmap bitmap;
    public int gridType;
    public int patternType;
    public int id;
    public String kidId;
    public boolean autoSave;

    public CameraPayload() {
    }

    public CameraPayload(String filePath, int gridType) {
        this.filePath = filePath;
        this.gridType = gridType;
    }


    /**
     * gridType 1 gives 1 step, 2 or 3 give 2, 4 gives 4, and any other value gives 0.
     */
    public int getNumOfSteps() {
        int numOfSteps = 0;
        switch (gridType) {
            case 1:
                numOfSteps = 1;
                break;
            case 2:
            case 3:
                numOfSteps = 2;
                break;
            case 4:
                numOfSteps = 4;
                break;
        }
        return numOfSteps;
    }
}
