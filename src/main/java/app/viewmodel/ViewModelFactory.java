package app.viewmodel;

import androidx.lifecycle.F_2;

import java.util.Map;

import javax.inject.Provider;

public class ViewModelFactory implements androidx.lifecycle.G_2.b_2 {

    private final Map<Class<? extends F_2>, Provider<F_2>> creators;

    ViewModelFactory(Map<Class<? extends F_2>, Provider<F_2>> creators) {
        this.creators = creators;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends F_2> T a(Class<T> modelClass) {
        // An exact class match wins; otherwise the first registered class assignable to the
        // request is used, so map iteration order decides between several matches.
        Provider<F_2> creator = creators.get(modelClass);
        if (creator == null) {
            for (Map.Entry<Class<? extends F_2>, Provider<F_2>> entry : creators.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        try {
            return (T) creator.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public F_2 b(Class modelClass, N.a_2 extras) {
        return androidx.lifecycle.H_2.b(this, modelClass, extras);
    }
}
