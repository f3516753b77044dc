/*
 * Fixed 1024 by 1024 design size for frame images.
 */
package com.renrara.constants;

public class DevConstants {

    public final static int FRAME_DESIGN_WIDTH = 1024;
    public final static int FRAME_DESIGN_HEIGHT = 1024;
}
