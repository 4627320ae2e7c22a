/*
 * Connects an SdCardDownloader to the camera and storage screens. On construction it merges the
 * repository's progress stream with ZipExtractor's progress stream, moves it to the main thread
 * and republishes each item into sdCardsSubject. That subject replays the latest value to new
 * subscribers. The other methods either pass calls to the repository or push camera events and
 * payloads into public subjects for the view, and onCleared ends the progress subscription.
 */
package app.viewmodel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.lifecycle.ViewModel;

import app.common.ZipExtractor;
import app.common.Resource;
import app.common.Singleton;
import app.repository.SdCardDownloader;

import com.obvira.smartpixelator.domain.model.ActivitySummary;
import com.obvira.smartpixelator.domain.model.DownloadProgress;
import com.obvira.smartpixelator.domain.model.PatternViews;
import com.obvira.smartpixelator.domain.model.SdCard;

import java.util.List;

public class CameraStorageViewModel extends ViewModel {
    public final BehaviorSubject<Resource<DownloadProgress>> sdCardsSubject = BehaviorSubject.create();
    /**
     * Relays payloads given to publishPayload; because it is a PublishSubject, a view that
     * subscribes later misses earlier payloads.
     */
    public final PublishSubject<PatternViews> cameraPayloadSubject = PublishSubject.create();
    public final PublishSubject<Singleton> cameraEvents = PublishSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final SdCardDownloader storageRepository;

    public CameraStorageViewModel(SdCardDownloader storageRepository) {
        this.storageRepository = storageRepository;
        // Subscribes in the constructor, so sdCardsSubject is fed from creation until onCleared() clears
        // disposables.
        observeSdCards();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    public boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public void emitReady() {
        cameraEvents.onNext(Singleton.INSTANCE);
    }

    public void refreshStorage() {
        storageRepository.cancelDownloads();
    }

    public List<ActivitySummary> listFiles(SdCard sdCard) {
        return storageRepository.listPlayPatternCounts(sdCard);
    }

    /**
     * Moves SdCard emissions to the main thread; the thread the repository works on is left to the
     * repository.
     */
    public Observable<SdCard> findSdCard(String path) {
        return storageRepository.observeSdCard(path)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void observeSdCards() {
        // Each call adds one more subscription to disposables, and the constructor already makes
        // one.
        disposables.add(storageRepository.progressSubject.mergeWith(ZipExtractor.progress).observeOn(AndroidSchedulers.mainThread()).subscribe(sdCardsSubject::onNext));
    }

    public void publishPayload(PatternViews patternViews) {
        cameraPayloadSubject.onNext(patternViews);
    }
}
