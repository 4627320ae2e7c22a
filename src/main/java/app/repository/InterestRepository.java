package app.repository;

import W3.o_2;

import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.domain.model.Tag;

import data.InterestSeed;

import java.util.List;

public class InterestRepository {

    private final List<Tag> tags;


    /**
     * Seed tags are read only once, here. Every getInterests call passes this same list to o_2.J.
     */
    public InterestRepository() {
        tags = new InterestSeed().getTags();
        SmartPixelatorApp.logTagged("Pixelator_interests", "InterestRepository seed > " + tags.size());
    }


    public o_2<List<Tag>> getInterests() {
       return o_2.J(tags);
    }

}
