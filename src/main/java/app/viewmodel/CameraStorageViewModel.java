package app.viewmodel;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.lifecycle.F_2;

import app.common.ProgressEvents;
import app.common.Resource;
import app.common.Singleton;
import app.repository.SdCardDownloader;

import com.obvira.smartpixelator.domain.model.ActivitySummary;
import com.obvira.smartpixelator.domain.model.DownloadProgress;
import com.obvira.smartpixelator.domain.model.PatternViews;
import com.obvira.smartpixelator.domain.model.SdCard;

import java.util.List;

import v4.a_2;
import v4.b_2;

public class CameraStorageViewModel extends F_2 {
    public final a_2<Resource<DownloadProgress>> sdCardsSubject = a_2.b0();
    public final b_2<PatternViews> cameraPayloadSubject = b_2.b0();
    public final b_2<Singleton> cameraEvents = b_2.b0();
    private final a4.b_2 disposables = new a4.b_2();
    private final SdCardDownloader storageRepository;

    public CameraStorageViewModel(SdCardDownloader storageRepository) {
        this.storageRepository = storageRepository;
        // Subscribes in the constructor, so sdCardsSubject is fed from creation until r() clears
        // disposables.
        observeSdCards();
    }

    @Override
    protected void r() {
        super.r();
        disposables.d();
    }

    public boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public void emitReady() {
        cameraEvents.e(Singleton.INSTANCE);
    }

    /**
     * Only cancels downloads in the repository; nothing is reloaded here.
     */
    public void refreshStorage() {
        storageRepository.cancelDownloads();
    }

    public List<ActivitySummary> listFiles(SdCard sdCard) {
        return storageRepository.listPlayPatternCounts(sdCard);
    }

    public W3.o_2<SdCard> findSdCard(String path) {
        return storageRepository.observeSdCard(path)
                .N(Z3.a_2.a());
    }

    /**
     * Public, but each call adds another subscription, so calling it again besides the constructor
     * makes sdCardsSubject receive every value twice.
     */
    public void observeSdCards() {
        disposables.a(storageRepository.progressSubject.M(ProgressEvents.progress).N(Z3.a_2.a()).T(sdCardsSubject::e));
    }

    public void publishPayload(PatternViews patternViews) {
        cameraPayloadSubject.e(patternViews);
    }
}
