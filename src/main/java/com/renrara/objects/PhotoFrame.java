/*
 * Keeps a static registry of available frames, each pairing a frame image file name with a
 * photo-slot layout from PhotoPlaceholderEnum. The registry is filled by a static initializer when
 * the class first loads, in declaration order: nine one-photo frames, eight two-photo frames and
 * three three-photo frames. Callers read a frame's slots through getPhotoPlaceholders, which
 * returns the layout constant's own list rather than a per-frame copy.
 */
package com.renrara.objects;

import com.renrara.common.objects.PhotoPlaceholderParams;
import com.renrara.enums.PhotoPlaceholderEnum;

import java.util.ArrayList;
import java.util.List;

public class PhotoFrame {

	/**
	 * Public and mutable, so callers can add or remove frames after loading; its order is the
	 * order of the adds below.
	 */
	public static List<PhotoFrame> availableFrames = new ArrayList<PhotoFrame>();
	static {
		availableFrames.add(new PhotoFrame("frame01a.png", PhotoPlaceholderEnum.ONE_SQUARE));
		availableFrames.add(new PhotoFrame("frame01b.png", PhotoPlaceholderEnum.ONE_SQUARE));
		availableFrames.add(new PhotoFrame("frame01c.png", PhotoPlaceholderEnum.ONE_SQUARE));
		availableFrames.add(new PhotoFrame("frame01d.png", PhotoPlaceholderEnum.ONE_SQUARE));
		availableFrames.add(new PhotoFrame("frame01e.png", PhotoPlaceholderEnum.ONE_SQUARE));
		availableFrames.add(new PhotoFrame("frame01f.png", PhotoPlaceholderEnum.ONE_SQUARE));
		availableFrames.add(new PhotoFrame("frame01g.png", PhotoPlaceholderEnum.ONE_SQUARE));
		availableFrames.add(new PhotoFrame("frame01h.png", PhotoPlaceholderEnum.ONE_SQUARE));
		availableFrames.add(new PhotoFrame("frame01i.png", PhotoPlaceholderEnum.ONE_SQUARE));
		availableFrames.add(new PhotoFrame("frame02a.png", PhotoPlaceholderEnum.FRAME_2A));
		availableFrames.add(new PhotoFrame("frame02b.png", PhotoPlaceholderEnum.FRAME_2B));
		availableFrames.add(new PhotoFrame("frame02c.png", PhotoPlaceholderEnum.FRAME_2C));
		availableFrames.add(new PhotoFrame("frame02d.png", PhotoPlaceholderEnum.FRAME_2D));
		availableFrames.add(new PhotoFrame("frame02e.png", PhotoPlaceholderEnum.FRAME_2E));
		availableFrames.add(new PhotoFrame("frame02f.png", PhotoPlaceholderEnum.FRAME_2F));
		availableFrames.add(new PhotoFrame("frame02g.png", PhotoPlaceholderEnum.FRAME_2G));
		availableFrames.add(new PhotoFrame("frame02h.png", PhotoPlaceholderEnum.FRAME_2H));
		availableFrames.add(new PhotoFrame("frame03a.png", PhotoPlaceholderEnum.FRAME_3A));
		availableFrames.add(new PhotoFrame("frame03b.png", PhotoPlaceholderEnum.FRAME_3B));
		availableFrames.add(new PhotoFrame("frame03c.png", PhotoPlaceholderEnum.FRAME_3C));
	}
	
	
	
	public PhotoFrame(String frameName, PhotoPlaceholderEnum photoPlaceholder) {
		this.name = frameName;
		this.photoPlaceholder = photoPlaceholder;
	}
	
	public String getName() {
		return this.name;
	}
	
	/**
	 * Frames with the same layout get the same list object, so a change made through one frame
	 * shows in all of them.
	 */
	public List<PhotoPlaceholderParams> getPhotoPlaceholders() {
		return this.photoPlaceholder.params;
	}
	
	private PhotoPlaceholderEnum photoPlaceholder;
	private String name;
}
