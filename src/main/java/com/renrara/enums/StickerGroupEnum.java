/*
 * Names the sticker groups, each with its own subfolder under the sticker folder and a provider
 * link, which every constant here sets to the same value.
 */
package com.renrara.enums;

public enum StickerGroupEnum {

	LOVE_ANIMAL("love_animal/", "http://freepik.com")
	, LOVE_COUPLE("love_couple/", "http://freepik.com")
	, LOVE_CUPID("love_cupid/", "http://freepik.com")
	, LOVE_CUTE("love_cute/", "http://freepik.com")
	, LOVE_DECOR("love_decor/", "http://freepik.com")
	, LOVE_LABEL("love_label/", "http://freepik.com")
	, LOVE_TEDDY("love_teddy/", "http://freepik.com")
	, LOVE_TEXT("love_text/", "http://freepik.com")
	;


	/**
	 * 
	 * @param folderPath => the group's own subfolder
	 * @param providerLink => link to the provider of the group's assets
	 */
	StickerGroupEnum(String folderPath, String providerLink) {
		this.folderPath = folderPath;
		this.providerLink = providerLink;
	}
	
	String folderPath;
	String providerLink;
	
	/**
	 * Puts the sticker type's folder in front, so LOVE_TEDDY gives stickers/love_teddy/, while the
	 * field itself holds only love_teddy/.
	 */
	public String getFolderPath() {
		return AssetTypeEnum.STICKER.getFolderPath() + this.folderPath;
	}
	
	public String getProviderLink() {
		return this.providerLink;
	}
}
