/*
 * Declares the Room database's three DAO getters. Room supplies the concrete subclass, here
 * AppDatabase_Impl, which implements them.
 */
package com.obvira.smartpixelator.db;

import app.db.kid.CameraPayloadDao;
import app.db.kid.KidDao;
import app.db.kid.SessionRepository;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract KidDao getKidDao();
    public abstract CameraPayloadDao getCameraPayloadDao();
    public abstract SessionRepository getLanguageDao();
}
