/*
 * Writes Coupon objects into the ObjectBox store. Coupon_.__CURSOR_FACTORY holds a Factory, which
 * builds a CouponCursor for a given transaction and native cursor handle. put reads every getter
 * of the Coupon and pairs each non-null value with the property id copied from Coupon_. It then
 * sends the pairs to native code in fixed-size batches. The id the store returns is set back on
 * the entity, and getId reads it through the id getter shared with Coupon_.
 */
package com.generic.sa.page.main.game.m;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor to write and query Coupon entities.
 */
public final class CouponCursor extends Cursor<Coupon> {

    /**
     * Each createCursor call makes a new cursor bound to the transaction and handle it is given.
     */
    static final class Factory implements CursorFactory<Coupon> {
        @Override
        public Cursor<Coupon> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CouponCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * This is the same object as Coupon_.__ID_GETTER, so this cursor and the entity info read the
     * id from the same Coupon.getId().
     */
    private static final Coupon_.CouponIdGetter ID_GETTER = Coupon_.__ID_GETTER;

    /**
     * These are property ids, not ordinals. Coupon_ numbers them 1 to 20, so 0 never names a real
     * column and put can use it for a null field; __ID_couponId, for example, is 2.
     */
    private static final int __ID_couponId = Coupon_.couponId.id;
    private static final int __ID_gameType = Coupon_.gameType.id;
    private static final int __ID_useCdt = Coupon_.useCdt.id;
    private static final int __ID_useCdt2 = Coupon_.useCdt2.id;
    private static final int __ID_couponName = Coupon_.couponName.id;
    private static final int __ID_totalCount = Coupon_.totalCount.id;
    private static final int __ID_getCount = Coupon_.getCount.id;
    private static final int __ID_begintime = Coupon_.begintime.id;
    private static final int __ID_endtime = Coupon_.endtime.id;
    private static final int __ID_expiry = Coupon_.expiry.id;
    private static final int __ID_goodsPic = Coupon_.goodsPic.id;
    private static final int __ID_range = Coupon_.range.id;
    private static final int __ID_gameid = Coupon_.gameid.id;
    private static final int __ID_amount = Coupon_.amount.id;
    private static final int __ID_cdt = Coupon_.cdt.id;
    private static final int __ID_goodsType = Coupon_.goodsType.id;
    private static final int __ID_integral = Coupon_.integral.id;
    private static final int __ID_userLimitCount = Coupon_.userLimitCount.id;
    private static final int __ID_status = Coupon_.status.id;

    /**
     * Coupon_.__INSTANCE gives the base Cursor the property list and id getter of Coupon.
     */
    public CouponCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Coupon_.__INSTANCE, boxStore);
    }

    /**
     * A Coupon that has not been put yet returns 0 here, the default of its id field.
     */
    @Override
    public long getId(Coupon entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes in five chunks: the first carries PUT_FLAG_FIRST, only the last the entity id and
     * PUT_FLAG_COMPLETE. A null field is sent with property id 0 and so stored as absent; the
     * Integer fields go in long slots.
     */
    @Override
    public long put(Coupon entity) {
        // For example, a Coupon with only couponName set sends the pair 0, null for couponId,
        // gameType, useCdt and useCdt2 in this call.
        String couponId = entity.getCouponId();
        int __id1 = couponId != null ? __ID_couponId : 0;
        String gameType = entity.getGameType();
        int __id2 = gameType != null ? __ID_gameType : 0;
        String useCdt = entity.getUseCdt();
        int __id3 = useCdt != null ? __ID_useCdt : 0;
        String useCdt2 = entity.getUseCdt2();
        int __id4 = useCdt2 != null ? __ID_useCdt2 : 0;
        // The twelve strings fill three four-string calls. Only this call carries the first-chunk
        // flag, so it has to stay ahead of the other calls.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, couponId, __id2, gameType, __id3, useCdt, __id4, useCdt2);

        String couponName = entity.getCouponName();
        int __id5 = couponName != null ? __ID_couponName : 0;
        String totalCount = entity.getTotalCount();
        int __id6 = totalCount != null ? __ID_totalCount : 0;
        String getCount = entity.getGetCount();
        int __id7 = getCount != null ? __ID_getCount : 0;
        String begintime = entity.getBegintime();
        int __id8 = begintime != null ? __ID_begintime : 0;
        collect400000(cursor, 0, 0, __id5, couponName, __id6, totalCount, __id7, getCount, __id8, begintime);

        String endtime = entity.getEndtime();
        int __id9 = endtime != null ? __ID_endtime : 0;
        String expiry = entity.getExpiry();
        int __id10 = expiry != null ? __ID_expiry : 0;
        String goodsPic = entity.getGoodsPic();
        int __id11 = goodsPic != null ? __ID_goodsPic : 0;
        String range = entity.getRange();
        int __id12 = range != null ? __ID_range : 0;
        collect400000(cursor, 0, 0, __id9, endtime, __id10, expiry, __id11, goodsPic, __id12, range);

        Integer gameid = entity.getGameid();
        int __id13 = gameid != null ? __ID_gameid : 0;
        Integer amount = entity.getAmount();
        int __id14 = amount != null ? __ID_amount : 0;
        Integer cdt = entity.getCdt();
        int __id15 = cdt != null ? __ID_cdt : 0;
        Integer goodsType = entity.getGoodsType();
        int __id16 = goodsType != null ? __ID_goodsType : 0;
        // The != 0 guard keeps the conditional from unboxing a null Integer, which would throw
        // NullPointerException. The int result then widens into the long slot, so a status of 2 is
        // sent as 2L.
        collect004000(cursor, 0, 0,
                __id13, __id13 != 0 ? gameid : 0, __id14, __id14 != 0 ? amount : 0, __id15, __id15 != 0 ? cdt : 0, __id16, __id16 != 0 ? goodsType : 0);

        Integer integral = entity.getIntegral();
        int __id17 = integral != null ? __ID_integral : 0;
        Integer userLimitCount = entity.getUserLimitCount();
        int __id18 = userLimitCount != null ? __ID_userLimitCount : 0;
        Integer status = entity.getStatus();
        int __id19 = status != null ? __ID_status : 0;
        // The seven Integers fill four slots here plus three, so the last pair is 0, 0. An entity
        // id of 0 makes the store assign a new id. A nonzero id stores the object under that id.
        long __id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id17, __id17 != 0 ? integral : 0, __id18, __id18 != 0 ? userLimitCount : 0, __id19, __id19 != 0 ? status : 0, 0, 0);

        // The returned id is written back, so a later put of the same object updates it.
        entity.setId(__id);
        return __id;
    }
}
