/*
 * Writes ChineseEntity objects to the ObjectBox store: put reads each field, packs all of them
 * into one native collect call and sets the ID the store returns back on the entity.
 * ChineseEntity_ exposes the Factory, through which the store creates this cursor inside a
 * transaction.
 */
package com.lanralix.android.chinese.learn.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for ChineseEntity.
 */
// Database entity IDs:
// 1 "ChineseEntity" (4350996356262627523L)
public final class ChineseEntityCursor extends Cursor<ChineseEntity> {

    private final static ChineseEntity_.ChineseEntityIdGetter ID_GETTER = ChineseEntity_.__ID_GETTER;

    /**
     * Property IDs are copied from ChineseEntity_ when the class loads, so they always match the
     * registered model.
     */
    private final static int __ID_word = ChineseEntity_.word.id;
    private final static int __ID_pinyin = ChineseEntity_.pinyin.id;
    private final static int __ID_grade = ChineseEntity_.grade.id;
    private final static int __ID_isExercise = ChineseEntity_.isExercise.id;

    public ChineseEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ChineseEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ChineseEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return Id / row ID / PK for the newly put object.
     */
    @Override
    public final long put(ChineseEntity entity) {
        String word = entity.getWord();
        // A null string is passed with property ID 0, so the store leaves word, pinyin or grade
        // absent instead of writing a value.
        int __id1 = word != null ? __ID_word : 0;
        String pinyin = entity.getPinyin();
        int __id2 = pinyin != null ? __ID_pinyin : 0;
        String grade = entity.getGrade();
        int __id4 = grade != null ? __ID_grade : 0;

        // One call covers every property, hence both the FIRST and COMPLETE flags; the boolean
        // goes in a long slot, e.g. true becomes 1L, and an entity ID of 0 makes the store assign
        // a new ID.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, word, __id2, pinyin, __id4, grade, 0, null, __ID_isExercise, entity.isExercise() ? 1L : 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Storing the ID back on the object makes a later put of the same object update its row
        // instead of adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<ChineseEntity> {
        @Override
        public Cursor<ChineseEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ChineseEntityCursor(tx, cursor, boxStore);
        }
    }
}
