/*
 * Writes GradeEntity objects to the store: put packs name and wordCount into one native collect
 * call and sets the returned ID on the entity. GradeEntity_ exposes its Factory so the store can
 * create this cursor for each transaction.
 */
package com.lanralix.android.chinese.learn.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for GradeEntity.
 */
// Database entity IDs:
// 2 "GradeEntity" (2151181051283923060L)
public final class GradeEntityCursor extends Cursor<GradeEntity> {

    private final static GradeEntity_.GradeEntityIdGetter ID_GETTER = GradeEntity_.__ID_GETTER;

    private final static int __ID_name = GradeEntity_.name.id;
    private final static int __ID_wordCount = GradeEntity_.wordCount.id;

    public GradeEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GradeEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(GradeEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return Id / row ID / PK for the newly put object.
     */
    @Override
    public final long put(GradeEntity entity) {
        String name = entity.getName();
        // A null name is passed with property ID 0, so it is left out of the stored object.
        int __id1 = name != null ? __ID_name : 0;

        // wordCount is an int sent in a long slot; an entity ID of 0 makes the store assign a new
        // ID, which the next line writes back.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, name, 0, null, 0, null, 0, null, __ID_wordCount, entity.getWordCount(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<GradeEntity> {
        @Override
        public Cursor<GradeEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GradeEntityCursor(tx, cursor, boxStore);
        }
    }
}
