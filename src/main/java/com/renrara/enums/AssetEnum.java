/*
 * Catalogs sticker image files, each tied to an asset type and a sticker group, and builds each
 * file's relative path from those two through getPath.
 */
package com.renrara.enums;

public enum AssetEnum {

	
	/* ---------------------------------------------------------- STICKERS -------------------------------------------------------- */
	
	STICKER_LOVE_ANIMAL_01 ("love_ani_01.png"
			, AssetTypeEnum.STICKER
			, StickerGroupEnum.LOVE_ANIMAL),
	STICKER_LOVE_COUPLE_01 ("love_couple_01.png"
			, AssetTypeEnum.STICKER
			, StickerGroupEnum.LOVE_COUPLE),
	STICKER_LOVE_CUPID_01 ("love_cupid_01.png"
			, AssetTypeEnum.STICKER
			, StickerGroupEnum.LOVE_CUPID),
	STICKER_LOVE_CUTE_01 ("sun_1.png"
			, AssetTypeEnum.STICKER
			, StickerGroupEnum.LOVE_CUTE),
	STICKER_LOVE_DECOR_01 ("love_decor_01.png"
			, AssetTypeEnum.STICKER
			, StickerGroupEnum.LOVE_DECOR),
	STICKER_LOVE_LABEL_01 ("love_label_01.png"
			, AssetTypeEnum.STICKER
			, StickerGroupEnum.LOVE_LABEL),
	STICKER_LOVE_TEDDY_01 ("love_teddy_01.png"
			, AssetTypeEnum.STICKER
			, StickerGroupEnum.LOVE_TEDDY),
	STICKER_LOVE_TEXT_01 ("love_text_01.png"
			, AssetTypeEnum.STICKER
			, StickerGroupEnum.LOVE_TEXT),	
	

	;
	
	
	AssetEnum(String name, AssetTypeEnum assetType, StickerGroupEnum stickerGroup) {
		this.name = name;
		this.assetType = assetType;
		this.stickerGroup = stickerGroup;
	}






	/**
	 * File name within its folder; this field is separate from Enum.name(), which still returns
	 * the constant's identifier such as STICKER_LOVE_TEDDY_01.
	 */
	public String name;
	public AssetTypeEnum assetType;
	public StickerGroupEnum stickerGroup;
	
	/**
	 * Sticker paths start with the group folder, so STICKER_LOVE_TEDDY_01 gives
	 * stickers/love_teddy/love_teddy_01.png; any other type uses only the type folder and ignores
	 * stickerGroup.
	 */
	public String getPath() {
		return this.assetType == AssetTypeEnum.STICKER
				? this.stickerGroup.getFolderPath() + this.name 
				: this.assetType.getFolderPath() + this.name ;
	}
	
}
