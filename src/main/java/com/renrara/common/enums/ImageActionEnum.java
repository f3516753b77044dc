/*
 * Collage image actions; recentAction keeps one to resume after permission.
 */
package com.renrara.common.enums;

public enum ImageActionEnum {
    OPEN_IMAGE, CLEAR_IMAGE, SAVE_IMAGE, SHARE_IMAGE
}
