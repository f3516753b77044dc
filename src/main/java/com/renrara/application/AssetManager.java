package com.renrara.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Log;

import com.renrara.common.application.AbstractAssetManager;
import com.renrara.common.utils.AssetUtils;
import com.renrara.enums.AssetEnum;
import com.renrara.enums.AssetTypeEnum;
import com.renrara.lovephotoframes.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AssetManager extends AbstractAssetManager {

    private static final String LOG_TAG = AssetManager.class.getSimpleName();

    private final static String FONT_MAIN = "fonts/weblysleekuil.ttf";
    private final static String FONT_ICON = "fonts/MaterialIcons-Regular.ttf";
    private final static String FONT_ROBOTO_LIGHT = "fonts/roboto_light.ttf";

    public Typeface fontMain;
    public Typeface fontIcon;
    public Typeface fontRobotoLight;

    private static final AssetManager INSTANCE = new AssetManager();
    private Map<AssetTypeEnum, List<Bitmap>> assetMap;
    public Map<Integer, Bitmap> placeholderBitmapMap;

    public boolean isDebugMode;
    public int currentPlaceholderIndex;
    public boolean isAssetEncrypted;

    private AssetManager() {
    }

    public static AssetManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void initialize(Context context) {
        super.initialize(context);
        // Boolean.valueOf is true only for "true", in any case. Any other text is false.
        isDebugMode = Boolean.valueOf(context.getString(R.string.debug_mode));
        isAssetEncrypted = Boolean.valueOf(context.getString(R.string.asset_encrypted));
        // Calling initialize again drops every cached bitmap list. It must run before any load or
        // get, since assetMap is null until then.
        assetMap = new HashMap<>();
        placeholderBitmapMap = new HashMap<>();
    }

    /**
     * Load all image of a specific asset type into asset map.
     *
     * @param assetType
     */
    public void loadImagesInFolder(AssetTypeEnum assetType) throws Exception {
        // Loads once per asset type. Later calls reuse the cached list until unloadAssets removes
        // it.
        if (!assetMap.containsKey(assetType)) {
            List<Bitmap> loadedBitmaps = loadBitmapsInFolder(assetType.getFolderPath());
            assetMap.put(assetType, loadedBitmaps);
            Log.i(LOG_TAG, String.format("Loaded all images of asset type '%s'", assetType));
        }
    }

    /**
     * This is second method to call load asset when path of asset is not associated with asset type
     *
     * @param folderPath
     * @param assetType  asset type will be returned along with asset objects
     */
    public void loadImagesInFolder(String folderPath, AssetTypeEnum assetType) throws Exception {
        // folderPath is ignored when this type is already cached.
        if (!assetMap.containsKey(assetType)) {
            List<Bitmap> loadedBitmaps = loadBitmapsInFolder(folderPath);
            assetMap.put(assetType, loadedBitmaps);
            Log.i(LOG_TAG, String.format("Loaded all images of asset type '%s'", assetType));
        }
    }

    /**
     * Load an asset by file path and its asset.<br>
     * Use this when you want to organize asset by its type.<br>
     * Use first index to get the asset in the list.
     *
     * @param filePath
     * @param assetType
     */
    public void loadImage(String filePath, AssetTypeEnum assetType) throws Exception {
        // Does nothing if the type is already cached, even for a different filePath. To switch to
        // another image, call unloadAssets on that type first.
        if (!assetMap.containsKey(assetType)) {
            Bitmap loadedBitmap = loadBitmap(filePath);
            // LinkedList keeps the list resizable; unloadAssets calls clear(), which a fixed-size
            // Arrays.asList list would reject with UnsupportedOperationException.
            assetMap.put(assetType, new LinkedList<>(Arrays.asList(loadedBitmap)));
            Log.i(LOG_TAG, String.format("Loaded image %s of asset type %s", filePath, assetType));
        }
    }

    /**
     * Load all bitmaps in a folder by its folder path
     *
     * @param folderPath
     * @return List<Bitmap>
     */
    public List<Bitmap> loadBitmapsInFolder(String folderPath) throws Exception {
        List<Bitmap> loadedBitmaps = new ArrayList<>();
        // asset listing needs the folder path without the trailing slash
        try {
            // The folder path must end with '/': "frames/love/" is listed as "frames/love".
            // Without any '/', substring(0, -1) throws.
            String[] listFileNames = context.getAssets().list(folderPath.substring(0,
                    folderPath.lastIndexOf("/")));
            for (String fileName : listFileNames) {
                String curFilePath = folderPath.concat(fileName);
                // Compares only the last four characters, case-insensitively. So ".jpeg" files are
                // skipped.
                String curFileExtension = curFilePath.substring(curFilePath.length() - 4);
                if (curFileExtension.equalsIgnoreCase(".png") || curFileExtension.equalsIgnoreCase(".bmp") || curFileExtension.equalsIgnoreCase(".jpg")) {
                    // One bad file aborts the whole folder. Nothing is stored in assetMap, so the
                    // next call retries.
                    loadedBitmaps.add(loadBitmap(curFilePath));
                }
            }
            return loadedBitmaps;
        } catch (IOException ex) {
            Log.e(LOG_TAG, "Load file exception", ex);
            throw ex;
        }
    }

    /**
     * Use for loading bitmap by a list of asset enum
     *
     * @param assets
     */
    public List<Bitmap> loadBitmaps(List<AssetEnum> assets) throws Exception {
        List<Bitmap> loadedBitmaps = new ArrayList<>(assets.size());
        for (AssetEnum asset : assets) {
            loadedBitmaps.add(loadBitmap(asset));
        }
        return loadedBitmaps;
    }

    /**
     * Load bitmap by path of asset enum
     *
     * @param asset
     * @return Bitmap
     */
    public Bitmap loadBitmap(AssetEnum asset) throws Exception {
        return loadBitmap(asset.getPath());
    }

    /**
     * Load bitmap by file path
     *
     * @param filePath
     * @return Bitmap
     */
    private Bitmap loadBitmap(String filePath) throws Exception {
        try {
            Bitmap result = AssetUtils.getBitmapFromAsset(context, filePath, isAssetEncrypted);
            Log.i(LOG_TAG, String.format("Bitmap %s has been loaded.", filePath));
            return result;
        } catch (Exception ex) {
            Log.e(LOG_TAG, "Load bitmap error with file: " + filePath, ex);
            throw ex;
        }
    }

    /**
     * Load all font for app
     */
    public void loadFont() {
        fontMain = Typeface.createFromAsset(context.getAssets(), FONT_MAIN);
        fontRobotoLight = Typeface.createFromAsset(context.getAssets(), FONT_ROBOTO_LIGHT);
        fontIcon = Typeface.createFromAsset(context.getAssets(), FONT_ICON);
    }

    /**
     * Unload assets by AssetTypeEnum and remove it from assetMap
     *
     * @param assetType
     */
    public void unloadAssets(AssetTypeEnum assetType) {
        // remove collection
        if (assetMap.containsKey(assetType)) {
            // This empties the same list instance that getLoadedImages handed out, so any holder
            // of it (such as a grid) sees it empty, not stale.
            assetMap.get(assetType).clear();
            assetMap.remove(assetType);
            Log.i(LOG_TAG, String.format("Assets of type %s has been unloaded and removed from asset map.", assetType));
        }
    }

    /**
     * Get all load bitmap by asset type
     */
    public List<Bitmap> getLoadedImages(AssetTypeEnum assetType) {
        // Returns the live cached list, or null if this type is not loaded.
        return assetMap.get(assetType);
    }

    /**
     * Get loaded bitmap of asset type at specific index
     *
     * @param assetType
     * @param index
     * @return Bitmap object
     */
    public Bitmap getLoadedBitmap(AssetTypeEnum assetType, int index) {
        return assetMap.get(assetType).get(index);
    }

    /**
     * Get first loaded bitmap object of a specific asset type
     *
     * @param assetType
     */
    public Bitmap getLoadedBitmap(AssetTypeEnum assetType) {
        // Throws if the type was never loaded, or if its list was cleared.
        return assetMap.get(assetType).get(0);
    }

    /**
     * Production mode is tied to the encrypted-assets flag.
     */
    public boolean isProductionMode() {
        return isAssetEncrypted;
    }

    /**
     * Load first asset in every group of sticker
     */
    public List<Bitmap> loadFirstAssetInStickerFolders() throws Exception {
        // One bitmap per sticker group, returned in this order.
        List<AssetEnum> firstStickerInGroups = new ArrayList<>();
        firstStickerInGroups.add(AssetEnum.STICKER_LOVE_ANIMAL_01);
        firstStickerInGroups.add(AssetEnum.STICKER_LOVE_COUPLE_01);
        firstStickerInGroups.add(AssetEnum.STICKER_LOVE_CUPID_01);
        firstStickerInGroups.add(AssetEnum.STICKER_LOVE_CUTE_01);
        firstStickerInGroups.add(AssetEnum.STICKER_LOVE_DECOR_01);
        firstStickerInGroups.add(AssetEnum.STICKER_LOVE_LABEL_01);
        firstStickerInGroups.add(AssetEnum.STICKER_LOVE_TEDDY_01);
        firstStickerInGroups.add(AssetEnum.STICKER_LOVE_TEXT_01);

        return loadBitmaps(firstStickerInGroups);
    }

}
