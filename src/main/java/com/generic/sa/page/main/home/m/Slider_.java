/*
 * Describes the Slider entity to ObjectBox: its database name, its entity id of 10, the six stored
 * properties, the id property, and how to obtain ids and cursors. SliderCursor reads the static
 * Property ids during a put. __INSTANCE is declared before the Property fields because each of
 * them is built with it.
 */
package com.generic.sa.page.main.home.m;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Slider". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Slider_ implements EntityInfo<Slider> {
// @formatter:off
   public static final Class<Slider> __ENTITY_CLASS = Slider.class;
   /**
    * This is the factory the store uses to open SliderCursor instances.
    */
   public static final CursorFactory<Slider> __CURSOR_FACTORY = new SliderCursor.Factory();
   /**
    * SliderCursor copies this into its ID_GETTER.
    */
   static final SliderIdGetter __ID_GETTER = new SliderIdGetter();
   /**
    * This must stay above the Property fields, since static initialization runs in text order and
    * they need a non-null instance.
    */
   public static final Slider_ __INSTANCE = new Slider_();

   /**
    * The arguments are ordinal, id, type and name. group has ordinal 0 but id 8, and the cursor
    * writes it under 8.
    */
   public static final Property<Slider> group = new Property<>(__INSTANCE, 0, 8, Integer.class, "group");
   public static final Property<Slider> jumpTarget = new Property<>(__INSTANCE, 1, 5, String.class, "jumpTarget");
   public static final Property<Slider> pageType = new Property<>(__INSTANCE, 2, 7, String.class, "pageType");
   public static final Property<Slider> jump_url = new Property<>(__INSTANCE, 3, 1, String.class, "jump_url");
   /**
    * The Java-side name is data, but the database name passed last is pic.
    */
   public static final Property<Slider> data = new Property<>(__INSTANCE, 4, 2, String.class, "data", false, "pic");
   /**
    * This is the only property flagged as the id. It sits at ordinal 5 with id 3.
    */
   public static final Property<Slider> id = new Property<>(__INSTANCE, 5, 3, long.class, "id", true, "id");

    @SuppressWarnings("unchecked")
     public static final Property<Slider>[] __ALL_PROPERTIES = new Property[]{
            group,
            jumpTarget,
            pageType,
            jump_url,
            data,
            id
    };

   /**
    * getIdProperty returns this value.
    */
   public static final Property<Slider> __ID_PROPERTY = id;
// @formatter:on

    @Override
    public String getDbName() {
        // Matches __DB_NAME.
        return "Slider";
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
    public Class<Slider> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * getEntityId returns this value, 10.
     */
    public static final int __ENTITY_ID = 10;
    public static final String __ENTITY_NAME = "Slider";
    public static final String __DB_NAME = "Slider";

    @Override
    public Property<Slider>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Slider> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Slider> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Slider> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns Slider.getId. It serves both getIdGetter and SliderCursor.getId.
     */
    static final class SliderIdGetter implements IdGetter<Slider> {
        @Override
        public long getId(Slider object) {
            return object.getId();
        }
    }

}
