package com.renrara.common.objects;

import com.renrara.common.enums.PhotoPlaceholderShapeEnum;

/**
 * One photo slot, given on the frame's design canvas: its centre, size and rotation, and the
 * canvas size. The getters give the slot's edges and size as fractions of the frame.
 */
public class PhotoPlaceholderParams {

    private final int centerX;
    private final int centerY;
    private final int width;
    private final int height;
    private final int rotation;
    private final int frameWidth;
    private final int frameHeight;
    private PhotoPlaceholderShapeEnum shape = PhotoPlaceholderShapeEnum.RECTANGLE;

    public PhotoPlaceholderParams(int centerX, int centerY, int width, int height, int rotation,
                                  int frameWidth, int frameHeight) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    public PhotoPlaceholderParams setShape(PhotoPlaceholderShapeEnum shape) {
        this.shape = shape;
        return this;
    }

    public PhotoPlaceholderShapeEnum getShape() {
        return shape;
    }

    public float getX() {
        return (centerX - width / 2f) / frameWidth;
    }

    public float getY() {
        return (centerY - height / 2f) / frameHeight;
    }

    public float getWidth() {
        return (float) width / frameWidth;
    }

    public float getHeight() {
        return (float) height / frameHeight;
    }

    public float getRotation() {
        return rotation;
    }
}
