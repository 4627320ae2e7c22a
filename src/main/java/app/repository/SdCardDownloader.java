/*
 * Downloads and reads SD card content, kept on external storage under "/smART
 * pixelator/SD/<folder>/". The card JSON is fetched through the Retrofit KidApi, then a zip is
 * streamed and unpacked by ZipDownloadTask. A card counts as ready only when both <folder>.json
 * and version.txt exist. Progress and errors go to progressSubject, and the finished card goes to
 * cardSubject. The fields downloadCall and downloadTask are the shared state: isDownloading reads
 * them, and cancelDownloads and the connectivity receiver cancel through them. The receiver is
 * registered when a download starts and unregistered on every exit path.
 */
package app.repository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.util.Log;

import com.obvira.smartpixelator.domain.model.ActivityPattern;
import com.obvira.smartpixelator.domain.model.ActivitySummary;
import com.obvira.smartpixelator.domain.model.DifficultyLevel;
import com.obvira.smartpixelator.domain.model.DownloadProgress;
import com.obvira.smartpixelator.domain.model.SdCard;
import com.obvira.smartpixelator.domain.model.SdCardItem;
import com.obvira.smartpixelator.domain.model.SdCardItemAnimation;
import com.obvira.smartpixelator.exception.NoFreeSpaceAvailableException;
import com.obvira.smartpixelator.exception.NoMobileDataDownloadException;
import com.obvira.smartpixelator.exception.SmartDeviceException;
import com.squareup.moshi.JsonDataException;

import okhttp3.ResponseBody;

import app.common.FileUtils;
import app.common.Resource;
import app.common.ZipExtractor;

import network.KidApi;

import com.squareup.moshi.Moshi;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdCardDownloader {

    private static final String TAG = "V";

    /**
     * Public stream of download status and error Resources; since it is a PublishSubject,
     * subscribers receive only events emitted after they subscribe.
     */
    public final PublishSubject<Resource<DownloadProgress>> progressSubject = PublishSubject.create();
    /**
     * Emits a card only after a download finishes in onPostExecute; nothing here completes it, so
     * subscribers keep listening.
     */
    private final PublishSubject<SdCard> cardSubject = PublishSubject.create();

    private final Context context;
    /**
     * Non-null while the JSON request is pending; it is set back to null once the request ends, so
     * isDownloading then depends on downloadTask.
     */
    private Call<ResponseBody> downloadCall;
    private final AppPreferences preferences;
    private final TranslationManager translations;
    /**
     * Set before the zip task starts, and cleared in onPostExecute or onCancelled.
     */
    private ZipDownloadTask downloadTask;
    private final KidApi sdCardStore;

    /**
     * Package-private; instances come from SdCardDownloaderFactory.
     */
    SdCardDownloader(Context context, Retrofit client, AppPreferences preferences, TranslationManager translations) {
        sdCardStore = client.create(KidApi.class);
        this.context = context;
        this.preferences = preferences;
        this.translations = translations;
    }

    /**
     * version.txt is written last, after a successful unzip, so a download that was interrupted
     * leaves the card not ready even if the JSON is already on disk.
     */
    private boolean isSdCardReady(String folderName) {
        return hasVersionFile(folderName) && hasSdCardJson(folderName);
    }

    private boolean hasSdCardJson(String folderName) {
        File jsonFile = new File(FileUtils.getExternalStorageDir(context) +
                "/smART pixelator/SD/" + folderName + "/" + folderName + ".json");
        return jsonFile.exists();
    }

   /**
    * Keeps only items whose supported play patterns include the requested pattern's type, grouped
    * by difficulty. Any exception reaches observeItemsByDifficulty's Single as an error.
    */
   private HashMap<DifficultyLevel, List<SdCardItem>> getItemsByDifficulty(String sd_card_id, ActivityPattern.PatternType pattern) throws Exception {
       HashMap<DifficultyLevel, List<SdCardItem>> sortedItems = new HashMap<>();
       SdCard card = readSdCard(sd_card_id);
       if (card == null) throw new IllegalStateException("Requested SD Card is missing: " + sd_card_id);
       for (SdCardItem current : card.items) {
           if (current.getSupportedPlayPatterns().contains(pattern.playPattern.getPatternType())) {
               addToDifficultyGroup(sortedItems, current);
           }
       }
       return sortedItems;
    }

    /**
     * Picks one of three paths. A ready local card is emitted at once. If no download is running,
     * DOWNLOAD_STARTING is announced and a download begins. In every other case the caller gets
     * cardSubject and waits.
     */
    private ObservableSource<SdCard> loadSdCard(String sd_card_id) throws Exception {
        if (isSdCardReady(sd_card_id)) {
            // the file exists locally. Return it.
            return Observable.just(readSdCard(sd_card_id));

        } else if (!isDownloading()) {
            // the file does not exist. Download it, and emit updates as they become available.
            progressSubject.onNext(new Resource<DownloadProgress>(new DownloadProgress(DownloadProgress.DownloadStatus.DOWNLOAD_STARTING)));
            // The JSON request is enqueued asynchronously, so the caller subscribes to cardSubject
            // before any card can be emitted on it.
            downloadSdCard(sd_card_id);
        }
        return this.cardSubject; // otherwise, we're already downloading, so return this source, and get notified when it is ready
    }

    /**
     * Reacts to every connectivity broadcast while registered. If Wi-Fi has dropped and only
     * mobile data remains while the user has disallowed it, the receiver reports an error and
     * cancels both the pending JSON call and the zip task. The zip task checks isCancelled between
     * chunks.
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(preferences.getConnectionState() == AppPreferences.ConnectionState.MOBILE_RESTRICTED) {
                progressSubject.onNext(new Resource<DownloadProgress>(new NoFreeSpaceAvailableException("mn_error_downloading_models_mobile_data_message")));
                if(downloadCall != null) {
                    if(!downloadCall.isCanceled()) {
                        downloadCall.cancel();
                    }
                }
                if(downloadTask != null) {
                    if(!downloadTask.isCancelled()) {
                        downloadTask.cancel(true);
                    }
                }
            }
        }
    };

    /**
     * Registered only in downloadSdCard. Each registration is matched by the unregister calls in
     * the callback and task paths.
     */
    private void registerConnectivityReceiver(){
        context.registerReceiver(connectivityReceiver,
                new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    /**
     * Picks the error message from the current connection state, so a failure caused by restricted
     * mobile data gets its own message.
     */
    private void emitDownloadError() {
        if(preferences.getConnectionState() == AppPreferences.ConnectionState.MOBILE_RESTRICTED) {
            progressSubject.onNext(new Resource<DownloadProgress>(new NoMobileDataDownloadException("mn_error_downloading_models_mobile_data_message")));
        } else {
            progressSubject.onNext(new Resource<DownloadProgress>(new SmartDeviceException("mn_error_downloading_models_message")));
        }
    }

    private void unregisterConnectivityReceiver(){
        // Exceptions are swallowed because several paths unregister, and more than one may run for
        // the same download. For example, doInBackground unregisters and then onPostExecute does
        // too; unregistering a receiver that is not registered throws, and that throw is ignored
        // here.
        try {context.unregisterReceiver(connectivityReceiver);} catch (Exception e) {}

    }

    /**
     * Difficulty 1 maps to BEGINNER, 2 to ADVANCED and 3 to PROFESSIONAL; any other value, such as
     * 0 or 7, also goes to BEGINNER. Items are appended to their group's list in the order they
     * are passed in.
     */
    private void addToDifficultyGroup(HashMap<DifficultyLevel, List<SdCardItem>> map, SdCardItem card) {
        final DifficultyLevel newKey;
        switch (card.difficulty) {
            case 1: {
                newKey = DifficultyLevel.BEGINNER;
                break;
            }
            case 2: {
                newKey = DifficultyLevel.ADVANCED;
                break;
            }
            case 3: {
                newKey = DifficultyLevel.PROFESSIONAL;
                break;
            }
            default: {
                newKey = DifficultyLevel.BEGINNER;
                break;
            }
        }
        if (map.containsKey(newKey)) {
            map.get(newKey).add(card);
        } else {
            final List<SdCardItem> activites = new ArrayList<>();
            activites.add(card);
            map.put(newKey, activites);
        }
    }

    /**
     * Passes the arguments as strings in a fixed order (zip URL, activity count, total folder
     * size) because AsyncTask takes one varargs type; doInBackground parses them back by position.
     */
    private void startZipDownload(String activityPath, String numOfActivities, int totalFolderSize){
        downloadTask = new ZipDownloadTask();
        downloadTask.execute(activityPath, numOfActivities, String.valueOf(totalFolderSize));

    }

    /**
     * If only restricted mobile data is available, an error is emitted and no request is made.
     * Otherwise the JSON request is enqueued and the zip download starts from its response.
     */
    private void downloadSdCard(String folderName) {
        if(preferences.getConnectionState() == AppPreferences.ConnectionState.MOBILE_RESTRICTED) {
            progressSubject.onNext(new Resource<DownloadProgress>(new NoFreeSpaceAvailableException("mn_error_downloading_models_mobile_data_message")));
        } else {

            // Registered before the request so a switch to restricted mobile data during the JSON
            // call can cancel it.
            registerConnectivityReceiver();

            downloadCall = sdCardStore.getSdCard(folderName);

            downloadCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call,
                                       Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            progressSubject.onNext(new Resource<>(new DownloadProgress(
                                    DownloadProgress.DownloadStatus.DOWNLOADING)));

                            // Saves the raw response as <folder>/<folder>.json;
                            // readTotalFolderSize and readSdCard below both read it back from this
                            // file.
                            FileUtils.writeText(new File(FileUtils.getExternalStorageDir(context) +
                                    "/smART pixelator/SD/" + folderName + "/"), response.body().string(), folderName + ".json");

                            // A missing "totalFolderSize" throws JSONException, which is caught
                            // below and reported as a download error.
                            int totalFolderSize = readTotalFolderSize(folderName);

                            SdCard content = readSdCard(folderName);

                            if (content != null) {
                                progressSubject.onNext(new Resource<>(
                                        new DownloadProgress(DownloadProgress.DownloadStatus.DOWNLOADING,
                                                content.getNumOfActivities(),
                                                0)));

                                // The zip URL is the card's base URL plus its id plus ".zip";
                                // doInBackground later takes the folder name from this file name.
                                startZipDownload(content.getBaseUrl() + content.getId().toString() + ".zip",
                                        content.getNumOfActivities().toString(),
                                        totalFolderSize);
                            } else {
                                emitDownloadError();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            emitDownloadError();
                        } catch (JSONException | NullPointerException e) {
                            emitDownloadError();
                        } finally {
                            // The receiver stays registered while a zip task is running, so that
                            // task can still be cancelled when the connection changes; otherwise
                            // it is removed here.
                            if (downloadTask == null || downloadTask.isCancelled()) {
                                unregisterConnectivityReceiver();
                            }
                            // Cleared on every path so isDownloading stops counting the finished
                            // JSON call.
                            downloadCall = null;
                        }
                    } else {
                        unregisterConnectivityReceiver();
                        emitDownloadError();
                        downloadCall = null;
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    unregisterConnectivityReceiver();
                    emitDownloadError();
                    downloadCall = null;
                }
            });
        }
    }

    /**
     * Pairs each card item with the "activities" entry at the same index. For each step image name
     * that has a non-null entry in that activity's "animations" object, it builds an animation
     * starting at that image's position. For example, with step images ["a","b","c"] and
     * animations only under "b", the item gets one animation with start index 1.
     */
    private void parseAnimations(JSONObject mainObject, SdCard sdCard) throws JSONException, IOException {
        if (sdCard != null && mainObject != null) {
            Moshi moshi = new Moshi.Builder().build();

            JSONArray activitiesObjects = mainObject.getJSONArray("activities");

            for(int i = 0 ; i < sdCard.getItems().size(); i++) {
                SdCardItem sdCardItem = sdCard.getItems().get(i);
                JSONObject animationsObject = activitiesObjects.getJSONObject(i).getJSONObject("animations");

                if(animationsObject != null) {
                    List<SdCardItemAnimation> animationList = new ArrayList<>();
                    Iterator<String> animationsIterator = sdCardItem.getStepImages().iterator();
                    while(animationsIterator.hasNext()) {
                        String key = animationsIterator.next();
                        // isNull is true both for a missing key and for an explicit JSON null, so
                        // step images without an animation are skipped.
                        if (animationsObject.isNull(key)) {
                            continue;
                        }

                        JSONObject jsonObject = animationsObject.getJSONObject(key);

                        SdCardItemAnimation sdCardItemAnimation = moshi.adapter(SdCardItemAnimation.class).fromJson(jsonObject.toString());

                        // indexOf returns the first position, so if a step image name repeats,
                        // every animation for it starts at its first occurrence.
                        int keyIndex = sdCardItem.getStepImages().indexOf(key);

                        if(sdCardItemAnimation != null) {
                            sdCardItemAnimation.setAnimationStartIndex(keyIndex);
                            animationList.add(sdCardItemAnimation);
                        }
                    }

                    sdCard.getItems().get(i).setAnimationList(animationList);

                }
            }
        }
    }

    /**
     * Counts how many items support each play pattern id. For example, items supporting [1,2] and
     * [1] give {1=2, 2=1}.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Integer> countPlayPatterns(SdCard model) {
        Map<Integer, Integer> aMap = new HashMap<>();
        Iterator<SdCardItem> iter = model.getItems().iterator();
        while (iter.hasNext()) {
            for (Integer i : iter.next().getSupportedPlayPatterns()) {
                aMap.put(i, aMap.get(i) != null ? 1 + aMap.get(i).intValue() : 1);
            }
        }
        return aMap;

    }
    /**
     * Returns an empty SdCard, not null, when the JSON file is missing or fails to parse. Callers
     * therefore get an object either way.
     */
    private SdCard readSdCard(String folderName) {
        if(!hasSdCardJson(folderName)) {
            return new SdCard(); // no json file. Empty data return.
        } else {
            String json = FileUtils.readText(new File(FileUtils.getExternalStorageDir(context) +
                    "/smART pixelator/SD/" + folderName + "/" + folderName + ".json"));
            Moshi moshi = new Moshi.Builder().build();

            try {
                // Card fields live under the top-level "data" object. The same object is passed to
                // parseAnimations, which reads the per-activity "animations" that the Moshi
                // adapter does not fill.
                JSONObject mainObject = new JSONObject(json);
                JSONObject dataObject = mainObject.getJSONObject("data");
                SdCard sdCard = moshi.adapter(SdCard.class).fromJson(dataObject.toString());
                parseAnimations(dataObject, sdCard);

                return sdCard;
            } catch (JSONException | IOException | JsonDataException e) {
                e.printStackTrace();
            }
        }
        return new SdCard();
    }

    /**
     * Reads "data.totalFolderSize" from the saved JSON. doInBackground adds this value to the zip
     * size in megabytes, so it is treated as megabytes.
     */
    private int readTotalFolderSize(String folderName) throws JSONException, IOException {
        String json = FileUtils.readText(new File(FileUtils.getExternalStorageDir(context) +
                "/smART pixelator/SD/" + folderName + "/" + folderName + ".json"));

        JSONObject mainObject = new JSONObject(json);
        JSONObject dataObject = mainObject.getJSONObject("data");
        return dataObject.getInt("totalFolderSize");
    }

    private boolean hasVersionFile(String folderName) {
        File verFile = new File(FileUtils.getExternalStorageDir(context) +
                "/smART pixelator/SD/" + folderName + "/version.txt");
        return verFile.exists();
    }

    /**
     * Runs the file read and grouping on the io scheduler.
     */
    public Single<HashMap<DifficultyLevel, List<SdCardItem>>> observeItemsByDifficulty(final String sd_card_id, final ActivityPattern.PatternType pattern_type) {
        return Single.fromCallable(() -> getItemsByDifficulty(sd_card_id, pattern_type))
                .subscribeOn(Schedulers.io());
    }

    /**
     * defer re-runs loadSdCard on each subscription, so whether the card is ready is checked at
     * subscribe time, not when this method is called.
     */
    public Observable<SdCard> observeSdCard(String sd_card_name) {
        return Observable.defer(() -> loadSdCard(sd_card_name));
    }

    /**
     * Stops both stages of a download. downloadTask is not cleared here; onCancelled clears it
     * once the task reacts.
     */
    public void cancelDownloads() {
        if(downloadCall != null && !downloadCall.isCanceled()) {
            downloadCall.cancel();
            downloadCall = null;
        }

        if(downloadTask != null && !downloadTask.isCancelled()) {

            // Called before cancelling the task so an unzip in progress inside doInBackground
            // stops as well.
            ZipExtractor.cancel();

            downloadTask.cancel(true);
        }
    }

    /**
     * Builds one summary per play pattern the card declares, with the number of items supporting
     * it. Ids outside 1 to 5 add nothing. For example, declared patterns [1,3] with counts {1=4,
     * 3=2} give PEGS with 4 and BEADS with 2. A declared pattern that no item supports gets a null
     * count from the map.
     */
    public List<ActivitySummary> listPlayPatternCounts(SdCard sdCard) {
        List<ActivitySummary> summaries = new ArrayList<>();
        List<Integer> supportedPlayPatterns = sdCard.getSdPlayPatterns();
        Map<Integer, Integer> countedPlayPatterns = countPlayPatterns(sdCard);

        for(Integer playPattern : supportedPlayPatterns) {
            switch (playPattern.intValue()) {

                case 1: {
                    summaries.add(new ActivitySummary(ActivitySummary.ActivityType.PEGS, countedPlayPatterns.get(1), translations));
                    break;
                }

                case 2: {
                    summaries.add(new ActivitySummary(ActivitySummary.ActivityType.SEQUINS, countedPlayPatterns.get(2), translations));
                    break;
                }

                case 3: {
                    summaries.add(new ActivitySummary(ActivitySummary.ActivityType.BEADS, countedPlayPatterns.get(3), translations));
                    break;
                }

                case 4: {
                    summaries.add(new ActivitySummary(ActivitySummary.ActivityType.D3, countedPlayPatterns.get(4), translations));
                    break;
                }

                case 5: {
                    summaries.add(new ActivitySummary(ActivitySummary.ActivityType.BRACELET, countedPlayPatterns.get(5), translations));
                }

                default: {
                    break;
                }
            }
        }
        return summaries;
    }

    /**
     * The download counts as running while the JSON call has been enqueued, or while a zip task
     * exists and has not been cancelled. This includes the short time between doInBackground
     * returning and onPostExecute clearing downloadTask.
     */
    public boolean isDownloading() {
        if ((downloadCall != null && downloadCall.isExecuted()) || (downloadTask != null && !downloadTask.isCancelled())) {
            return true;
        }
        return false;
    }

    /**
     * Streams the zip to disk, checks free space first, unpacks it, and marks the card ready by
     * writing version.txt. It reports through progressSubject and cardSubject, and shares
     * cancellation with cancelDownloads and the connectivity receiver.
     */
    private class ZipDownloadTask extends AsyncTask<String, String, String> {
        /**
         * Taken from the zip file name in doInBackground; onPostExecute uses it to check readiness
         * and read the card.
         */
        String sdCardId = "";
        /**
         * Used to turn byte percentages into an activity count for progress events.
         */
        int numberOfActivities = 0;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        File destinationDir = null;
        boolean downloadComplete = false;

        private void deleteTargetDir(){
            FileUtils.deleteRecursively(destinationDir);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        /**
         * Runs off the main thread. On a cancel request or a failure it returns null and leaves
         * the reporting to onCancelled or the catch block.
         */
        @Override
        protected String doInBackground(String... params) {
            destinationDir = null;
            try {
                if (isCancelled()) {
                    unregisterConnectivityReceiver();
                    return null;
                }
                URL remoteUrl = new URL(params[0]); // 0:zip path, 1:numOfActivities, 2:totalFolderSize
                numberOfActivities = Integer.valueOf(params[1]);
                int totalFolderSize = Integer.valueOf(params[2]);
                // This connection is used only for the content length; openStream below opens a
                // separate connection for the bytes.
                URLConnection connection = remoteUrl.openConnection();
                connection.connect();

                // this will be useful so that we can show a tipical 0-100% progress bar
                int lengthOfFile = connection.getContentLength();

                // Compares in megabytes: the zip size plus the unpacked size from the JSON must
                // fit in the free space. For example, a 300 MB zip plus totalFolderSize 500
                // against 700 MB free gives 800 > 700, so the download is aborted.
                long freeSpaceAvailable = FileUtils.getAvailableBytes(FileUtils.getExternalStorageDir(context));

                Log.d(TAG, "Free space: " + FileUtils.bytesToMegabytes(freeSpaceAvailable));
                Log.d(TAG, "Zip file size: " + FileUtils.bytesToMegabytes(lengthOfFile));
                Log.d(TAG, "Expected size: " + totalFolderSize);

                if(FileUtils.bytesToMegabytes(lengthOfFile) + totalFolderSize > FileUtils.bytesToMegabytes(freeSpaceAvailable)) {
                    unregisterConnectivityReceiver();
                    progressSubject.onNext(new Resource<DownloadProgress>(new NoFreeSpaceAvailableException("mn_error_downloading_models_no_space_message")));
                    // Cancelling the task here means AsyncTask calls onCancelled instead of
                    // onPostExecute. destinationDir is still null at this point, so no folder is
                    // deleted.
                    cancelDownloads();
                    return null;
                }

                // For ".../abc.zip", zipFileName is "abc.zip" and sdCardId is "abc"; the zip is
                // saved and unpacked in the SD/abc/ folder.
                String zipFileName = params[0].substring(params[0].lastIndexOf('/') + 1);
                sdCardId = zipFileName.substring(0, zipFileName.lastIndexOf('.'));
                inputStream = new BufferedInputStream(remoteUrl.openStream());

                destinationDir = new File(FileUtils.getExternalStorageDir(context) +
                        "/smART pixelator/SD/" + sdCardId + "/");
                if (!destinationDir.exists()) {
                    destinationDir.mkdirs();
                } else {
                    Log.d(TAG, "dir. already exists");
                }

                String targetPath = destinationDir.toString();
                outputStream = new FileOutputStream(targetPath + "/" + zipFileName);

                byte data[] = new byte[1024];

                long total = 0;

                publishProgress(String.valueOf(0));
                int currentPercentage = 0;
                int count;
                // Reads in 1024-byte chunks and checks for cancellation before writing each one. A
                // cancel therefore closes the streams and returns, leaving the partial folder for
                // onCancelled to delete.
                while ((count = inputStream.read(data)) != -1) {
                    if (isCancelled()) {

                        outputStream.flush();
                        outputStream.close();
                        inputStream.close();
                        return null;
                    }

                    // Progress is published only when the whole percentage changes. For example,
                    // with a 2,000,000-byte file, after 20,000 bytes the value is 1 and one update
                    // goes out.
                    total += count;
                    // publishing the progress....

                    if(currentPercentage !=  (int) (total * 100/ lengthOfFile)) {
                        currentPercentage = (int) (total * 100 / lengthOfFile);
                        publishProgress(currentPercentage + "");
                    }

                    outputStream.write(data, 0, count);
                }

                outputStream.flush();
                outputStream.close();
                inputStream.close();

                // Once all bytes are on disk, a later connection change no longer matters, so the
                // receiver is removed before unzipping.
                unregisterConnectivityReceiver();

                if(ZipExtractor.unzip(targetPath + "/" + zipFileName, targetPath + "/")) {
                    File zipFileLocation = new File(FileUtils.getExternalStorageDir(context) +
                            "/smART pixelator/SD/" + sdCardId + "/" + zipFileName);
                    zipFileLocation.delete();
                    // Written only after a successful unzip and removal of the zip; this file is
                    // what makes isSdCardReady true.
                    FileUtils.writeText(destinationDir, "ver 1.0", "version.txt");
                    downloadComplete = true;
                }

            } catch (Exception e) {
                // On any failure, it cancels both stages, reports an error, closes whichever
                // streams are open and deletes the card folder. Because the task cancels itself,
                // onCancelled runs afterwards instead of onPostExecute.
                unregisterConnectivityReceiver();
                cancelDownloads();
                emitDownloadError();
                Log.e(TAG, "exception", e);
                downloadComplete = false;
                try {
                    if(outputStream != null) {
                        outputStream.flush();
                        outputStream.close();
                    }
                    if(inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception i) {
                    Log.e(TAG, "inner exception", i);
                }

                if(destinationDir != null) {
                    Log.d(TAG, "deleting SD folder - " + sdCardId + " from local storage", e);
                    FileUtils.deleteRecursively(destinationDir);
                }
            }
            return null;
        }

        /**
         * Runs on the main thread only if the task was not cancelled. It reports success only when
         * the folder is ready; if the unzip returned false, no event is emitted here.
         */
        @Override
        protected void onPostExecute(String result) {
            unregisterConnectivityReceiver();
            if (isCancelled()) {
                return;
            }
            // Emits full progress (all activities done), then DOWNLOAD_FINISHED, then the card, so
            // progress listeners see completion before cardSubject subscribers receive the card.
            if (isSdCardReady(sdCardId)) { // success
                progressSubject.onNext(new Resource<>(
                            new DownloadProgress(
                                    DownloadProgress.DownloadStatus.DOWNLOADING,
                                    numberOfActivities,
                                    numberOfActivities)
                ));
                progressSubject.onNext(new Resource<>(new DownloadProgress(DownloadProgress.DownloadStatus.DOWNLOAD_FINISHED)));
                cardSubject.onNext(readSdCard(sdCardId)); // emit new card
            }
            // Cleared so isDownloading becomes false and a later loadSdCard can start a new
            // download.
            downloadTask = null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {

            if(!isCancelled()) {
                // Scales the percentage to activities with integer division. For example, 12
                // activities at 50% give 6, and at 33% give 3.
                progressSubject.onNext(new Resource<DownloadProgress>(new DownloadProgress(
                        DownloadProgress.DownloadStatus.DOWNLOADING,
                        numberOfActivities,
                        (numberOfActivities*Integer.parseInt(progress[0]))/100)));
            }
        }

        /**
         * Runs instead of onPostExecute after any cancel, including self-cancellation from
         * doInBackground. The folder is deleted on the io scheduler so file removal stays off the
         * main thread.
         */
        @Override
        protected void onCancelled() {
            Log.d(TAG, "Cancel SD download");

            ZipExtractor.cancel();

            if(destinationDir != null && destinationDir.exists()) {
                Log.d(TAG, "Cleanup SD download");
                Completable.fromAction(() -> deleteTargetDir())
                        .subscribeOn(Schedulers.io())
                        .subscribe();

            }

            // Cleared so isDownloading reports false and a new download can start.
            downloadTask = null;
        }
    }

}
