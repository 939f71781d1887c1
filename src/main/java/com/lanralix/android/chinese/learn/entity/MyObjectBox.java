/*
 * Builds the binary model for ChineseEntity and GradeEntity and returns a BoxStoreBuilder set up
 * with that model and both entity descriptors. getModel first records the highest entity, index
 * and relation IDs, then adds each entity with its properties, and only then builds the bytes. The
 * entity and property IDs here must agree with those in ChineseEntity_ and GradeEntity_.
 */
package com.lanralix.android.chinese.learn.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(ChineseEntity_.__INSTANCE);
        builder.entity(GradeEntity_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(2, 2151181051283923060L);
        // Zero index and relation IDs, as no entity in this model declares an index or relation.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityChineseEntity(modelBuilder);
        buildEntityGradeEntity(modelBuilder);
        return modelBuilder.build();
    }

    private static void buildEntityChineseEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ChineseEntity");
        // lastPropertyId names property 5, the highest ID in this entity, which is grade.
        entityBuilder.id(1, 4350996356262627523L).lastPropertyId(5, 8412537755042030879L);
        entityBuilder.property("id", PropertyType.Long).id(1, 152150227859168798L).flags(PropertyFlags.ID);
        entityBuilder.property("word", PropertyType.String).id(2, 3154286678254508003L);
        entityBuilder.property("pinyin", PropertyType.String).id(3, 4297226290064472496L);
        entityBuilder.property("grade", PropertyType.String).id(5, 8412537755042030879L);
        // The primitive boolean here and the int wordCount below are flagged NOT_NULL; the string
        // properties have no flags and may be absent.
        entityBuilder.property("isExercise", PropertyType.Bool).id(4, 2366657508026076530L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();
    }

    private static void buildEntityGradeEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GradeEntity");
        entityBuilder.id(2, 2151181051283923060L).lastPropertyId(3, 2699460622959145126L);
        entityBuilder.property("id", PropertyType.Long).id(1, 4206827462507324000L).flags(PropertyFlags.ID);
        entityBuilder.property("name", PropertyType.String).id(2, 2992104519166027955L);
        entityBuilder.property("wordCount", PropertyType.Int).id(3, 2699460622959145126L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();
    }
}
