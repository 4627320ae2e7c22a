package app.repository;

import io.reactivex.Observable;

import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.domain.model.Tag;

import data.InterestSeed;

import java.util.List;

public class InterestRepository {

    private final List<Tag> tags;


    /**
     * Seed tags are read only once, here. Every getInterests call passes this same list to Observable.just.
     */
    public InterestRepository() {
        tags = new InterestSeed().getTags();
        SmartPixelatorApp.logTagged("Pixelator_interests", "InterestRepository seed > " + tags.size());
    }


    public Observable<List<Tag>> getInterests() {
       return Observable.just(tags);
    }

}
