/*
 * Exposes memory-card data from the SdCardDownloader repository to the UI. It returns repository
 * streams with their results delivered on the Android main thread.
 */
package app.viewmodel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;

import androidx.lifecycle.ViewModel;

import com.obvira.smartpixelator.domain.model.ActivityPattern;
import com.obvira.smartpixelator.domain.model.DifficultyLevel;
import com.obvira.smartpixelator.domain.model.SdCard;
import com.obvira.smartpixelator.domain.model.SdCardItem;

import app.repository.SdCardDownloader;

import java.util.HashMap;
import java.util.List;

public class SdCardViewModel extends ViewModel {

    public final PublishSubject<SdCardItem> sdCardItems = PublishSubject.create();

    private SdCardDownloader repository;

    public SdCardViewModel(SdCardDownloader repository) {
        this.repository = repository;
    }

    /**
     * Items are grouped by difficulty for the pattern's card id and pattern type; the Single emits
     * once.
     */
    public Single<HashMap<DifficultyLevel, List<SdCardItem>>> getPatternGroups(ActivityPattern pattern) {
        return repository.observeItemsByDifficulty(pattern.sdCardId, pattern.patternType)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SdCard> getSdCard(String sdCardId) {
        // Delivery switches to the main thread; the thread the repository does its work on is not
        // changed here.
        return repository.observeSdCard(sdCardId).observeOn(AndroidSchedulers.mainThread());
    }


}
