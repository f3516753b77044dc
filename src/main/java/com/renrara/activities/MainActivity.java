/*
 * Builds a photo-frame collage screen: it loads the frame chosen by an intent extra, lays tappable
 * photo placeholders over it at positions scaled from the frame's fractional parameters, fills
 * them through a pick-then-crop flow, and lets the user add stickers from grouped grids, then
 * clear, save or share. Control runs from initializeContentView through setupFrame and then
 * setupFrameContent, which builds placeholders and the sticker UI. Picked bitmaps live in
 * AssetManager's placeholderBitmapMap, keyed by placeholder index, alongside
 * currentPlaceholderIndex, so the crop result handler and state restoration read them back by
 * index. The frame view's measured size is saved with the instance state so placeholders can be
 * laid out again before the new frame view is measured.
 */
package com.renrara.activities;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrara.application.AssetManager;
import com.renrara.common.activities.AbstractCollageActivity;
import com.renrara.common.enums.ImageActionEnum;
import com.renrara.common.objects.PhotoPlaceholderLayout;
import com.renrara.common.objects.PhotoPlaceholderParams;
import com.renrara.common.utils.FontUtils;
import com.renrara.common.utils.PhotoUtils;
import com.renrara.common.widget.StickerAdapter;
import com.renrara.constants.DevConstants;
import com.renrara.enums.AssetTypeEnum;
import com.renrara.enums.StickerGroupEnum;
import com.renrara.lovephotoframes.R;
import com.renrara.multitouchimage.PhotoMultitouchView;
import com.renrara.objects.PhotoFrame;
import com.renrara.sticker.view.StickerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MainActivity extends AbstractCollageActivity {
	/**
	 * Bundle keys written in onSaveInstanceState and read back in setupPhotoPlaceholders; the two
	 * size keys replace the frame view's measured size on restore.
	 */
	private static final String SELECTED_PHOTO_PLACEHOLDER_INDEX_KEY = "selectedPhotoPlaceholderIndex";
	private static final String FRAME_SCREEN_WIDTH = "frameScreenWidth";
	private static final String FRAME_SCREEN_HEIGHT = "frameScreenHeight";
	
	private HorizontalScrollView selectionBar;
	private LinearLayout stickerGroupSelectionLayout;
	private RelativeLayout stickerSelectionLayout;
	private GridView stickerGridView;
	private TextView btnShowHideSelectBar;
	private TextView btnSelectSticker;
	/**
	 * Starts false; only toggleShowHideSelectionBar flips it, and both sticker panels' visibility
	 * and the toggle button's icon follow it.
	 */
	private boolean isShowSelectionBar;
	
	// Frame
	private PhotoFrame photoFrame;
	private ImageView frameImageView;
	// Photo
	private RelativeLayout photoRootView;
	// place holder
	private List<PhotoPlaceholderLayout> photoPlaceholderLayouts;
	/**
	 * Index into photoFrame's placeholder list; set when a placeholder is tapped, saved and
	 * restored across recreation, and used as the bitmap map key when a picked image arrives.
	 */
	private int selectedPlaceholderIndex;

	/**
	 * Tracks every photo view added to a placeholder so CLEAR_IMAGE can detach them all.
	 */
	private List<PhotoMultitouchView> addedPhotoViews;
	// Sticker
	private Map<StickerGroupEnum, List<Bitmap>> stickerMap;
	/**
	 * Group whose stickers fill the grid; set to LOVE_ANIMAL when the group row is built and
	 * changed by tapping a group thumbnail.
	 */
	private StickerGroupEnum currentStickerGroup;
	private List<StickerView> addedStickerViews;

	/**
	 * The single sticker in edit mode; null until the first sticker is added, which is why
	 * focusOffStickerView checks for null.
	 */
	private StickerView currentEditStickerView;

	@Override
	protected void initializeContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_main);
		
		initAdmobInterstitialAd(getString(R.string.admob_interstitial_ad_unit_id));
		
		FontUtils.setFontForViewGroup((ViewGroup) this.findViewById(R.id.activityMainRootLayout), AssetManager.getInstance().fontMain);
		
		// Must run before setupFrame, which reads the FRAME bitmap this step loads into
		// AssetManager.
		initializeAssets();

		// Assigned before initializePhotoContent, since the frame, placeholders, photos and
		// stickers are all added to this view.
		photoRootView = (RelativeLayout) findViewById(R.id.imgContentRootView);

		// Click on background to cancel edit
		RelativeLayout photoPanel = (RelativeLayout) findViewById(R.id.photoPanel);
		// Tapping empty panel space ends any sticker edit; the tap does nothing else.
		photoPanel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				focusOffStickerView();
			}
		});

		addedPhotoViews = new ArrayList<>();
		addedStickerViews = new ArrayList<>();

		TextView btnClear = (TextView) findViewById(R.id.btnClear);
		btnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleImageAction(ImageActionEnum.CLEAR_IMAGE);
			}
		});

		TextView btnSave = (TextView) findViewById(R.id.btnSave);
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleImageAction(ImageActionEnum.SAVE_IMAGE);
			}
		});

		TextView btnShare = (TextView) findViewById(R.id.btnShare);
		btnShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleImageAction(ImageActionEnum.SHARE_IMAGE);
			}
		});
		
		selectionBar = (HorizontalScrollView) findViewById(R.id.previewScrollView);
		stickerGroupSelectionLayout = (LinearLayout) findViewById(R.id.stickerPreviewLayout);
		stickerSelectionLayout = (RelativeLayout) findViewById(R.id.stickerLayout);
		stickerGridView = (GridView) findViewById(R.id.stickerContent);
		
		// Initial state matches isShowSelectionBar being false: frame previews shown, sticker
		// group row and sticker grid hidden.
		selectionBar.setVisibility(View.VISIBLE);
		stickerGroupSelectionLayout.setVisibility(View.GONE);
		stickerSelectionLayout.setVisibility(View.GONE);
		
		btnShowHideSelectBar = (TextView)findViewById(R.id.btnShowHideSelection);
		btnShowHideSelectBar.setTypeface(AssetManager.getInstance().fontIcon);
		btnShowHideSelectBar.setSelected(false);
		btnShowHideSelectBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				focusOffStickerView();
				toggleShowHideSelectionBar();
			}
		});
		
		// Both this button and the show/hide button call the same toggle, so either one flips the
		// same flag and shows or hides the sticker panels.
		btnSelectSticker = (TextView)findViewById(R.id.btnSelectSticker);		
		btnSelectSticker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				focusOffStickerView();
				// to handle click event only, make it selected to trigger selector
				btnSelectSticker.setSelected(true);
				toggleShowHideSelectionBar();
			}
		});

		// Runs last because it needs photoRootView and the lists created above.
		initializePhotoContent(savedInstanceState);
	}
	
	private void initializeAssets() {
		// Init frame
		int frameIndex = getIntent().getIntExtra("frameStyleIndex", 0);
		// Without the extra the first available frame is used.
		photoFrame = PhotoFrame.availableFrames.get(frameIndex);
		// Load frame image
		try {
			// The folder path and frame name are joined directly, with no separator added between
			// them.
			String imgPath = String.format("%s%s", AssetTypeEnum.FRAME.getFolderPath(), photoFrame.getName());
			AssetManager.getInstance().loadImage(imgPath, AssetTypeEnum.FRAME);
		} catch (Exception e) {
			// A load failure only shows a toast; setupFrame still runs and then asks AssetManager
			// for the FRAME bitmap.
			showToast(getString(R.string.msg_load_asset_error), Toast.LENGTH_LONG);
		}
	}

	private void initializePhotoContent(Bundle savedInstanceState) {
		// Init frame view content
		setupFrame();

		// On a fresh start the frame view has not been measured yet, so the setup is queued on the
		// view to run after layout, when getWidth and getHeight hold real sizes; on restore the
		// saved sizes are used at once.
		if (savedInstanceState == null) {
			// Wait for frame view to load to get screen size
			frameImageView.post(new Runnable() {
				@Override
				public void run() {
					Log.i("CollageActivity", "Setup frame content with savedInstanceState null");
					setupFrameContent(null);
				}
			});
		} else {
			// Reload screen size from saved instance state
			Log.i("CollageActivity", "Setup frame content with savedInstanceState not null");
			setupFrameContent(savedInstanceState);
		}
	}

	private void setupFrame() {
		// If the bitmap cannot be fetched, the frame view is still created with a null image so
		// placeholders and stickers can be laid out.
		Bitmap initFrame = null;
		try {
			initFrame = AssetManager.getInstance().getLoadedBitmap(AssetTypeEnum.FRAME);
		} catch (Exception e) {
			showToast("Initialize frame error!");
		}
		frameImageView = new ImageView(this);
		frameImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// This id is the one getContentImageViewId reports to the base class.
		frameImageView.setId(R.id.image_content_id);
		frameImageView.setImageBitmap(initFrame);
		// With full width, WRAP_CONTENT height and adjusted bounds, the view's height follows the
		// frame bitmap's aspect ratio, and placeholder positions are fractions of that size.
		frameImageView.setAdjustViewBounds(true);

		RelativeLayout.LayoutParams frameParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		photoRootView.addView(frameImageView, frameParam);
	}

	private void setupFrameContent(Bundle savedInstanceState) {
		setupPhotoPlaceholders(savedInstanceState);

		// A fresh cache for each creation of the activity; sticker groups are loaded into it
		// lazily by initializeStickerContent.
		stickerMap = new HashMap<>();

		// Groups are built first because that step sets currentStickerGroup, which the grid then
		// shows.
		initializeStickerGroups();
		initializeStickerContent(currentStickerGroup);
	}

	private void setupPhotoPlaceholders(Bundle savedInstanceState) {
		// Create photo placeholder layouts
		photoPlaceholderLayouts = new ArrayList<>();

		if (savedInstanceState != null) {
			// Restores which placeholder the last picked image belongs to, so a crop result
			// arriving after recreation targets the right one.
			selectedPlaceholderIndex = savedInstanceState.getInt(SELECTED_PHOTO_PLACEHOLDER_INDEX_KEY);
			Log.i("CollageActivity", "Get selectedPlaceholderIndex from saved instance state: " + selectedPlaceholderIndex);
		}

		for (final PhotoPlaceholderParams photoPlaceholderParam : photoFrame.getPhotoPlaceholders()) {
			// Configure layout params
			final PhotoPlaceholderLayout placeholderLayout = new PhotoPlaceholderLayout(this, photoPlaceholderParam);
			// indexOf returns the first match, so placeholders whose params are equal by equals
			// would share one index and one stored bitmap.
			final int placeholderIndex = photoFrame.getPhotoPlaceholders().indexOf(photoPlaceholderParam);
			placeholderLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Focus off sticker view before handle image
					focusOffStickerView();
					// Store last clicked photo placeholder index
					selectedPlaceholderIndex = placeholderIndex;
					Log.i("CollageActivity", "Stored currentPlaceholderIndex: " + selectedPlaceholderIndex);
					handleImageAction(ImageActionEnum.OPEN_IMAGE);
				}
			});
			placeholderLayout.setBackgroundResource(R.drawable.photo_placeholder_style);
			placeholderLayout.setRotation(photoPlaceholderParam.getRotation());

			// Fresh start uses the measured frame size; restore uses the size saved before
			// recreation, because the new frame view is not measured yet.
			int photoWidth;
			int photoHeight;
			if (savedInstanceState == null) {
				photoWidth = frameImageView.getWidth();
				photoHeight = frameImageView.getHeight();
			} else {
				photoWidth = savedInstanceState.getInt(FRAME_SCREEN_WIDTH);
				photoHeight = savedInstanceState.getInt(FRAME_SCREEN_HEIGHT);
			}
			
			Log.i("CollageActivity", String.format("Get photo content size (w,h): (%d, %d)", photoWidth, photoHeight));
			// Sizes round to the nearest pixel while positions below truncate: with photoWidth 720
			// and a fraction of 0.333, width is (int)(239.76 + 0.5) = 240 but x is (int)239.76 =
			// 239.
			int widthInPixel = (int) (photoWidth * photoPlaceholderParam.getWidth() + 0.5f);
			int heightInPixel = (int) (photoHeight * photoPlaceholderParam.getHeight() + 0.5f);
			int xInPixel = (int) (photoWidth * photoPlaceholderParam.getX());
			int yInPixel = (int) (photoHeight * photoPlaceholderParam.getY());

			RelativeLayout.LayoutParams photoParam = new RelativeLayout.LayoutParams(widthInPixel, heightInPixel);

			// setX and setY offset the view from its default top-left spot in the RelativeLayout.
			placeholderLayout.setX(xInPixel);
			placeholderLayout.setY(yInPixel);

			photoPlaceholderLayouts.add(placeholderLayout);

			photoRootView.addView(placeholderLayout, photoParam);

			// Only on restore: any bitmap still in the shared map for this index is shown again,
			// so photos survive rotation until cleared.
			if (savedInstanceState != null) {
				// Restore edited photos
				Bitmap addedPhoto = AssetManager.getInstance().placeholderBitmapMap.get(placeholderIndex);
				if (addedPhoto != null) {
					Log.i("CollageActivity", String.format("Restore edited placeholders[%d].", placeholderIndex));
					addPhotoMultitouchView(addedPhoto, placeholderIndex);
				}
			}
		}

		// Placeholders were added after the frame and would cover it, so the frame is raised to
		// draw its artwork over them; stickers added later go above the frame.
		photoRootView.bringChildToFront(frameImageView);
		// Refresh everything
		photoRootView.requestLayout();
		photoRootView.invalidate();
	}

	/**
	 * Create all sticker groups first row and set current sticker group.
	 */
	private void initializeStickerGroups() {
		// Init first row sticker
		final List<Bitmap> firstStickerInGroups;
		try {
			// Holds one preview bitmap per group, read below by enum ordinal.
			firstStickerInGroups = AssetManager.getInstance().loadFirstAssetInStickerFolders();
		} catch (Exception e) {
			Log.e("CollageActivity", "Load sticker images error!", e);
			showToast("Load sticker images error!");
			// On failure no group row is built and currentStickerGroup is not set.
			return;
		}

		currentStickerGroup = StickerGroupEnum.LOVE_ANIMAL;

		LayoutInflater layoutInflater = getLayoutInflater();
		int stickerPreviewSize = PhotoUtils.getImagePreviewSize(this);

		// Cache images to update selected group
		final List<ImageView> stickerGroupImages = new ArrayList<>(StickerGroupEnum.values().length);

		for (final StickerGroupEnum stickerGroupEnum : StickerGroupEnum.values()) {
			View frameLayout = layoutInflater.inflate(com.renrara.common.R.layout.frame_item, stickerGroupSelectionLayout, false);
			final ImageView imgThumb = (ImageView) frameLayout.findViewById(com.renrara.common.R.id.frameItem);
			// To get correct sticker preview size on device screen
			imgThumb.getLayoutParams().width = stickerPreviewSize;
			imgThumb.getLayoutParams().height = stickerPreviewSize;
			try {
				// The list is indexed by ordinal, so it must follow StickerGroupEnum's declaration
				// order; any failure here stops building the remaining groups via break.
				Bitmap stickerBitmap = firstStickerInGroups.get(stickerGroupEnum.ordinal());
				Bitmap scaledAsset = PhotoUtils.scaleImage(stickerBitmap, stickerPreviewSize);
				imgThumb.setImageBitmap(scaledAsset);
			} catch (Exception e) {
				Log.e("CollageActivity", "Load sticker assets error!", e);
				showToast("Load sticker assets error!");
				break;
			}
			// Only the default group starts selected; the click handler keeps it single-selection
			// by clearing every cached thumbnail before selecting the tapped one.
			imgThumb.setSelected(stickerGroupEnum == currentStickerGroup);
			imgThumb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Unselected all thumbnails
					for (ImageView view : stickerGroupImages) {
						view.setSelected(false);
					}
					// Hold reference and mark new current sticker group
					currentStickerGroup = stickerGroupEnum;
					// Mark clicked view
					imgThumb.setSelected(true);

					// Update sticker content
					initializeStickerContent(stickerGroupEnum);
				}
			});
			stickerGroupImages.add(imgThumb);
			stickerGroupSelectionLayout.addView(imgThumb);
		}
	}

	/**
	 * Loads a group's bitmaps only on first request and then reuses them from stickerMap for the
	 * rest of this activity's life.
	 */
	private void initializeStickerContent(final StickerGroupEnum stickerGroup) {
		try {
			// Reuse loaded assets
			if (!stickerMap.containsKey(stickerGroup)) {
				Log.i("CollageActivity", String.format("Sticker in group %s has NOT been loaded yet, now load them...", stickerGroup));
				List<Bitmap> stickersInGroup = AssetManager.getInstance().loadBitmapsInFolder(stickerGroup.getFolderPath());
				stickerMap.put(stickerGroup, stickersInGroup);
				Log.i("CollageActivity", String.format("Sticker in group %s has been loaded.", stickerGroup));
			}
		} catch (Exception e) {
			Log.e("CollageActivity", "Load sticker assets error!", e);
			showToast("Load sticker assets error!");
			// On load failure the grid keeps whatever adapter it had before.
			return;
		}

		StickerAdapter stickerAdapter = new StickerAdapter(this, stickerMap.get(stickerGroup), DevConstants.FRAME_DESIGN_WIDTH);
		stickerAdapter.notifyDataSetChanged();
		stickerGridView.setAdapter(stickerAdapter);
		// The listener is replaced on each call and captures stickerGroup, so a grid position
		// always indexes the list of the group currently shown.
		stickerGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				addStickerView(photoRootView, stickerMap.get(stickerGroup).get(position));
				// Hide selection bar after select a sticker picture
				toggleShowHideSelectionBar();
			}
		});
		// Update view to force process changes
		stickerGridView.invalidateViews();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// ! Don't call super before save

		// Save frame view size to lay out placeholders on restore
		outState.putInt(FRAME_SCREEN_WIDTH, frameImageView.getWidth());
		outState.putInt(FRAME_SCREEN_HEIGHT, frameImageView.getHeight());

		outState.putInt(SELECTED_PHOTO_PLACEHOLDER_INDEX_KEY, selectedPlaceholderIndex);
		Log.i("CollageActivity", String.format("Save instance state select place holder index: %d", selectedPlaceholderIndex));

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		switch (requestCode) {
		// Result of the image pick: the bitmap is stored for the selected placeholder and the crop
		// screen is started with request code 101.
		case 100:
			if (resultCode == Activity.RESULT_OK) {
				// Data is read only after RESULT_OK; a pick that returns no URI is ignored.
				Uri imageUri = imageReturnedIntent.getData();
				if (imageUri != null) {
					try {
						// The third argument is the screen's pixel count, for example 1080 × 1920
						// = 2,073,600.
						Bitmap selectedBitmap = PhotoUtils.loadImage(this, imageUri, AssetManager.getInstance().screenWidth * AssetManager.getInstance().screenHeight);
						// Store to display crop
						AssetManager.getInstance().placeholderBitmapMap.put(selectedPlaceholderIndex, selectedBitmap);
						// Store index
						AssetManager.getInstance().currentPlaceholderIndex = selectedPlaceholderIndex;
						Log.i("CollageActivity", String.format("Put bitmap %s to map with index key %d", selectedBitmap, selectedPlaceholderIndex));
						Log.i("CollageActivity", "placeholderBitmapMap size: " + AssetManager.getInstance().placeholderBitmapMap.size());
						
						// Open crop activity
						Intent intent = new Intent(this, CropImageActivity.class);
						startActivityForResult(intent, 101);
					} catch (IOException e) {
						Log.e("CollageActivity", "Open image error!", e);
						showToast("Open image error!");
					}
				}
			}
			break;
		// Crop result: only RESULT_OK adds the photo; the bitmap and index come from AssetManager,
		// where they were stored before the crop screen started.
		case 101:
			if (resultCode != Activity.RESULT_CANCELED) {
				if (resultCode == Activity.RESULT_OK) {
					Bitmap croppedPhoto = AssetManager.getInstance().placeholderBitmapMap.get(AssetManager.getInstance().currentPlaceholderIndex);
					addPhotoMultitouchView(croppedPhoto, AssetManager.getInstance().currentPlaceholderIndex);
				}
			}
			break;
		}
	}

	private void handleImageAction(ImageActionEnum action) {
		// Stored in the base class before any permission check.
		recentAction = action;
		if (action == ImageActionEnum.OPEN_IMAGE) {
			// Open needs read permission (request 110); if checkIfPermissionGranted returns false,
			// no picker is opened here.
			if (checkIfPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE, 110, getString(com.renrara.common.R.string.request_read_storage_permission_rationale))) {
				takeOpenPhotoAction();
			}
		} else if (action == ImageActionEnum.CLEAR_IMAGE) {
			// Remove added view
			removeViews(addedPhotoViews);
			removeViews(addedStickerViews);

			AssetManager.getInstance().placeholderBitmapMap.clear();
		} else if ((action == ImageActionEnum.SAVE_IMAGE || action == ImageActionEnum.SHARE_IMAGE) && checkIfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, 111, getString(com.renrara.common.R.string.request_write_storage_permission_rationale))) {
			takeSaveOrShareAction();
		}

		// Every action, including a denied one, ends sticker editing.
		focusOffStickerView();
	}

	// Off all sticker views
	private void focusOffStickerView() {
		// Acts only when a sticker exists and is in edit mode, so it is safe to call before any
		// sticker was added.
		if (currentEditStickerView != null && currentEditStickerView.isEditting()) {
			currentEditStickerView.setInEdit(false);
		}
	}

	/**
	 * Empties the list through its iterator, detaching each view from whatever parent holds it: a
	 * placeholder for photos, photoRootView for stickers.
	 */
	private <V extends View> void removeViews(List<V> views) {
		Iterator<V> iterator = views.iterator();
		while (iterator.hasNext()) {
			V removeView = iterator.next();
			((ViewGroup) removeView.getParent()).removeView(removeView);
			// Removing through the iterator avoids a ConcurrentModificationException while
			// looping.
			iterator.remove();
		}
	}

	/**
	 * Add a PhotoMultitouchView showing photoBitmap to the placeholder at photoPlaceholderIndex.
	 */
	private void addPhotoMultitouchView(Bitmap photoBitmap, int photoPlaceholderIndex) {
		// The anonymous subclass ends sticker editing on any touch of a photo, then passes the
		// event on so the view still handles its gestures.
		PhotoMultitouchView imgPhoto = new PhotoMultitouchView(this, new BitmapDrawable(getResources(), photoBitmap)) {
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				focusOffStickerView();
				return super.onTouchEvent(event);
			}
		};
		imgPhoto.setBackgroundColor(ContextCompat.getColor(this, R.color.photo_placehodler_pressed));

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		Log.i("CollageActivity", String.format("Add bitmap %s to placeholders[%d]", photoBitmap, photoPlaceholderIndex));

		// The photo fills its placeholder; a second photo for the same placeholder is added above
		// the earlier view, and both stay in addedPhotoViews until cleared.
		photoPlaceholderLayouts.get(photoPlaceholderIndex).addView(imgPhoto, lp);
		addedPhotoViews.add(imgPhoto);
	}

	private void addStickerView(final ViewGroup parentViewGroup, Bitmap stickerBitmap) {
		final StickerView stickerView = new StickerView(this);
		stickerView.setBitmap(stickerBitmap, DevConstants.FRAME_DESIGN_WIDTH);
		stickerView.setOperationListener(new StickerView.OperationListener() {
			@Override
			public void onDeleteClick() {
				// Deleting drops the sticker from the tracking list too, so a later clear does not
				// try to remove it again.
				addedStickerViews.remove(stickerView);
				parentViewGroup.removeView(stickerView);
			}

			@Override
			public void onEdit(StickerView stickerView) {
				// currentEditStickerView is not null here, because addStickerView sets it through
				// setCurrentEdit before any edit callback can fire.
				currentEditStickerView.setInEdit(false);
				currentEditStickerView = stickerView;
				currentEditStickerView.setInEdit(true);
			}
		});

		// The sticker view takes the frame's current measured size, so its touch area covers the
		// whole frame.
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(frameImageView.getWidth(), frameImageView.getHeight());

		parentViewGroup.addView(stickerView, layoutParam);
		addedStickerViews.add(stickerView);
		// Makes the new sticker the only one in edit mode.
		setCurrentEdit(stickerView);
	}

	/**
	 * Turns off the previous edit before switching, keeping at most one sticker in edit mode.
	 */
	private void setCurrentEdit(StickerView stickerView) {
		focusOffStickerView();
		currentEditStickerView = stickerView;
		stickerView.setInEdit(true);
	}

	private void toggleShowHideSelectionBar() {
		isShowSelectionBar = !isShowSelectionBar;
		// The icon and both sticker panels follow the flag; the frame preview bar's visibility is
		// not changed here.
		btnShowHideSelectBar.setText(isShowSelectionBar ? R.string.icon_show_bar : R.string.icon_hide_bar);
		stickerGroupSelectionLayout.setVisibility(isShowSelectionBar ? View.VISIBLE : View.GONE);
		stickerSelectionLayout.setVisibility(isShowSelectionBar ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onBackPressed() {
		// Back does nothing until the dialog is answered; confirming empties the shared photo map
		// and releases the frame asset before finishing.
		DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AssetManager.getInstance().placeholderBitmapMap.clear();
				unloadAssets();
				finish();
			}
		};

		// The neutral choice opens the app's store link and leaves this screen open.
		DialogInterface.OnClickListener neutralButtonListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				redirectTo(AssetManager.getInstance().appLinkOnStore);
			}
		};

		showDialogBackConfirm(positiveButtonListener, neutralButtonListener);
	}

	private void unloadAssets() {
		// Only the frame asset is released; sticker bitmaps stay referenced by stickerMap.
		AssetManager.getInstance().unloadAssets(AssetTypeEnum.FRAME);
	}

	@Override
	protected View getImageWrapperView() {
		// Holds the frame, placeholders, photos and stickers, so the base class works on the whole
		// collage.
		return photoRootView;
	}

	@Override
	protected int getContentImageViewId() {
		// Matches the id set on frameImageView in setupFrame.
		return R.id.image_content_id;
	}

	@Override
	protected boolean isFirstTimeAppOpen() {
		return AssetManager.getInstance().isFirstTimeAppOpen;
	}
}
