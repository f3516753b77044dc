/*
 * Slot shapes: PhotoPlaceholderLayout clips OVAL and leaves RECTANGLE unclipped.
 */
package com.renrara.common.enums;

public enum PhotoPlaceholderShapeEnum {
    RECTANGLE, OVAL
}
