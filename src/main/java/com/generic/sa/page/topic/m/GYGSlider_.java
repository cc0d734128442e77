/*
 * Holds the metadata ObjectBox uses for GYGSlider: its name, entity id 12, every property with its
 * model id, the id property, the id getter and the cursor factory. Queries reference these
 * Property fields, and GYGSliderCursor caches their ids. Static fields initialise in text order.
 * That is why __INSTANCE is created before the properties that are built with it.
 */
package com.generic.sa.page.topic.m;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "GYGSlider". Can be used for QueryBuilder and for referencing DB names.
 */
public final class GYGSlider_ implements EntityInfo<GYGSlider> {
// @formatter:off
   public static final Class<GYGSlider> __ENTITY_CLASS = GYGSlider.class;
   public static final CursorFactory<GYGSlider> __CURSOR_FACTORY = new GYGSliderCursor.Factory();
   static final GYGSliderIdGetter __ID_GETTER = new GYGSliderIdGetter();
   /**
    * This must be created before the Property fields below, because each of them takes it as its
    * entity.
    */
   public static final GYGSlider_ __INSTANCE = new GYGSlider_();

   /**
    * Ordinals follow this list and the ids follow the model: clientType to pageType are 4 to 7,
    * jump_url 1, data 2 (stored as "pic") and id 3.
    */
   public static final Property<GYGSlider> clientType = new Property<>(__INSTANCE, 0, 4, Integer.class, "clientType");
   public static final Property<GYGSlider> jumpTarget = new Property<>(__INSTANCE, 1, 5, String.class, "jumpTarget");
   public static final Property<GYGSlider> lbSort = new Property<>(__INSTANCE, 2, 6, Integer.class, "lbSort");
   public static final Property<GYGSlider> pageType = new Property<>(__INSTANCE, 3, 7, String.class, "pageType");
   public static final Property<GYGSlider> jump_url = new Property<>(__INSTANCE, 4, 1, String.class, "jump_url");
   /**
    * The last two arguments mark data as not the id and give its stored column name as "pic".
    */
   public static final Property<GYGSlider> data = new Property<>(__INSTANCE, 5, 2, String.class, "data", false, "pic");
   /**
    * true marks id as the id property, which __ID_PROPERTY names as well.
    */
   public static final Property<GYGSlider> id = new Property<>(__INSTANCE, 6, 3, long.class, "id", true, "id");

    /**
     * The array order must match each property's ordinal, 0 to 6.
     */
    @SuppressWarnings("unchecked")
     public static final Property<GYGSlider>[] __ALL_PROPERTIES = new Property[]{
            clientType,
            jumpTarget,
            lbSort,
            pageType,
            jump_url,
            data,
            id
    };

   public static final Property<GYGSlider> __ID_PROPERTY = id;
// @formatter:on

    @Override
    public String getDbName() {
        return "GYGSlider";
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<GYGSlider> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * This is the entity's id in the model, which getEntityId returns.
     */
    public static final int __ENTITY_ID = 12;
    public static final String __ENTITY_NAME = "GYGSlider";
    public static final String __DB_NAME = "GYGSlider";

    @Override
    public Property<GYGSlider>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<GYGSlider> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<GYGSlider> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<GYGSlider> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * The getter reads the Kotlin id property, which is 0 until a put assigns one.
     */
    static final class GYGSliderIdGetter implements IdGetter<GYGSlider> {
        @Override
        public long getId(GYGSlider object) {
            return object.getId();
        }
    }

}
