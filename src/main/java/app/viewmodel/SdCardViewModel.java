package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.obvira.smartpixelator.domain.model.ActivityPattern;
import com.obvira.smartpixelator.domain.model.DifficultyLevel;
import com.obvira.smartpixelator.domain.model.SdCard;
import com.obvira.smartpixelator.domain.model.SdCardItem;

import app.repository.SdCardDownloader;

import java.util.HashMap;
import java.util.List;

import v4.b_2;

public class SdCardViewModel extends ViewModel {

    public final b_2<SdCardItem> sdCardItems = b_2.b0();

    private SdCardDownloader repository;

    public SdCardViewModel(SdCardDownloader repository) {
        this.repository = repository;
    }

    /**
     * Looks up items by the pattern's sdCardId and patternType; a null pattern throws before the
     * repository is called.
     */
    public W3.u_2<HashMap<DifficultyLevel, List<SdCardItem>>> getPatternGroups(ActivityPattern pattern) {
        return repository.observeItemsByDifficulty(pattern.sdCardId, pattern.patternType)
                .l(Z3.a_2.a());
    }

    public W3.o_2<SdCard> getSdCard(String sdCardId) {
        return repository.observeSdCard(sdCardId).N(Z3.a_2.a());
    }


}
