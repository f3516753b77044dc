/*
 * Lists four asset kinds, each with a top-level folder prefix that ends in a slash.
 */
package com.renrara.enums;

public enum AssetTypeEnum {

	FRAME("frames/"),
	STICKER("stickers/"),
	LAYOUT("layouts/"),
	PROMOTION("promotions/");
	
	private String folderPath;

	AssetTypeEnum(String folderPath) {
		this.folderPath = folderPath;
	}
	
	public String getFolderPath() {
		return this.folderPath;
	}
	
	/**
	 * True if this constant is among the arguments; with no arguments it returns false.
	 */
	public boolean isIn(AssetTypeEnum...assetTypes) {
		for (AssetTypeEnum assetType : assetTypes) {
			if (assetType == this) {
				return true;
			}
		}
		return false;
	}
}
