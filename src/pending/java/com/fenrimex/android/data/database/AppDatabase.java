/*
 * Room database holder that adds one abstract accessor, for the QuestionDao.
 */
package com.fenrimex.android.data.database;

import org.jetbrains.annotations.NotNull;

import localdb.RoomDatabaseHolder;
import media.QuestionDao;

public abstract class AppDatabase extends RoomDatabaseHolder {
    @NotNull
    public abstract QuestionDao getDao();
}
