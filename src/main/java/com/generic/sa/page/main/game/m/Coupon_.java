/*
 * Describes the Coupon entity to ObjectBox: its entity id and names, one Property per stored
 * field, the id getter and the cursor factory. The static fields are built in declaration order.
 * The Property objects are gathered into __ALL_PROPERTIES in ordinal order, and each EntityInfo
 * method hands back one of these statics. CouponCursor copies each property id from here into put,
 * so changing a number here changes the column a value is written to.
 */
package com.generic.sa.page.main.game.m;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Coupon". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Coupon_ implements EntityInfo<Coupon> {
// @formatter:off
   public static final Class<Coupon> __ENTITY_CLASS = Coupon.class;
   /**
    * __INSTANCE must come before the Property fields, which are built with it.
    */
   public static final CursorFactory<Coupon> __CURSOR_FACTORY = new CouponCursor.Factory();
   /**
    * CouponCursor also uses this object as its ID_GETTER, so both read Coupon.getId().
    */
   static final CouponIdGetter __ID_GETTER = new CouponIdGetter();
   public static final Coupon_ __INSTANCE = new Coupon_();

   /**
    * The second argument is the ordinal (0 to 19, the position in __ALL_PROPERTIES) and the third
    * is the property id (1 to 20) that the cursor sends. true marks id as the key, and the last
    * "id" is its column name.
    */
   public static final Property<Coupon> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
   public static final Property<Coupon> couponId = new Property<>(__INSTANCE, 1, 2, String.class, "couponId");
   public static final Property<Coupon> gameid = new Property<>(__INSTANCE, 2, 3, Integer.class, "gameid");
   public static final Property<Coupon> gameType = new Property<>(__INSTANCE, 3, 4, String.class, "gameType");
   public static final Property<Coupon> amount = new Property<>(__INSTANCE, 4, 5, Integer.class, "amount");
   public static final Property<Coupon> cdt = new Property<>(__INSTANCE, 5, 6, Integer.class, "cdt");
   public static final Property<Coupon> useCdt = new Property<>(__INSTANCE, 6, 7, String.class, "useCdt");
   public static final Property<Coupon> useCdt2 = new Property<>(__INSTANCE, 7, 8, String.class, "useCdt2");
   public static final Property<Coupon> couponName = new Property<>(__INSTANCE, 8, 9, String.class, "couponName");
   public static final Property<Coupon> totalCount = new Property<>(__INSTANCE, 9, 10, String.class, "totalCount");
   public static final Property<Coupon> getCount = new Property<>(__INSTANCE, 10, 11, String.class, "getCount");
   public static final Property<Coupon> begintime = new Property<>(__INSTANCE, 11, 12, String.class, "begintime");
   public static final Property<Coupon> endtime = new Property<>(__INSTANCE, 12, 13, String.class, "endtime");
   public static final Property<Coupon> expiry = new Property<>(__INSTANCE, 13, 14, String.class, "expiry");
   public static final Property<Coupon> goodsPic = new Property<>(__INSTANCE, 14, 15, String.class, "goodsPic");
   public static final Property<Coupon> range = new Property<>(__INSTANCE, 15, 16, String.class, "range");
   public static final Property<Coupon> goodsType = new Property<>(__INSTANCE, 16, 17, Integer.class, "goodsType");
   public static final Property<Coupon> integral = new Property<>(__INSTANCE, 17, 18, Integer.class, "integral");
   public static final Property<Coupon> userLimitCount = new Property<>(__INSTANCE, 18, 19, Integer.class, "userLimitCount");
   public static final Property<Coupon> status = new Property<>(__INSTANCE, 19, 20, Integer.class, "status");

    /**
     * The array follows the ordinals, so __ALL_PROPERTIES[n] has ordinal n; for example, [19] is
     * status and [1] is couponId.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Coupon>[] __ALL_PROPERTIES = new Property[]{
            id,
            couponId,
            gameid,
            gameType,
            amount,
            cdt,
            useCdt,
            useCdt2,
            couponName,
            totalCount,
            getCount,
            begintime,
            endtime,
            expiry,
            goodsPic,
            range,
            goodsType,
            integral,
            userLimitCount,
            status
    };

   /**
    * getIdProperty returns this field, which points at the one Property built with the key flag
    * set.
    */
   public static final Property<Coupon> __ID_PROPERTY = id;
// @formatter:on

    @Override
    public String getDbName() {
        // This returns a literal with the same text as __DB_NAME and __ENTITY_NAME, not the
        // constant, so editing either constant leaves this value unchanged.
        return "Coupon";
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
    public Class<Coupon> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Entity id 2 identifies Coupon in the store's model (see MyObjectBox).
     */
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "Coupon";
    public static final String __DB_NAME = "Coupon";

    @Override
    public Property<Coupon>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Coupon> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Coupon> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Coupon> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * For a Coupon that has not been put yet this returns 0, and CouponCursor.put passes that 0 on
     * so the store assigns a new id.
     */
    static final class CouponIdGetter implements IdGetter<Coupon> {
        @Override
        public long getId(Coupon object) {
            return object.getId();
        }
    }

}
