package app.common;

import android.content.Context;

import com.obvira.smartpixelator.domain.model.ActivityPattern;
import com.obvira.smartpixelator.domain.model.Exercise;
import com.obvira.smartpixelator.domain.model.SdCardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * All paths hang off "<storagePath>/smART pixelator/SD/<sdCardId>". Items sit under "/PS/<name>"
 * and shared audio under "/A/". Example: storagePath "/sdcard", card 3, item "cat" gives
 * "/sdcard/smART pixelator/SD/3/PS/cat".
 */
public class SdCardPaths {
    /**
     * Absolute path to background audio file for this sdCardItem.
     *
     * @param sdCardId    id of SdCard that contains this sdCardItem.
     * @param sdCardItem  model implementation of sdCardItem for which to get audio file.
     * @param storagePath root path of the device storage where sdCard data is loaded.
     * @return String object file path or null if no audio file for this sdCardItem.
     */
    public static String getBackgroundAudioPath(String storagePath, int sdCardId, SdCardItem sdCardItem) {
        if (sdCardItem == null || sdCardItem.getBackgroundAudio() == null)
            return null;
        // Background audio lives in the card-wide audio directory, not the item directory. That
        // directory already ends with "/".
        return getAudioDirectory(storagePath, sdCardId) + sdCardItem.getBackgroundAudio();
    }

    /**
     * Return absolute path to step animation file, without extension.
     * <p>
     * The requested step number is padded with zeros to the length of the base name of the step
     * image at index {@code suffixCount}, and 'A' is appended to form the file name.
     *
     * @param sdCardId     id of SdCard that contains this sdCardItem.
     * @param sdCardItem   model implementation of sdCardItem for which to get animation file.
     * @param storagePath  root path of the device storage where sdCard data is loaded.
     * @param stepImageNum number of step that should be shown in the animation.
     * @param suffixCount  index of the step image whose base name length sets the padding.
     * @return file path or null if the path can't be built.
     */
    public static String getStepAnimationPath(String storagePath, int sdCardId, SdCardItem sdCardItem,
                                              int stepImageNum, int suffixCount) {
        try {
            String baseStep = sdCardItem.getStepImages().get(suffixCount);
            // Padding comes from the reference image's base name. Example: "0007.png" gives
            // "0007", length 4, so "%04d". Step 12 then becomes "0012" and the path ends
            // ".../0012A". Any failure, such as a null item or an index out of range, returns
            // null.
            String formatString = "%0" + baseStep.split("\\.")[0].length() + "d";
            String filenamePrefix = String.format(formatString, stepImageNum);

            return getItemDirectory(storagePath, sdCardId, sdCardItem) + "/" + filenamePrefix + "A";
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Absolute path to specified assembly file for this sdCardItem.
     *
     * @param sdCardId       id of SdCard that contains this sdCardItem.
     * @param sdCardItem     model implementation of sdCardItem for which to get assembly file.
     * @param storagePath    root path of the device storage where sdCard data is loaded.
     * @param assemblyString name of the assembly file.
     * @return String object file path or null if the path can't be built.
     */
    public static String getAssemblyPath(String storagePath, int sdCardId, SdCardItem sdCardItem,
                                         String assemblyString) {
        try {
            // A null sdCardItem throws inside getItemDirectory and is turned into null here.
            return getItemDirectory(storagePath, sdCardId, sdCardItem) + "/assembly/" + assemblyString;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Absolute path to end audio file for this sdCardItem.
     *
     * @param sdCardId    id of SdCard that contains this sdCardItem.
     * @param sdCardItem  model implementation of sdCardItem for which to get audio file.
     * @param storagePath root path of the device storage where sdCard data is loaded.
     * @return String object file path or null if no audio file for this sdCardItem.
     */
    public static String getAudioEndPath(String storagePath, int sdCardId, SdCardItem sdCardItem) {
        if (sdCardItem == null || sdCardItem.getAudioEnd() == null)
            return null;
        return getItemDirectory(storagePath, sdCardId, sdCardItem) + "/" + sdCardItem.getAudioEnd();
    }

    /**
     * Absolute path to preview image for selected pattern type.
     *
     * @param sdCardId    id of SdCard that contains this sdCardItem.
     * @param sdCardItem  model implementation of sdCardItem for which to get preview image.
     * @param storagePath root path of the device storage where sdCard data is loaded.
     * @param pattern     used pattern type.
     * @return absolute path to file containing requested sdCardItem preview.
     */
    public static String getPreviewPath(String storagePath, int sdCardId, SdCardItem sdCardItem,
                                        ActivityPattern pattern) {
        String previewFileName;
        // A null pattern throws here. Types without a case use the bracelet preview, the same as
        // BRACELET.
        switch (pattern.getPatternType()) {
            case BEADS:
                previewFileName = sdCardItem.getPreviewImages().getBeads();
                break;
            case PEGS:
                previewFileName = sdCardItem.getPreviewImages().getPegs();
                break;
            case SEQUINS:
                previewFileName = sdCardItem.getPreviewImages().getSequins();
                break;
            case BRACELET:
                previewFileName = sdCardItem.getPreviewImages().getBracelets();
                break;
            case D3:
                previewFileName = sdCardItem.getPreviewImages().getBeads3d();
                break;
            default:
                previewFileName = sdCardItem.getPreviewImages().getBracelets();
        }
        return getItemDirectory(storagePath, sdCardId, sdCardItem) + "/" + previewFileName;
    }

    private static String getItemDirectory(String storagePath, int sdCardId, SdCardItem item) {
        // The preview directory ends with "/", so the name is appended directly. The result has no
        // trailing slash, so callers add "/".
        return getPreviewDirectory(storagePath, sdCardId) + item.getName();
    }

    /**
     * Absolute path to start audio file for this sdCardItem.
     *
     * @param sdCardId    id of SdCard that contains this sdCardItem.
     * @param sdCardItem  model implementation of sdCardItem for which to get audio file.
     * @param storagePath root path of the device storage where sdCard data is loaded.
     * @return String object file path or null if no audio file for this sdCardItem.
     */
    public static String getAudioStartPath(String storagePath, int sdCardId, SdCardItem sdCardItem) {
        if (sdCardItem == null || sdCardItem.getAudioStart() == null)
            return null;
        return getItemDirectory(storagePath, sdCardId, sdCardItem) + "/" + sdCardItem.getAudioStart();
    }

    /**
     * Get absolute path to step image file from selected sdCardItem on specified position for
     * specified SdCard. Step numbers past the end use the last step image.
     *
     * @param sdCardId    id of SdCard that contains this sdCardItem.
     * @param sdCardItem  model implementation of sdCardItem for which to get step image.
     * @param stepNumber  requested step number.
     * @param storagePath root path of the device storage to be used as base for files.
     * @return Absolute file path to requested step file.
     */
    public static String getStepImagePath(String storagePath, int sdCardId, SdCardItem sdCardItem, int stepNumber) {
        // This is the list size, and steps at or past it clamp to size - 1. Example: 5 images and
        // step 7 gives index 4. Negative steps are not clamped, and an empty list gives -1; both
        // throw.
        int lastValidIndex = sdCardItem.getStepImages().size();
        if (stepNumber >= lastValidIndex)
            stepNumber = lastValidIndex - 1;

        String stepFilename = sdCardItem.getStepImages().get(stepNumber);

        return getItemDirectory(storagePath, sdCardId, sdCardItem) + "/" + stepFilename;
    }

    private static String getAudioDirectory(String storagePath, int sdCardId) {
        return getSdCardRoot(storagePath, sdCardId) + "/A/";
    }

    private static String getPreviewDirectory(String storagePath, int sdCardId) {
        return getSdCardRoot(storagePath, sdCardId) + "/PS/";
    }

    private static String getSdCardRoot(String storagePath, int sdCardId) {
        return storagePath + "/smART pixelator/SD/" + sdCardId;
    }

    /**
     * The first path is always step 0, followed by one path per tray change in list order.
     */
    public static List<String> getStepImagePaths(Context context, Exercise exercise, SdCardItem item) {
        List<String> paths = new ArrayList<>();

        paths.add(getStepImagePath(FileUtils.getExternalStorageDir(context).getPath(),
                exercise.getSdCard().getId(), item, 0));

        // Tray change positions are 1-based step numbers.
        for (String position : item.getTrayChangePositions()) {
            // Example: "5" gives index 4. A non-numeric entry throws NumberFormatException.
            // Positions past the end clamp to the last image.
            int trayChangeIndex = Integer.parseInt(position) - 1;
            paths.add(getStepImagePath(FileUtils.getExternalStorageDir(context).getPath(),
                    exercise.getSdCard().getId(), item, trayChangeIndex));
        }

        return paths;
    }
}
