/*
 * Defines the photo-slot layouts that frame images use: each constant holds a list of
 * PhotoPlaceholderParams, one per slot, built once when the enum class loads. PhotoFrame pairs a
 * frame image file with one of these constants and hands out its list through
 * getPhotoPlaceholders, so several frames can share one layout, as all the one-photo frames share
 * ONE_SQUARE. ONE_SQUARE's single slot is RECTANGLE and every slot of the other constants is OVAL.
 * In each FRAME_2* entry the third and fourth arguments are equal, while in the FRAME_3* entries
 * they differ.
 */
package com.renrara.enums;

import com.renrara.common.enums.PhotoPlaceholderShapeEnum;
import com.renrara.common.objects.PhotoPlaceholderParams;
import com.renrara.constants.DevConstants;

import java.util.Arrays;
import java.util.List;

/**
 * Each constant holds one PhotoPlaceholderParams per photo slot, so the list size equals its
 * section's photo count: ONE_SQUARE has 1, FRAME_2* have 2 and FRAME_3* have 3. Every entry ends
 * with 0 and the frame design size, and ONE_SQUARE's 512, 512 is half of it. FRAME_2G and
 * FRAME_2H differ only in that 702 and 317 trade places between their entries.
 */
public enum PhotoPlaceholderEnum {

	/* ---------------------------- 1 PHOTO ----------------------------------------------------- */
	
	ONE_SQUARE(Arrays.asList(
			new PhotoPlaceholderParams (512, 512, 1024, 1024, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.RECTANGLE)
	)),
	
	/* ---------------------------- 2 PHOTOS ----------------------------------------------------- */
		
	FRAME_2A(Arrays.asList(
			new PhotoPlaceholderParams (302, 608, 530, 530, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
			, new PhotoPlaceholderParams (794, 382, 530, 530, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
		))
	, FRAME_2B(Arrays.asList(
			new PhotoPlaceholderParams (237, 237, 615, 615, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
			, new PhotoPlaceholderParams (748, 635, 749, 749, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
		))
	, FRAME_2C(Arrays.asList(
			new PhotoPlaceholderParams (327, 734, 704, 704, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
			, new PhotoPlaceholderParams (697, 248, 612, 612, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
		))
	, FRAME_2D(Arrays.asList(
			new PhotoPlaceholderParams (676, 704, 826, 826, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
			, new PhotoPlaceholderParams (209, 206, 542, 542, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
		))
	, FRAME_2E(Arrays.asList(
			new PhotoPlaceholderParams (700, 733, 704, 704, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
			, new PhotoPlaceholderParams (330, 246, 612, 612, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
		))
	, FRAME_2F(Arrays.asList(
			new PhotoPlaceholderParams (392, 283, 677, 677, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
			, new PhotoPlaceholderParams (742, 804, 554, 554, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
		))
	, FRAME_2G(Arrays.asList(
			new PhotoPlaceholderParams (702, 654, 591, 591, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
			, new PhotoPlaceholderParams (317, 253, 591, 591, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
		))
	, FRAME_2H(Arrays.asList(
			new PhotoPlaceholderParams (317, 654, 591, 591, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
			, new PhotoPlaceholderParams (702, 253, 591, 591, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
		))
    /* ---------------------------- 3 PHOTOS ----------------------------------------------------- */
		
	, FRAME_3A(Arrays.asList(
			new PhotoPlaceholderParams (326, 740, 679, 529, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
			, new PhotoPlaceholderParams (785, 455, 438, 411, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
			, new PhotoPlaceholderParams (357, 209, 552, 490, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
		))
	, FRAME_3B(Arrays.asList(
			new PhotoPlaceholderParams (800, 771, 689, 501, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
			, new PhotoPlaceholderParams (196, 608, 503, 386, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
			, new PhotoPlaceholderParams (605, 250, 647, 665, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
		))
	, FRAME_3C(Arrays.asList(
			new PhotoPlaceholderParams (217, 762, 689, 501, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
			, new PhotoPlaceholderParams (790, 673, 436, 438, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
			, new PhotoPlaceholderParams (436, 250, 660, 665, 0, DevConstants.FRAME_DESIGN_WIDTH, DevConstants.FRAME_DESIGN_HEIGHT).setShape(PhotoPlaceholderShapeEnum.OVAL)
		))
	;
	
	/**
	 * Arrays.asList gives a fixed-size list backed by its array, so add or remove on params throws
	 * UnsupportedOperationException, while set still replaces an entry.
	 */
	PhotoPlaceholderEnum(List<PhotoPlaceholderParams> params) {
		this.params = params;
	}

	/**
	 * Public and not final: each constant is a single shared instance, so reassigning this field
	 * or changing its entries alters the layout for every PhotoFrame that uses that constant.
	 */
	public List<PhotoPlaceholderParams> params;
	
}
