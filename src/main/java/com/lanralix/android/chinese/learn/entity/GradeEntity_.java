/*
 * Describes GradeEntity to ObjectBox: three properties (id, name, wordCount), the ID property, an
 * ID getter and the cursor factory. Each is kept in a static field that an interface method
 * returns. MyObjectBox registers __INSTANCE with the store builder, and GradeEntityCursor reads
 * its property IDs and ID getter from here.
 */
package com.lanralix.android.chinese.learn.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for business object.
 */
public final class GradeEntity_ implements EntityInfo<GradeEntity> {

    // Leave __INSTANCE above the properties!

    public final static GradeEntity_ __INSTANCE = new GradeEntity_();

    /**
     * Properties take __INSTANCE, so it has to be initialized before them. Arguments are ordinal,
     * property ID, type and name, and the trailing true and "id" mark the ID property; for every
     * property here the ID is its ordinal plus one.
     */
    public final static Property<GradeEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<GradeEntity> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public final static Property<GradeEntity> wordCount = new Property<>(__INSTANCE, 2, 3, int.class, "wordCount");

    /**
     * Elements follow ordinals 0 to 2.
     */
    @SuppressWarnings("unchecked")
    public final static Property<GradeEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            wordCount
    };
    public final static Property<GradeEntity> __ID_PROPERTY = id;
    public final static Class<GradeEntity> __ENTITY_CLASS = GradeEntity.class;
    public final static CursorFactory<GradeEntity> __CURSOR_FACTORY = new GradeEntityCursor.Factory();
    final static GradeEntityIdGetter __ID_GETTER = new GradeEntityIdGetter();
    public final static String __DB_NAME = "GradeEntity";
    public final static String __ENTITY_NAME = "GradeEntity";
    /**
     * Must match the entity ID 2 given to GradeEntity in MyObjectBox.
     */
    public final static int __ENTITY_ID = 2;

    @Override
    public Class<GradeEntity> getEntityClass() {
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
    public Property<GradeEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<GradeEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<GradeEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<GradeEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * GradeEntityCursor.getId delegates to this getter.
     */
    static final class GradeEntityIdGetter implements IdGetter<GradeEntity> {
        @Override
        public long getId(GradeEntity object) {
            return object.getId();
        }
    }

}
