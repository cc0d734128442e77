/*
 * Describes the points record to ObjectBox: its names, model id, property list, id property, id
 * getter and cursor factory. All of them are static singletons that the EntityInfo methods return.
 * The cursor reads its property ids from the Property fields here, and queries can use those
 * fields to name columns.
 */
package com.generic.sa.page.integral.m;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "MyIntegralBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class MyIntegralBean_ implements EntityInfo<MyIntegralBean> {
// @formatter:off
   public static final Class<MyIntegralBean> __ENTITY_CLASS = MyIntegralBean.class;
   public static final CursorFactory<MyIntegralBean> __CURSOR_FACTORY = new MyIntegralBeanCursor.Factory();
   static final MyIntegralBeanIdGetter __ID_GETTER = new MyIntegralBeanIdGetter();
   /**
    * Static fields initialise in text order, so __INSTANCE exists before the Property fields that
    * take it. Placed below them, it would reach them as null.
    */
   public static final MyIntegralBean_ __INSTANCE = new MyIntegralBean_();

   /**
    * Ordinals follow the constructor's order; the id is property id 6.
    */
   public static final Property<MyIntegralBean> amount = new Property<>(__INSTANCE, 0, 1, Integer.class, "amount");
   public static final Property<MyIntegralBean> balance = new Property<>(__INSTANCE, 1, 2, Integer.class, "balance");
   public static final Property<MyIntegralBean> add_time = new Property<>(__INSTANCE, 2, 3, Long.class, "add_time");
   public static final Property<MyIntegralBean> remark = new Property<>(__INSTANCE, 3, 4, String.class, "remark");
   public static final Property<MyIntegralBean> type_name = new Property<>(__INSTANCE, 4, 5, String.class, "type_name");
   /**
    * Only id uses the longer constructor, which flags it as the id property with database name id.
    * Its Kotlin type is a non-null long, so 0 stands for an unsaved record.
    */
   public static final Property<MyIntegralBean> id = new Property<>(__INSTANCE, 5, 6, long.class, "id", true, "id");

    /**
     * The array follows ordinal order: index 0 is amount and index 5 is id.
     */
    @SuppressWarnings("unchecked")
     public static final Property<MyIntegralBean>[] __ALL_PROPERTIES = new Property[]{
            amount,
            balance,
            add_time,
            remark,
            type_name,
            id
    };

   public static final Property<MyIntegralBean> __ID_PROPERTY = id;
// @formatter:on

    @Override
    public String getDbName() {
        return "MyIntegralBean";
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
    public Class<MyIntegralBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * The model id 9 and the property ids 1 to 6 above together identify this entity's data in the
     * store.
     */
    public static final int __ENTITY_ID = 9;
    public static final String __ENTITY_NAME = "MyIntegralBean";
    public static final String __DB_NAME = "MyIntegralBean";

    @Override
    public Property<MyIntegralBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MyIntegralBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MyIntegralBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MyIntegralBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the entity's own id field; MyIntegralBeanCursor.getId goes through this one shared
     * instance.
     */
    static final class MyIntegralBeanIdGetter implements IdGetter<MyIntegralBean> {
        @Override
        public long getId(MyIntegralBean object) {
            return object.getId();
        }
    }

}
