/*
 * Holds the ObjectBox schema metadata for ADSlider: its entity id, names, every property with its
 * ordinal and property id, the id property, an id getter and the cursor factory. ADSliderCursor
 * reads its property ids and __INSTANCE from here, so changing a number here changes which column
 * the cursor writes. The EntityInfo methods just return these static fields.
 */
package com.generic.sa.page.main.home.m;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ADSlider_ contains static properties for ADSlider.
 */
public final class ADSlider_ implements EntityInfo<ADSlider> {

    public static final String __DB_NAME = "ADSlider";

    /**
     * Entity id 13 is also returned as a literal by getEntityId, so both must change together.
     */
    public static final int __ENTITY_ID = 13;

    public static final String __ENTITY_NAME = "ADSlider";

    public static final Class<ADSlider> __ENTITY_CLASS = ADSlider.class;

    /**
     * Creating the factory here ties ADSlider_ to ADSliderCursor, which in turn reads this class's
     * statics.
     */
    public static final CursorFactory<ADSlider> __CURSOR_FACTORY = new ADSliderCursor.Factory();
    static final ADSliderIdGetter __ID_GETTER = new ADSliderIdGetter();

    /**
     * Must stay above the Property fields, because static fields are set in source order and each
     * Property receives __INSTANCE; if this line were moved below them, they would hold null.
     */
    public final static ADSlider_ __INSTANCE = new ADSlider_();

    /**
     * The arguments after the entity are the ordinal, the property id, the Java type, the name,
     * the flag that marks this as the id property, and the database name. The key is a primitive
     * long, while the other properties use boxed types and may be null.
     */
    public final static Property<ADSlider> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal 1 and property id 2; every later property follows the same pattern, with the
     * property id equal to the ordinal plus one.
     */
    public final static Property<ADSlider> num_id =
            new Property<>(__INSTANCE, 1, 2, Integer.class, "num_id");

    public final static Property<ADSlider> title2_color =
            new Property<>(__INSTANCE, 2, 3, String.class, "title2_color");

    public final static Property<ADSlider> begintime =
            new Property<>(__INSTANCE, 3, 4, Long.class, "begintime");

    public final static Property<ADSlider> endtime =
            new Property<>(__INSTANCE, 4, 5, Long.class, "endtime");

    public final static Property<ADSlider> pic =
            new Property<>(__INSTANCE, 5, 6, String.class, "pic");

    public final static Property<ADSlider> background =
            new Property<>(__INSTANCE, 6, 7, String.class, "background");

    public final static Property<ADSlider> jump_target =
            new Property<>(__INSTANCE, 7, 8, String.class, "jump_target");

    public final static Property<ADSlider> title =
            new Property<>(__INSTANCE, 8, 9, String.class, "title");

    public final static Property<ADSlider> appid =
            new Property<>(__INSTANCE, 9, 10, Integer.class, "appid");

    public final static Property<ADSlider> title_1 =
            new Property<>(__INSTANCE, 10, 11, String.class, "title_1");

    public final static Property<ADSlider> video_url =
            new Property<>(__INSTANCE, 11, 12, String.class, "video_url");

    public final static Property<ADSlider> client_type =
            new Property<>(__INSTANCE, 12, 13, Integer.class, "client_type");

    public final static Property<ADSlider> type =
            new Property<>(__INSTANCE, 13, 14, Integer.class, "type");

    public final static Property<ADSlider> region =
            new Property<>(__INSTANCE, 14, 15, Integer.class, "region");

    public final static Property<ADSlider> position =
            new Property<>(__INSTANCE, 15, 16, Integer.class, "position");

    public final static Property<ADSlider> page_type =
            new Property<>(__INSTANCE, 16, 17, String.class, "page_type");

    public final static Property<ADSlider> title_color =
            new Property<>(__INSTANCE, 17, 18, String.class, "title_color");

    public final static Property<ADSlider> title2 =
            new Property<>(__INSTANCE, 18, 19, String.class, "title2");

    public final static Property<ADSlider> id_value =
            new Property<>(__INSTANCE, 19, 20, Integer.class, "id_value");

    /**
     * The array is kept in ordinal order, from id at 0 to id_value at 19, so each property's
     * ordinal is also its index in the array.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ADSlider>[] __ALL_PROPERTIES = new Property[]{
            id,
            num_id,
            title2_color,
            begintime,
            endtime,
            pic,
            background,
            jump_target,
            title,
            appid,
            title_1,
            video_url,
            client_type,
            type,
            region,
            position,
            page_type,
            title_color,
            title2,
            id_value
    };

    /**
     * Points at the same object as id, which getIdProperty returns.
     */
    public final static Property<ADSlider> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<ADSlider> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<ADSlider>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ADSlider> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ADSlider> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ADSlider> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Returns the literal rather than __ENTITY_ID; both are 13.
        return 13;
    }

    /**
     * Reads the key by calling getId on the entity; ADSliderCursor.getId uses this getter.
     */
    static final class ADSliderIdGetter implements IdGetter<ADSlider> {
        @Override
        public long getId(ADSlider object) {
            return object.getId();
        }
    }

}
