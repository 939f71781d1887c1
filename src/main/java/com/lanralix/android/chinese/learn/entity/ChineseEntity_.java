/*
 * Describes the ChineseEntity type to ObjectBox: its five properties with their ordinals and IDs,
 * which property is the ID, how to read an object's ID and which cursor factory to use. Each
 * interface method returns one of the static fields. MyObjectBox registers __INSTANCE with the
 * store builder, and ChineseEntityCursor takes its property IDs and ID getter from the static
 * fields here.
 */
package com.lanralix.android.chinese.learn.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for business object.
 */
public final class ChineseEntity_ implements EntityInfo<ChineseEntity> {

    // Leave __INSTANCE above the properties!

    public final static ChineseEntity_ __INSTANCE = new ChineseEntity_();

    /**
     * Each Property receives __INSTANCE, which must already be set; if it were declared below,
     * static initialization order would hand the properties null. Arguments after it are ordinal,
     * property ID, type and name, and the trailing true and "id" mark this as the ID property.
     */
    public final static Property<ChineseEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<ChineseEntity> word = new Property<>(__INSTANCE, 1, 2, String.class, "word");
    public final static Property<ChineseEntity> pinyin = new Property<>(__INSTANCE, 2, 3, String.class, "pinyin");
    /**
     * Ordinal and ID differ here: grade is fourth (ordinal 3) but has ID 5, matching the ID
     * MyObjectBox gives it, while isExercise has ordinal 4 and ID 4.
     */
    public final static Property<ChineseEntity> grade = new Property<>(__INSTANCE, 3, 5, String.class, "grade");
    public final static Property<ChineseEntity> isExercise = new Property<>(__INSTANCE, 4, 4, boolean.class, "isExercise");

    /**
     * Elements follow ordinals 0 to 4; the suppressed warning comes from creating a generic array.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ChineseEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            word,
            pinyin,
            grade,
            isExercise
    };
    public final static Property<ChineseEntity> __ID_PROPERTY = id;
    public final static Class<ChineseEntity> __ENTITY_CLASS = ChineseEntity.class;
    public final static CursorFactory<ChineseEntity> __CURSOR_FACTORY = new ChineseEntityCursor.Factory();
    final static ChineseEntityIdGetter __ID_GETTER = new ChineseEntityIdGetter();
    public final static String __DB_NAME = "ChineseEntity";
    public final static String __ENTITY_NAME = "ChineseEntity";
    /**
     * Must equal the entity ID 1 declared for ChineseEntity in MyObjectBox.
     */
    public final static int __ENTITY_ID = 1;

    @Override
    public Class<ChineseEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<ChineseEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ChineseEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ChineseEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<ChineseEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the ID straight from the entity; ChineseEntityCursor.getId delegates to it.
     */
    static final class ChineseEntityIdGetter implements IdGetter<ChineseEntity> {
        @Override
        public long getId(ChineseEntity object) {
            return object.getId();
        }
    }

}
