package app.repository;

import com.obvira.smartpixelator.db.AppDatabase;

public final class PhotoRepositoryInjector implements S3.a_2<PhotoRepository> {
    /**
     * Writes the non-private field directly. Must run before any repository method touches the
     * database.
     */
    public static void injectDatabase(PhotoRepository instance, AppDatabase database) {
        instance.database = database;
    }
}
